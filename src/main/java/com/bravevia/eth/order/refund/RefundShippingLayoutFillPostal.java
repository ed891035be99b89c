/*
 * Inflates the refund shipping layout, which holds a shipping-address block and a fill-postal
 * button, and keeps both in package-visible fields; the class itself attaches no listeners and
 * sets no data.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthFrameLayout;
import com.bravevia.eth.widget.order.ShippingAddressLayout;

public class RefundShippingLayoutFillPostal extends EthFrameLayout {
    ShippingAddressLayout shippingAddressLayout;
    Button fillPostalButton;

    public RefundShippingLayoutFillPostal(Context context) {
        super(context);
    }

    public RefundShippingLayoutFillPostal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        inflate(getContext(), R.layout.widgets_refund_shipping_layout_fill_postal, this);
        shippingAddressLayout = (ShippingAddressLayout) findViewById(R.id.layout_shipping_address);
        fillPostalButton = (Button) findViewById(R.id.btn_fill_postal);
    }

}
