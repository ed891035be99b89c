/*
 * Binds the receiver's name, phone and formatted address into three text views found once in the
 * given address block.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.model2.ContactInfo;

/**
 * 收货地址块：收货人、电话和地址
 */
public class PostalViewHolder {

    private final Context context;
    private final TextView nameView;
    private final TextView phoneView;
    private final TextView addressView;

    public PostalViewHolder(Context context, View addressLayout) {
        this.context = context;
        nameView = (TextView) addressLayout.findViewById(R.id.tv_receiver_name);
        phoneView = (TextView) addressLayout.findViewById(R.id.tv_receiver_phone);
        addressView = (TextView) addressLayout.findViewById(R.id.tv_receiver_address);
    }

    public void bind(ContactInfo postal) {
        // Clears all three fields for a null contact, so a reused block shows no stale data.
        if (postal == null) {
            nameView.setText("");
            phoneView.setText("");
            addressView.setText("");
            return;
        }
        nameView.setText(postal.username);
        phoneView.setText(postal.mobile);
        // The address goes through the text_receiver_address format string instead of being set as
        // is.
        addressView.setText(context.getString(R.string.text_receiver_address, postal.address));
    }
}
