/*
 * Connects OrderRatingListActivity's title bar, fragment container, send button and bottom bar to
 * the activity's fields, each found by id and cast to the field's declared type. Clicks on the
 * send button reach btn_add through a debouncing listener. unbind clears all four fields and
 * removes that listener; a second call throws IllegalStateException.
 */
package com.bravevia.eth.order.orderrating;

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

public class OrderRatingListActivity_ViewBinding implements Unbinder {
  private OrderRatingListActivity target;

  /**
   * Kept so that unbind can detach the listener after the target's field has been set to null.
   */
  private View btnSendView;

  @UiThread
  public OrderRatingListActivity_ViewBinding(final OrderRatingListActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'btn_add'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_add();
      }
    });
    // Looked up after the click setup; the order of lookups does not matter, since each one reads
    // the same source view.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRatingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.fragmentContainer = null;
    target.btnSend = null;
    target.layoutBottom = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
