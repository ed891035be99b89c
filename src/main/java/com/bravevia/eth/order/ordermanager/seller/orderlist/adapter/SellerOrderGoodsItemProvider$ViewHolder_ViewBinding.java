/*
 * Connects the goods-row ViewHolder to its layout by looking up the goods area and the divider by
 * id. Both references are cleared on unbind, which throws if it runs a second time.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SellerOrderGoodsItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private SellerOrderGoodsItemProvider.ViewHolder target;

  @UiThread
  public SellerOrderGoodsItemProvider$ViewHolder_ViewBinding(SellerOrderGoodsItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are plain Views, and the holder builds a SellerRefundHolder over goodsLayout
    // after this lookup.
    target.goodsLayout = Utils.findRequiredView(source, R.id.id_goods_layout, "field 'goodsLayout'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderGoodsItemProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsLayout = null;
    target.viewLine = null;
  }
}
