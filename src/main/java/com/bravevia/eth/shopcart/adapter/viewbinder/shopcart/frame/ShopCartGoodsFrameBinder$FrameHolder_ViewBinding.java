/*
 * Looks up the eight views of the shared cart-row frame into a FrameHolder, and releases them
 * again. ButterKnife.bind in FrameHolder's constructor creates this binding before that
 * constructor adds the sub-view to container and installs click listeners that need these fields.
 * unbind nulls every field and throws if it is called again.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.main.RatioImageView;

public class ShopCartGoodsFrameBinder$FrameHolder_ViewBinding implements Unbinder {
    private ShopCartGoodsFrameBinder.FrameHolder target;

    @UiThread
    public ShopCartGoodsFrameBinder$FrameHolder_ViewBinding(ShopCartGoodsFrameBinder.FrameHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or the view has another type, so the frame
        // layout must supply all of them.
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.flChoose = Utils.findRequiredViewAsType(source, R.id.fl_choose, "field 'flChoose'", FrameLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RatioImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // viewDivider only has its visibility toggled, so it is found as a plain View with no type
        // check.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartGoodsFrameBinder.FrameHolder target = this.target;
        // target becomes null on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChoose = null;
        target.flChoose = null;
        target.ivCover = null;
        target.tvGoodsTitle = null;
        target.tvGoodsType = null;
        target.tvPrice = null;
        target.container = null;
        target.viewDivider = null;
    }
}
