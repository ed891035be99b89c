/*
 * Connects the seller order footer's ViewHolder to its layout. The constructor looks up each view
 * by resource id and stores it in the matching holder field, and unbind clears those fields again;
 * only one unbind per instance is allowed.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class SellerOrderFooterItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private SellerOrderFooterItemProvider.ViewHolder target;

  @UiThread
  public SellerOrderFooterItemProvider$ViewHolder_ViewBinding(SellerOrderFooterItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent from the inflated layout, naming the quoted
    // field in the error; the typed variant also checks the view's class.
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    target.viewShowAll = Utils.findRequiredViewAsType(source, R.id.view_show_all, "field 'viewShowAll'", LinearLayout.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.tvStepPayed = Utils.findRequiredViewAsType(source, R.id.tv_step_payed, "field 'tvStepPayed'", TextView.class);
    target.tvStepToPay = Utils.findRequiredViewAsType(source, R.id.tv_step_to_pay, "field 'tvStepToPay'", TextView.class);
    target.viewStepPayInfo = Utils.findRequiredViewAsType(source, R.id.view_step_pay_info, "field 'viewStepPayInfo'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // layoutButtons is kept as a plain View because the holder wraps it in a ButtonGroupHolder
    // itself.
    target.layoutButtons = Utils.findRequiredView(source, R.id.layout_bottom_buttons, "field 'layoutButtons'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderFooterItemProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second call hit the check above.
    this.target = null;

    target.tvShowAll = null;
    target.viewShowAll = null;
    target.tvPayInfo = null;
    target.tvStepPayed = null;
    target.tvStepToPay = null;
    target.viewStepPayInfo = null;
    target.tvLabel = null;
    target.layoutButtons = null;
  }
}
