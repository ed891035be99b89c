/*
 * Butter Knife binder that fills the province and city RecyclerView fields of ModifyAreaActivity
 * from its layout, and clears them again on unbind.
 */
package com.bravevia.eth.user.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ModifyAreaActivity_ViewBinding implements Unbinder {
  private ModifyAreaActivity target;

  @UiThread
  public ModifyAreaActivity_ViewBinding(ModifyAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mRecyclerProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRecyclerProvince'", RecyclerView.class);
    target.mRecyclerCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRecyclerCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAreaActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerProvince = null;
    target.mRecyclerCity = null;
  }
}
