/*
 * Binds the reset-password screen's views into a ResetPwdActivity, sends four views' clicks to its
 * one onClick method, and undoes all of this in unbind. The constructor finds each required view
 * in source. It stores five of them as typed fields on the target and keeps the four clickable
 * views here so their listeners can be removed later. unbind may run only once after construction.
 */
package com.bravevia.eth.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as already cleared.
   */
  private ResetPwdActivity target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View resetPwdDelView;

  private View resetSubmitView;

  private View navigationBackView;

  private View resetContainerView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class causes an exception, so the target's fields are
    // never left silently null.
    target.mLlResetBar = Utils.findRequiredViewAsType(source, R.id.ly_reset_bar, "field 'mLlResetBar'", LinearLayout.class);
    target.mLlResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'mLlResetPwd'", LinearLayout.class);
    target.mEtResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'mEtResetPwd'", EditText.class);
    // The description names both the field and the click method so a lookup failure reports what
    // depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel' and method 'onClick'");
    target.mIvResetPwdDel = Utils.castView(view, R.id.iv_reset_pwd_del, "field 'mIvResetPwdDel'", ImageView.class);
    resetPwdDelView = view;
    // All four listeners call the same onClick, so the target must branch on clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset_submit, "field 'mBtResetSubmit' and method 'onClick'");
    target.mBtResetSubmit = Utils.castView(view, R.id.bt_reset_submit, "field 'mBtResetSubmit'", Button.class);
    resetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view only gets a listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.ib_navigation_back, "method 'onClick'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reset_container, "method 'onClick'");
    resetContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlResetBar = null;
    target.mLlResetPwd = null;
    target.mEtResetPwd = null;
    target.mIvResetPwdDel = null;
    target.mBtResetSubmit = null;

    // Removing each listener drops the anonymous listener's reference to the target.
    resetPwdDelView.setOnClickListener(null);
    resetPwdDelView = null;
    resetSubmitView.setOnClickListener(null);
    resetSubmitView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    resetContainerView.setOnClickListener(null);
    resetContainerView = null;
  }
}
