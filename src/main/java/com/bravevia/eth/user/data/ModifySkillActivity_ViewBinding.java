/*
 * Binds the mRecyclerSkill field of ModifySkillActivity to the view with id recyclerView, the same
 * id the field screen uses, and releases it on unbind.
 */
package com.bravevia.eth.user.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ModifySkillActivity_ViewBinding implements Unbinder {
  private ModifySkillActivity target;

  @UiThread
  public ModifySkillActivity_ViewBinding(ModifySkillActivity target, View source) {
    this.target = target;

    // Fails while the binder is built, with the field name in the error, if the view is absent or
    // has the wrong type.
    target.mRecyclerSkill = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerSkill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySkillActivity target = this.target;
    // A repeated unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSkill = null;
  }
}
