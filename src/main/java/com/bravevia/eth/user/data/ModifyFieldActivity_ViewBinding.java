/*
 * Butter Knife binder that sets the mRecyclerField field of ModifyFieldActivity from the
 * recyclerView id and clears it on unbind.
 */
package com.bravevia.eth.user.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ModifyFieldActivity_ViewBinding implements Unbinder {
  private ModifyFieldActivity target;

  @UiThread
  public ModifyFieldActivity_ViewBinding(ModifyFieldActivity target, View source) {
    this.target = target;

    // Throws at bind time when the layout lacks this id or the view found is not a RecyclerView.
    target.mRecyclerField = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerField'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyFieldActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerField = null;
  }
}
