/*
 * Connects OrderRatingEditActivity's title bar and send button to its fields and routes send
 * clicks to btn_add through a debouncing listener. unbind clears both fields and the button's
 * listener, so the view no longer reaches the activity; a second call throws
 * IllegalStateException.
 */
package com.bravevia.eth.order.orderrating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class OrderRatingEditActivity_ViewBinding implements Unbinder {
  private OrderRatingEditActivity target;

  /**
   * Kept separately so that unbind can remove the click listener after the target's field has been
   * cleared.
   */
  private View btnSendView;

  @UiThread
  public OrderRatingEditActivity_ViewBinding(final OrderRatingEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'btn_add'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRatingEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnSend = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
