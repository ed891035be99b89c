/*
 * Converts dp to pixels for the display of the given context.
 */
package com.bravevia.eth.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp与px换算
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dipToPx(Context context, float dp) {
        // The value is rounded to the nearest pixel; at density 2.0, 1.5dp becomes 3.0 and so 3.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
