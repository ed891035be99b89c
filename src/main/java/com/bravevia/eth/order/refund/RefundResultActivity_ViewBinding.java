/*
 * Looks up the title bar, content container and error layout of the refund result screen by id and
 * stores them in the activity's fields; unbind clears them again.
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
import com.bravevia.eth.ui.empty.EmptyLayout;

public class RefundResultActivity_ViewBinding implements Unbinder {
  private RefundResultActivity target;

  @UiThread
  public RefundResultActivity_ViewBinding(RefundResultActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundResultActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.layoutContainer = null;
    target.errorLayout = null;
  }
}
