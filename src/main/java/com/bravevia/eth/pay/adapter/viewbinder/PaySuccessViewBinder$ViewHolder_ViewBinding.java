/*
 * Wires the four text views of a pay-success row into PaySuccessViewBinder.ViewHolder by id, and
 * clears them again on unbind.
 */
package com.bravevia.eth.pay.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class PaySuccessViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PaySuccessViewBinder.ViewHolder target;

  @UiThread
  public PaySuccessViewBinder$ViewHolder_ViewBinding(PaySuccessViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not a TextView, so
    // layout and field must stay in step.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'mTvSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvSuccess = null;
  }
}
