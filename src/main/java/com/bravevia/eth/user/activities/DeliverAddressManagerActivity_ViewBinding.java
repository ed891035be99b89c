/*
 * Connects DeliverAddressManagerActivity's view fields to views found inside a source view and
 * routes the add button's clicks to its add method, following ButterKnife's Unbinder contract. The
 * constructor does all lookups on the UI thread. unbind releases the fields once and detaches the
 * click listener.
 */
package com.bravevia.eth.user.activities;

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

public class DeliverAddressManagerActivity_ViewBinding implements Unbinder {
  private DeliverAddressManagerActivity target;

  /**
   * Kept so that unbind can remove the listener from the same button it was set on.
   */
  private View btnAddView;

  @UiThread
  public DeliverAddressManagerActivity_ViewBinding(final DeliverAddressManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // Looked up once and then used for both the field cast and the listener. A missing or wrongly
    // typed view throws with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'add'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DeliverAddressManagerActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.fragmentContainer = null;
    target.btnAdd = null;
    target.layoutBottom = null;

    // The listener is removed through the stored reference because target.btnAdd was nulled just
    // above.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
