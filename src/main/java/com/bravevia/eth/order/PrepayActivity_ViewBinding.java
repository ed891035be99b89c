/*
 * Binds the views of a PrepayActivity layout into the activity's fields and wires the submit-order
 * click, then undoes both on unbind. The constructor looks up each view in the given source view
 * by resource id and casts it to the field's type; a missing view or a wrong type throws there,
 * and the message carries the quoted field description. The submit view is also kept in a field of
 * this binder, so unbind can detach its listener after the target's fields are cleared. Unbind
 * works once: it nulls the target reference first, so a second call finds null and throws.
 */
package com.bravevia.eth.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.widget.order.CraftsmanInfoLayout;
import com.bravevia.eth.widget.order.ProductLayout;

public class PrepayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PrepayActivity target;

  /**
   * Submit view held separately so unbind can still reach it to remove the click listener after
   * target.tvSubmitOrder has been nulled.
   */
  private View viewTvSubmitOrder;

  @UiThread
  public PrepayActivity_ViewBinding(final PrepayActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CommonTitleBar.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    target.tvEmptyLocation = Utils.findRequiredViewAsType(source, R.id.tv_empty_location, "field 'tvEmptyLocation'", TextView.class);
    target.tvOrderReceiver = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver, "field 'tvOrderReceiver'", TextView.class);
    target.tvOrderReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_phone, "field 'tvOrderReceiverPhone'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.layoutAddressContent = Utils.findRequiredViewAsType(source, R.id.layout_address_content, "field 'layoutAddressContent'", TableLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.layoutCraftsmanInfo = Utils.findRequiredViewAsType(source, R.id.layout_craftsman_info, "field 'layoutCraftsmanInfo'", CraftsmanInfoLayout.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvLabelMsg = Utils.findRequiredViewAsType(source, R.id.tv_label_msg, "field 'tvLabelMsg'", TextView.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // One lookup serves both the field and the click handler, so the failure description names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'tvSubmitOrder'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    viewTvSubmitOrder = view;
    // The debouncing listener drops further clicks until the current one has been posted back, so
    // a quick double tap on submit calls tvSubmitOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSubmitOrder();
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'productLayout'", ProductLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepayActivity target = this.target;
    // Guard against a second unbind; this.target is cleared on the next line, so every call after
    // the first ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.ivLocation = null;
    target.ivArrowRight = null;
    target.tvEmptyLocation = null;
    target.tvOrderReceiver = null;
    target.tvOrderReceiverPhone = null;
    target.tvOrderAddress = null;
    target.layoutAddressContent = null;
    target.layoutAddress = null;
    target.layoutCraftsmanInfo = null;
    target.tvGoodType = null;
    target.tvLabelMsg = null;
    target.editInput = null;
    target.tvPrice = null;
    target.tvSubmitOrder = null;
    target.errorLayout = null;
    target.productLayout = null;

    // The listener is removed through the binder's own reference, because the target field
    // pointing to the same view was nulled above.
    viewTvSubmitOrder.setOnClickListener(null);
    viewTvSubmitOrder = null;
  }
}
