/*
 * FrameLayout base class whose two constructors both call the init hook, passing null attrs when
 * the view is created from code.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * This runs from the constructor, so subclass field initializers have not run yet when an
     * override executes.
     */
    protected void init(AttributeSet attrs) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
