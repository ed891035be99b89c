/*
 * Shows a receiver's name, phone and address, or an empty hint when none is set. setPostal and
 * setAddress both store their input and call resetView before filling, so each call starts from a
 * cleared state. postal is package-visible so CopyAddressListener can read it from the long-press
 * copy menu that setCopyable enables.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model2.ContactInfo;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.widget.EthFrameLayout;

public class ShippingAddressLayout extends EthFrameLayout {

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView emptyHintView;
    private View phoneCallView;

    /**
     * Read by CopyAddressListener, and null until setPostal gives a contact.
     */
    ContactInfo postal;
    private Address address;

    public ShippingAddressLayout(Context context) {
        super(context);
    }

    public ShippingAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);
        inflate(getContext(), R.layout.widgets_shipping_address_layout_narrow, this);
        nameView = (TextView) findViewById(R.id.tv_receiver_name);
        phoneView = (TextView) findViewById(R.id.tv_receiver_phone);
        addressView = (TextView) findViewById(R.id.tv_receiver_address);
        emptyHintView = (TextView) findViewById(R.id.tv_receiver_empty_hint);
        phoneCallView = findViewById(R.id.btn_phone_call);

        resetView();
    }

    public void setPhoneCall(String phoneNumber) {
        // The call button may be absent from the inflated layout, and then this does nothing.
        if (phoneCallView == null) {
            return;
        }
        if (Strings.isNullOrEmpty(phoneNumber)) {
            // Only the visibility changes here, so a listener attached by an earlier call stays.
            phoneCallView.setVisibility(View.GONE);
        } else {
            phoneCallView.setVisibility(View.VISIBLE);
            phoneCallView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                }
            });
        }
    }

    private void resetView() {
        setReceiverName("");
        setReceiverAddress("");
        setReceiverPhone("");
        // Null hides the call button, and the hint stays visible until a contact is set.
        setPhoneCall(null);

        emptyHintView.setVisibility(VISIBLE);
    }

    private void setReceiverPhone(String phone) {
        phoneView.setText(phone);
    }

    private void setReceiverAddress(String address) {
        // Name and address are wrapped in format resources while the phone is shown as given. Null
        // or empty input leaves no text rather than an empty label.
        if (Strings.isNullOrEmpty(address)) {
            addressView.setText("");
        } else {
            addressView.setText(getString(R.string.text_receiver_address, address));
        }
    }

    private void setReceiverName(String name) {
        if (Strings.isNullOrEmpty(name)) {
            nameView.setText("");
        } else {
            nameView.setText(getString(R.string.text_receiver_name, name));
        }
    }

    public void setCopyable(boolean copyable) {
        if (copyable) {
            // A long press opens a one-item menu whose choice CopyAddressListener handles. With no
            // postal nothing opens, but the press is still consumed by returning true.
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (postal != null) {
                        DialogBuilder.create(getContext()).items(Lists.newArrayList(getString(R.string.menu_copy))).itemsCallback(new CopyAddressListener(ShippingAddressLayout.this)).show();
                    }
                    return true;
                }
            });
        } else {
            setOnLongClickListener(null);
        }
    }

    public void setPostal(ContactInfo postal) {
        this.postal = postal;

        // Clears the text of any previous contact before the new fields are written.
        resetView();

        if (postal != null) {
            emptyHintView.setVisibility(GONE);

            setReceiverName(postal.username);
            setReceiverAddress(postal.address);
            setReceiverPhone(postal.mobile);
        } else {
            emptyHintView.setVisibility(View.VISIBLE);
        }
    }

    public void setEmptyHint(int resId) {
        emptyHintView.setText(resId);
    }

    public void setAddress(Address address) {
        this.address = address;

        resetView();

        // Only the hint depends on address, and the text fields stay as resetView left them.
        if (address != null) {
            emptyHintView.setVisibility(GONE);
        } else {
            emptyHintView.setVisibility(View.VISIBLE);
        }
    }
}
