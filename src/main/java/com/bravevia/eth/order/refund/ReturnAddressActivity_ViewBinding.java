/*
 * Binds the title bar, fragment container, add button and bottom bar of ReturnAddressActivity to
 * its fields, and routes taps on the add button to the activity's add method. unbind clears these
 * fields and removes the button's listener. The button view is kept in its own field so the
 * listener can still be removed after the activity's field is nulled.
 */
package com.bravevia.eth.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class ReturnAddressActivity_ViewBinding implements Unbinder {
  private ReturnAddressActivity target;

  /**
   * Held so unbind can detach the click listener after target.btnAdd has been set to null.
   */
  private View btnAddView;

  @UiThread
  public ReturnAddressActivity_ViewBinding(final ReturnAddressActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    View view;
    // The view is looked up once as a plain View, then cast, so the same instance serves both the
    // field and the click hook; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'add'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    // Debounced, so rapid taps on the button call add only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnAddressActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.fragmentContainer = null;
    target.btnAdd = null;
    target.layoutBottom = null;

    // Removing the listener drops its reference to the activity, so the button no longer holds it.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
