/*
 * Connects ModifyProfileActivity to its layout. The constructor looks up each required view in the
 * source view, stores the typed ones in the activity's fields, and routes clicks from four views
 * to onViewClicked through debouncing listeners. unbind reverses this by clearing those fields and
 * listeners, and it may run only once per binding.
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

public class ModifyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private ModifyProfileActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners installed on them.
   */
  private View titleLayoutView;
  private View etReturnCityView;
  private View tvConfirmChangeView;
  private View locationView;

  @UiThread
  public ModifyProfileActivity_ViewBinding(ModifyProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_return_city, "field 'etReturnCity' and method 'onViewClicked'");
    target.etReturnCity = Utils.castView(view, R.id.et_return_city, "field 'etReturnCity'", EditText.class);
    etReturnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tvConfirmChange' and method 'onViewClicked'");
    target.tvConfirmChange = Utils.castView(view, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
    tvConfirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname field gets no click listener; onViewClicked only reads its text.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The location row has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_return_location, "method 'onViewClicked'");
    locationView = view;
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
    ModifyProfileActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etReturnCity = null;
    target.tvConfirmChange = null;
    target.etNickname = null;

    // The removed listeners are inner classes that capture target, so clearing them stops these
    // views from holding the activity after unbind.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    etReturnCityView.setOnClickListener(null);
    etReturnCityView = null;
    tvConfirmChangeView.setOnClickListener(null);
    tvConfirmChangeView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
