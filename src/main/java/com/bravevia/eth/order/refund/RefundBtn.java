/*
 * A two-button bar for refund screens, inflated from its own layout; only the left button's click
 * can be set from outside, and the setter returns the view so calls can be chained.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthFrameLayout;

public class RefundBtn extends EthFrameLayout {
    TextView leftButton;
    TextView rightButton;

    public RefundBtn(Context context) {
        super(context);
    }

    public RefundBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        inflate(getContext(), R.layout.widgets_refund_btn, this);

        leftButton = (TextView) findViewById(R.id.buttonLeft);
        rightButton = (TextView) findViewById(R.id.buttonRight);

    }

    /**
     * Works only after init has run, since leftButton is null until then.
     */
    public RefundBtn setLeftClickListener(OnClickListener clickListener) {
        leftButton.setOnClickListener(clickListener);
        return this;
    }

}
