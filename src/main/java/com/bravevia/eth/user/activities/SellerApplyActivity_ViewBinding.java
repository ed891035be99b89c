/*
 * Binds the views of the seller application screen to fields of SellerApplyActivity and sends
 * their clicks to the activity. The constructor must run against an inflated view tree before any
 * bound field is read. unbind reverses everything the constructor set up, once. Four clickable
 * views share the single onViewClicked handler, so that method has to tell them apart by the id of
 * the view it is given.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class SellerApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private SellerApplyActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later.
   */
  private View titleLayoutClickTarget;
  private View returnCityClickTarget;
  private View confirmChangeClickTarget;
  private View returnLocationClickTarget;

  @UiThread
  public SellerApplyActivity_ViewBinding(SellerApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the description string, if the
    // layout has no view with this id, so a missing id fails at bind time rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    titleLayoutClickTarget = view;
    // The anonymous listener captures target, so it holds the activity until unbind detaches it.
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_return_city, "field 'etReturnCity' and method 'onViewClicked'");
    target.etReturnCity = Utils.castView(view, R.id.et_return_city, "field 'etReturnCity'", EditText.class);
    returnCityClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tvConfirmChange' and method 'onViewClicked'");
    target.tvConfirmChange = Utils.castView(view, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
    confirmChangeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only: no click handling is attached to the nickname input.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The opposite case: this view gets a click listener but is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ll_return_location, "method 'onViewClicked'");
    returnLocationClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerApplyActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etReturnCity = null;
    target.tvConfirmChange = null;
    target.etNickname = null;

    // Removing the listeners breaks the path from each view back to the activity captured in its
    // listener.
    titleLayoutClickTarget.setOnClickListener(null);
    titleLayoutClickTarget = null;
    returnCityClickTarget.setOnClickListener(null);
    returnCityClickTarget = null;
    confirmChangeClickTarget.setOnClickListener(null);
    confirmChangeClickTarget = null;
    returnLocationClickTarget.setOnClickListener(null);
    returnLocationClickTarget = null;
  }
}
