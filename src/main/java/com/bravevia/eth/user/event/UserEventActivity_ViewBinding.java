/*
 * Binds UserEventActivity's mEmptyLayout to the lay_error view found in source, and clears that
 * field again in unbind.
 */
package com.bravevia.eth.user.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

public class UserEventActivity_ViewBinding implements Unbinder {
  private UserEventActivity target;

  @UiThread
  public UserEventActivity_ViewBinding(UserEventActivity target, View source) {
    this.target = target;

    // Butter Knife fails at bind time if lay_error is missing from the layout or is not an
    // EmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.lay_error, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEventActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
