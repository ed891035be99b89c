/*
 * Binds a NumberPicker's minus button, number field and plus button to the child views with
 * matching ids in a source view, and clears them again on unbind. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.bravevia.eth.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class NumberPicker_ViewBinding implements Unbinder {
  private NumberPicker target;

  @UiThread
  public NumberPicker_ViewBinding(NumberPicker target, View source) {
    this.target = target;

    target.btnReduce = Utils.findRequiredViewAsType(source, R.id.btn_reduce, "field 'btnReduce'", Button.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberPicker target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReduce = null;
    target.tvNumber = null;
    target.btnAdd = null;
  }
}
