/*
 * Lays out a refund control by inflating its layout, caching child views and exposing setters for
 * a host to drive. Agreement is held as an integer state: 1 checks the refuse box, 2 checks the
 * agree box, and any other value clears both. The fill-postal row is shown only when
 * setShowFillPostal(true) is called while the state is 1. A later state change does not
 * re-evaluate the row, so the host must call setOk before setShowFillPostal. The host also
 * supplies the return address and the fill-postal click listener, and reads the typed text back
 * through getInputText.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.publish.view.filter.FilterImageAdapter;
import com.bravevia.eth.widget.EthFrameLayout;
import com.bravevia.eth.widget.ScrollGridView;
import com.bravevia.eth.widget.order.ShippingAddressLayout;

import java.util.List;

/**
 * 手工商品退款控件
 */

public class CraftsRefundControl extends EthFrameLayout implements FilterImageAdapter.OnDeleteListener {
  private View layoutRefuse;
  private CheckBox checkOk;
  private CheckBox checkNo;
  private View layoutOk;
  private View layoutNo;
  private TextView tvOk;
  private TextView tvNo;
  private EditText editInput;
  private TextView tvInputHint;
  private ScrollGridView gridView;
  private ShippingAddressLayout layoutShippingAddress;
  private View layoutFillPostal;
  private Address address;
  private List<Attachment> goodsList = Lists.newArrayList();

  public CraftsRefundControl(Context context) {
    super(context);
  }

  public CraftsRefundControl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Inflates the layout into this view, then looks up its children; every lookup must follow the
   * inflate call, or findViewById finds nothing.
   */
  @Override public final void init(AttributeSet attrs) {
    super.init(attrs);
    inflate(getContext(), R.layout.widgets_layout_crafts_refund_control, this);
    layoutRefuse         = findViewById(R.id.layout_refuse);
    checkOk              = (CheckBox) findViewById(R.id.check_ok);
    checkNo              = (CheckBox) findViewById(R.id.check_no);
    layoutNo             = findViewById(R.id.layout_no);
    layoutOk             = findViewById(R.id.layout_ok);
    tvOk                 = (TextView) findViewById(R.id.tv_ok);
    tvNo                 = (TextView) findViewById(R.id.tv_no);
    editInput            = (EditText) findViewById(R.id.edit_input);
    tvInputHint          = (TextView) findViewById(R.id.tv_input_hint);
    layoutShippingAddress = (ShippingAddressLayout) findViewById(R.id.layout_shipping_address);
    // The empty-address hint lives inside the shipping address layout, so it is looked up there
    // and its text is replaced with the return-address wording.
    TextView tvReceiverEmptyHint = (TextView) layoutShippingAddress.findViewById(R.id.tv_receiver_empty_hint);
    tvReceiverEmptyHint.setText(getString(R.string.hint_empty_return_address));
    layoutFillPostal = findViewById(R.id.layout_fill_postal);
    // The fill-postal row and the refuse section both start hidden; after this, the fill-postal
    // row changes only through setShowFillPostal.
    layoutFillPostal.setVisibility(GONE);
    layoutRefuse.setVisibility(GONE);
    checkNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      }
    });
    checkOk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
      }
    });
    layoutOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
      }
    });
    layoutNo.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
      }
    });
    // The adapter gets this control as its delete listener and the goodsList field, which starts
    // empty.
    FilterImageAdapter adapter = new FilterImageAdapter(getContext(), this);
    adapter.setItems(goodsList);
    gridView.setAdapter(adapter);
    // -1 matches neither 1 nor 2, so both boxes start unchecked; this runs before
    // setShowFillPostal(false) so the state is settled when visibility is computed.
    setOk(-1);
    setShowFillPostal(false);
    editInput.setText("");
  }

  /**
   * Only 1 and 2 have meaning: 1 checks checkNo and 2 checks checkOk. The field starts at 0 and
   * init sets it to -1, and both leave the two boxes unchecked.
   */
  int   okState = 0;

  /**
   * Example: setOk(2) sets checkNo to false and checkOk to true, and setOk(1) does the reverse.
   * Each setChecked call can fire that box's change listener when its state flips.
   */
  public void setOk(int ok) {
    okState=ok;
    checkNo.setChecked(isNoChecked());
    checkOk.setChecked(okState ==2);
  }

  boolean showFillPostal;
  /**
   * Visibility depends on both the flag and the current state. For example,
   * setShowFillPostal(true) with state 2 still hides the row.
   */
  public void setShowFillPostal(boolean showFillPostal) {
    this.showFillPostal = showFillPostal;
    if(this.showFillPostal&&isNoChecked()){
      layoutFillPostal.setVisibility(VISIBLE);
    }else{
      layoutFillPostal.setVisibility(GONE);
    }
  }
  private boolean isNoChecked(){
    return okState ==1;
  }

  @Override public final void onDetele(Attachment attachment) {

  }
  /**
   * Only the fill-postal row gets this listener, and it replaces any listener set earlier.
   */
  public void setFillPostalListener(OnClickListener listener){
    layoutFillPostal.setOnClickListener(listener);
  }
  public String getInputText(){
    return editInput.getText().toString();
  }

  /**
   * In this and the three helpers below, res is a string resource id resolved by the widget's int
   * overload.
   */
  private void setAgreeLabel(int res) {
    tvOk.setText(res);
  }

  private void setDisAgreeLabel(int res) {
    tvNo.setText(res);
  }

  private void setEditInputHint(int res) {
    editInput.setHint(res);
  }

  private void setEditInputHintLabel(int res) {
    tvInputHint.setText(res);
  }

  public Address getAddress() {
    return address;
  }

  /**
   * Keeps the address for getAddress and hands the same object to the shipping address layout for
   * display.
   */
  public void setAddress(Address address) {
    this.address= address;
    layoutShippingAddress.setAddress(this.address);
  }

}
