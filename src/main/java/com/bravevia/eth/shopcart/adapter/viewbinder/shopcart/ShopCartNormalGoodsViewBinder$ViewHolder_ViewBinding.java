/*
 * Fills the four quantity TextView fields of ShopCartNormalGoodsViewBinder.ViewHolder from its
 * inflated layout, and clears them again in unbind. ButterKnife.bind in that holder's constructor
 * creates this binding, so the fields are set before the holder attaches its click listeners.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ShopCartNormalGoodsViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value afterwards marks the binding as released, which the
     * guard in unbind checks.
     */
    private ShopCartNormalGoodsViewBinder.ViewHolder target;

    @UiThread
    public ShopCartNormalGoodsViewBinder$ViewHolder_ViewBinding(ShopCartNormalGoodsViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks the id, construction throws with the field
        // name in the message instead of leaving a null field for bindSubHolder to hit.
        target.tvLimitTips = Utils.findRequiredViewAsType(source, R.id.tv_limit_tips, "field 'tvLimitTips'", TextView.class);
        target.tvQuantityReduce = Utils.findRequiredViewAsType(source, R.id.tv_quantity_reduce, "field 'tvQuantityReduce'", TextView.class);
        target.tvQuantityNum = Utils.findRequiredViewAsType(source, R.id.tv_quantity_num, "field 'tvQuantityNum'", TextView.class);
        target.tvQuantityAdd = Utils.findRequiredViewAsType(source, R.id.tv_quantity_add, "field 'tvQuantityAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartNormalGoodsViewBinder.ViewHolder target = this.target;
        // The first unbind nulls target, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLimitTips = null;
        target.tvQuantityReduce = null;
        target.tvQuantityNum = null;
        target.tvQuantityAdd = null;
    }
}
