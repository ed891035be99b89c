/*
 * Connects EventDetailActivity's title bar and apply button to the layout's views, routes clicks
 * on that button to click(), and undoes both in unbind. The button view is kept so that its
 * listener can be removed, and a missing or wrongly typed view makes the constructor fail.
 */
package com.bravevia.eth.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  private View applyStatusView;

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    // One lookup serves both the btnApplyStatus field and the click handler, so this id must name
    // a TextView.
    view = Utils.findRequiredView(source, R.id.btn_apply_status_un_sign, "field 'btnApplyStatus' and method 'click'");
    target.btnApplyStatus = Utils.castView(view, R.id.btn_apply_status_un_sign, "field 'btnApplyStatus'", TextView.class);
    applyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnApplyStatus = null;

    applyStatusView.setOnClickListener(null);
    applyStatusView = null;
  }
}
