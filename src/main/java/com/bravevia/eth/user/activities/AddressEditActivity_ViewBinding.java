/*
 * Connects AddressEditActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each required view by id and assigns it to the activity. It also
 * gives the location field and the confirm button debounced listeners that call et_return_location
 * and confirmChange. unbind reverses all of this and may run only once.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View etReturnLocationView;

  private View tvConfirmChangeView;

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.etReturnReceiver = Utils.findRequiredViewAsType(source, R.id.et_return_receiver, "field 'etReturnReceiver'", EditText.class);
    target.etReturnPhone = Utils.findRequiredViewAsType(source, R.id.et_return_phone, "field 'etReturnPhone'", EditText.class);
    // Looked up once and then cast, because this one view serves both a field and a click method.
    view = Utils.findRequiredView(source, R.id.et_return_location, "field 'etReturnLocation' and method 'et_return_location'");
    target.etReturnLocation = Utils.castView(view, R.id.et_return_location, "field 'etReturnLocation'", EditText.class);
    etReturnLocationView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid taps open the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.et_return_location();
      }
    });
    target.llReturnLocation = Utils.findRequiredViewAsType(source, R.id.ll_return_location, "field 'llReturnLocation'", LinearLayout.class);
    target.tvReturnAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_return_address_detail, "field 'tvReturnAddressDetail'", TextView.class);
    target.etReturnAddress = Utils.findRequiredViewAsType(source, R.id.et_return_address, "field 'etReturnAddress'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tvConfirmChange' and method 'confirmChange'");
    target.tvConfirmChange = Utils.castView(view, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
    tvConfirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etReturnReceiver = null;
    target.etReturnPhone = null;
    target.etReturnLocation = null;
    target.llReturnLocation = null;
    target.tvReturnAddressDetail = null;
    target.etReturnAddress = null;
    target.tvNumber = null;
    target.tvConfirmChange = null;

    // Removing the listeners drops their references to the activity.
    etReturnLocationView.setOnClickListener(null);
    etReturnLocationView = null;
    tvConfirmChangeView.setOnClickListener(null);
    tvConfirmChangeView = null;
  }
}
