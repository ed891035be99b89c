/*
 * Connects EventApplyActivity's annotated fields and its confirm handler to the views of a layout,
 * and undoes both in unbind. The constructor looks up each view by id and fails if one is missing
 * or has the wrong type. It keeps the confirm button so that unbind can remove its listener later.
 */
package com.bravevia.eth.event;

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

public class EventApplyActivity_ViewBinding implements Unbinder {
  private EventApplyActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same button.
   */
  private View confirmChangeView;

  @UiThread
  public EventApplyActivity_ViewBinding(final EventApplyActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.etApplyUsername = Utils.findRequiredViewAsType(source, R.id.et_apply_username, "field 'etApplyUsername'", EditText.class);
    target.etApplyMobile = Utils.findRequiredViewAsType(source, R.id.et_apply_mobile, "field 'etApplyMobile'", EditText.class);
    // The confirm button is looked up once and serves both the field and the click handler.
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run confirmChange twice.
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tvConfirmChange' and method 'confirmChange'");
    target.tvConfirmChange = Utils.castView(view, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
    confirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventApplyActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etApplyUsername = null;
    target.etApplyMobile = null;
    target.tvConfirmChange = null;

    confirmChangeView.setOnClickListener(null);
    confirmChangeView = null;
  }
}
