/*
 * Binds the footer ViewHolder's views: the constructor finds seven views by id in the inflated
 * item and stores them in the holder's fields, and unbind sets those same fields to null. Every
 * lookup is required, so a layout without any of these ids fails at construction with an exception
 * that names the field.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class BuyerOrderFooterItemProvider$ViewHolder_ViewBinding implements Unbinder {
    private BuyerOrderFooterItemProvider.ViewHolder target;

    @UiThread
    public BuyerOrderFooterItemProvider$ViewHolder_ViewBinding(BuyerOrderFooterItemProvider.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the found view to the given class. The quoted text is
        // used only in the error message when the id is missing or the type does not match.
        target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
        target.viewShowAll = Utils.findRequiredViewAsType(source, R.id.view_show_all, "field 'viewShowAll'", LinearLayout.class);
        target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
        target.tvStepPayed = Utils.findRequiredViewAsType(source, R.id.tv_step_payed, "field 'tvStepPayed'", TextView.class);
        target.tvStepToPay = Utils.findRequiredViewAsType(source, R.id.tv_step_to_pay, "field 'tvStepToPay'", TextView.class);
        target.viewStepPayInfo = Utils.findRequiredViewAsType(source, R.id.view_step_pay_info, "field 'viewStepPayInfo'", LinearLayout.class);
        // layoutButtons is kept as a plain View, so no type is checked for it.
        target.layoutButtons = Utils.findRequiredView(source, R.id.layout_bottom_buttons, "field 'layoutButtons'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyerOrderFooterItemProvider.ViewHolder target = this.target;
        // A second unbind throws instead of being ignored. target is cleared before the fields, so
        // the binder keeps no reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShowAll = null;
        target.viewShowAll = null;
        target.tvPayInfo = null;
        target.tvStepPayed = null;
        target.tvStepToPay = null;
        target.viewStepPayInfo = null;
        target.layoutButtons = null;
    }
}
