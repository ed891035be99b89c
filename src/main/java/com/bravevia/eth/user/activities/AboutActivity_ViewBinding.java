/*
 * Connects AboutActivity's four annotated fields to views found by id in source, and sends each
 * view's clicks to onViewClicked through a debouncing listener. The constructor stores target and
 * each found view. unbind then clears the fields and listeners, and a second call throws.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View titleLayoutView;
  private View etReturnCityView;
  private View llReturnLocationView;
  private View tvConfirmChangeView;

  /**
   * Each block finds a required view, casts it to the field's type, stores it in target, keeps it
   * here so unbind can reach it, and installs the click listener. The description string names the
   * field and method in the error raised if the id is missing or has the wrong type.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    titleLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_return_city, "field 'etReturnCity' and method 'onViewClicked'");
    target.etReturnCity = Utils.castView(view, R.id.et_return_city, "field 'etReturnCity'", EditText.class);
    etReturnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_location, "field 'llReturnLocation' and method 'onViewClicked'");
    target.llReturnLocation = Utils.castView(view, R.id.ll_return_location, "field 'llReturnLocation'", LinearLayout.class);
    llReturnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tvConfirmChange' and method 'onViewClicked'");
    target.tvConfirmChange = Utils.castView(view, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
    tvConfirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then nulling the field makes any later unbind call fail the
    // null check and throw.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etReturnCity = null;
    target.llReturnLocation = null;
    target.tvConfirmChange = null;

    // Listeners are removed before the views are dropped, so the views no longer hold references
    // back to target.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    etReturnCityView.setOnClickListener(null);
    etReturnCityView = null;
    llReturnLocationView.setOnClickListener(null);
    llReturnLocationView = null;
    tvConfirmChangeView.setOnClickListener(null);
    tvConfirmChangeView = null;
  }
}
