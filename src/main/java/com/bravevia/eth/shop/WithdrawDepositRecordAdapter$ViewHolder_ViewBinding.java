/*
 * Binds the five TextViews of a withdrawal-record row holder to views looked up by id in the row,
 * and clears those fields again in unbind. Every lookup is required, so a layout missing one of
 * these ids fails when the binding is built.
 */
package com.bravevia.eth.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class WithdrawDepositRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawDepositRecordAdapter.ViewHolder target;

  @UiThread
  public WithdrawDepositRecordAdapter$ViewHolder_ViewBinding(WithdrawDepositRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in the message.
    target.tvRollout = Utils.findRequiredViewAsType(source, R.id.tv_rollout, "field 'tvRollout'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositRecordAdapter.ViewHolder target = this.target;
    // Clearing target first means unbind works once; a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRollout = null;
    target.tvType = null;
    target.tvRemain = null;
    target.tvDate = null;
    target.tvCancel = null;
  }
}
