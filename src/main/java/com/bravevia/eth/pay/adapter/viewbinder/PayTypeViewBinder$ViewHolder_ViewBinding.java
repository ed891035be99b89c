/*
 * Looks up the icon, name, description and divider views of a payment-option row by id and assigns
 * them to PayTypeViewBinder.ViewHolder; unbind nulls them again.
 */
package com.bravevia.eth.pay.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class PayTypeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PayTypeViewBinder.ViewHolder target;

  @UiThread
  public PayTypeViewBinder$ViewHolder_ViewBinding(PayTypeViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type; the divider
    // is taken as a plain View, so any view class fits.
    target.mIvPaymentOption = Utils.findRequiredViewAsType(source, R.id.iv_payment_option, "field 'mIvPaymentOption'", ImageView.class);
    target.mTvPaymentOption = Utils.findRequiredViewAsType(source, R.id.tv_payment_option, "field 'mTvPaymentOption'", TextView.class);
    target.mTvPaymentOptionDesc = Utils.findRequiredViewAsType(source, R.id.tv_payment_option_desc, "field 'mTvPaymentOptionDesc'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeViewBinder.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPaymentOption = null;
    target.mTvPaymentOption = null;
    target.mTvPaymentOptionDesc = null;
    target.mViewDivider = null;
  }
}
