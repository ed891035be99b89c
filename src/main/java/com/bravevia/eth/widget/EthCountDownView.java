/*
 * Text view for an order's payment countdown. It only passes its constructors through, so the text
 * it shows is set by callers.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 订单支付倒计时的显示
 */
public class EthCountDownView extends AppCompatTextView {

    public EthCountDownView(Context context) {
        super(context);
    }

    public EthCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
