/*
 * Binds the goods-row ViewHolder's views: the constructor finds the goods layout and the divider
 * by id and stores them in the holder, and unbind sets both to null. A missing id fails at
 * construction, and a second unbind throws.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class BuyerOrderGoodsItemProvider$ViewHolder_ViewBinding implements Unbinder {
    private BuyerOrderGoodsItemProvider.ViewHolder target;

    @UiThread
    public BuyerOrderGoodsItemProvider$ViewHolder_ViewBinding(BuyerOrderGoodsItemProvider.ViewHolder target, View source) {
        this.target = target;

        target.goodsLayout = Utils.findRequiredView(source, R.id.id_goods_layout, "field 'goodsLayout'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyerOrderGoodsItemProvider.ViewHolder target = this.target;
        // target is cleared before the fields, so a repeated call never reaches them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsLayout = null;
        target.viewLine = null;
    }
}
