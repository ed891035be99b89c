/*
 * Connects FillPostalActivity to its inflated views. Each field is looked up by id in source and
 * cast to its declared type. The three clickable views forward taps to target.onViewClicked
 * through a debouncing listener. Butter Knife's Utils helpers throw when a required view is
 * missing or has the wrong type, and the quoted description appears in the message. unbind clears
 * every bound field and detaches the listeners, and it may run only once.
 */
package com.bravevia.eth.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.order.ShippingAddressLayout;

public class FillPostalActivity_ViewBinding implements Unbinder {
  private FillPostalActivity target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View viewChooseExpress;
  private View viewScanBarcode;
  private View viewBottom;

  @UiThread
  public FillPostalActivity_ViewBinding(final FillPostalActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.layoutShippingAddress = Utils.findRequiredViewAsType(source, R.id.layout_shipping_address, "field 'layoutShippingAddress'", ShippingAddressLayout.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    // Looked up once and used for both the field and the click listener; the description names
    // both uses, so a missing view reports both.
    viewChooseExpress= Utils.findRequiredView(source, R.id.layout_choose_express_company, "field 'layoutChooseExpressCompany' and method 'onViewClicked'");
    target.layoutChooseExpressCompany = Utils.castView(viewChooseExpress, R.id.layout_choose_express_company, "field 'layoutChooseExpressCompany'", LinearLayout.class);
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the next
    // main-loop pass, so a double tap reaches onViewClicked once.
    viewChooseExpress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    viewScanBarcode = Utils.findRequiredView(source, R.id.btn_scan_barcode, "field 'btnScanBarcode' and method 'onViewClicked'");
    target.btnScanBarcode = Utils.castView(viewScanBarcode, R.id.btn_scan_barcode, "field 'btnScanBarcode'", ImageView.class);
    viewScanBarcode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewBottom= Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(viewBottom, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    viewBottom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FillPostalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.layoutShippingAddress = null;
    target.tvExpressCompany = null;
    target.layoutChooseExpressCompany = null;
    target.editInput = null;
    target.btnScanBarcode = null;
    target.btnBottom = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer hold on to the activity.
    viewChooseExpress.setOnClickListener(null);
    viewChooseExpress = null;
    viewScanBarcode.setOnClickListener(null);
    viewScanBarcode = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
