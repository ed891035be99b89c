/*
 * A plain FrameLayout with no added behavior. The three standard constructors let it be inflated
 * from layout XML, with or without a default style, or built in code.
 */
package com.bravevia.eth.ui.recycler.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {

    public TipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(Context context) {
        super(context);
    }
}
