/*
 * A hint block for refund results; its subtitle is the only part set from code, and setText needs
 * init to have run first.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthFrameLayout;

public class RefundResultHint extends EthFrameLayout {
    TextView subtitleText;

    public RefundResultHint(Context context) {
        super(context);
    }

    public RefundResultHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        inflate(getContext(), R.layout.widgets_refund_result_hint, this);
        subtitleText = (TextView) findViewById(R.id.tv_hint_subtitle);
    }

    public void setText(CharSequence text) {
        subtitleText.setText(text);
    }

}
