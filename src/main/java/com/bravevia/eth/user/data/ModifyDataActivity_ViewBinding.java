/*
 * Butter Knife binder for ModifyDataActivity: the constructor looks up the edit box and the title
 * bar by id and assigns them to the activity's fields, and unbind sets both back to null.
 */
package com.bravevia.eth.user.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.BottomLineEditText;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  private ModifyDataActivity target;

  @UiThread
  public ModifyDataActivity_ViewBinding(ModifyDataActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a BottomLineEditText, naming the field in the
    // message.
    target.etData = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'etData'", BottomLineEditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etData = null;
    target.titleLayout = null;
  }
}
