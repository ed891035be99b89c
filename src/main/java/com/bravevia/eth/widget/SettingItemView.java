/*
 * Text row on the settings screen. It only passes its constructors through, so the title and the
 * click handling come from callers.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 设置页的一行：标题文字，点击进入对应设置
 */
public class SettingItemView extends AppCompatTextView {

    public SettingItemView(Context context) {
        super(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
