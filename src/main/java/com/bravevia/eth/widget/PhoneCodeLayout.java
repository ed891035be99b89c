/*
 * LinearLayout container for the phone verification code input. It adds nothing beyond the
 * LinearLayout constructors.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 手机验证码输入区域
 */
public class PhoneCodeLayout extends LinearLayout {

    public PhoneCodeLayout(Context context) {
        super(context);
    }

    public PhoneCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
