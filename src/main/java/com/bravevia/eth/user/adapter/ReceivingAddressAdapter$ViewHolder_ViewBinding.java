/*
 * Fills the six view fields of a ReceivingAddressAdapter.ViewHolder by id from the given row, and
 * nulls them on unbind. All lookups happen in the constructor, so a layout missing any id fails
 * immediately. A second unbind throws, because the first clears the target reference.
 */
package com.bravevia.eth.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ReceivingAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceivingAddressAdapter.ViewHolder target;

  @UiThread
  public ReceivingAddressAdapter$ViewHolder_ViewBinding(ReceivingAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view must exist under its id and have the stated type; otherwise the error names the
    // quoted field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later unbind hits the guard above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivChoose = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
