/*
 * Binds the title bar and the two refund type rows of RefundTypeSelectActivity to its fields by
 * view id, and clears those fields again on unbind. The constructor must run on the UI thread
 * against a view tree that already holds these ids.
 */
package com.bravevia.eth.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class RefundTypeSelectActivity_ViewBinding implements Unbinder {
  private RefundTypeSelectActivity target;

  @UiThread
  public RefundTypeSelectActivity_ViewBinding(RefundTypeSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.layoutTypeRefundWithGoods = Utils.findRequiredViewAsType(source, R.id.layout_type_refund_with_goods, "field 'layoutTypeRefundWithGoods'", LinearLayout.class);
    target.layoutTypeRefundOnly = Utils.findRequiredViewAsType(source, R.id.layout_type_refund_only, "field 'layoutTypeRefundOnly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundTypeSelectActivity target = this.target;
    // A second call finds target already null and throws, so a double unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as spent.
    this.target = null;

    target.titleLayout = null;
    target.layoutTypeRefundWithGoods = null;
    target.layoutTypeRefundOnly = null;
  }
}
