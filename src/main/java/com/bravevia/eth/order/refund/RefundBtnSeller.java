/*
 * A four-button bar for the seller side of a refund, inflated from its own layout. The first and
 * third buttons take click listeners through chainable setters. showReturnHomeOnly turns the bar
 * into a single return-home button by relabelling the first button and hiding the rest.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthFrameLayout;

public class RefundBtnSeller extends EthFrameLayout {
    TextView firstButton;
    TextView secondButton;
    TextView thirdButton;
    TextView fourthButton;

    public RefundBtnSeller(Context context) {
        super(context);
    }

    public RefundBtnSeller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        inflate(getContext(), R.layout.widgets_refund_btn_seller, this);

        firstButton = (TextView) findViewById(R.id.button_1);
        secondButton = (TextView) findViewById(R.id.button_2);
        thirdButton = (TextView) findViewById(R.id.button_3);
        fourthButton = (TextView) findViewById(R.id.button_4);

    }

    public RefundBtnSeller setFirstClickListener(OnClickListener clickListener) {
        firstButton.setOnClickListener(clickListener);
        return this;
    }

    public RefundBtnSeller setThirdClickListener(OnClickListener clickListener) {
        thirdButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * The first button is set visible here because the layout or an earlier call may have hidden
     * it. It also gets a grey stroke background and a new text colour, while the other three
     * buttons are removed from layout with GONE.
     */
    public RefundBtnSeller showReturnHomeOnly() {
        firstButton.setText(R.string.text_return_home_page);
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setTextColor(Color.parseColor("#CCCCCC"));
        firstButton.setBackgroundResource(R.drawable.stroke_gray_btn_s);
        secondButton.setVisibility(View.GONE);
        thirdButton.setVisibility(View.GONE);
        fourthButton.setVisibility(View.GONE);
        return this;
    }

}
