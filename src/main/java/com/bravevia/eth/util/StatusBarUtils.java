/*
 * Reads the status bar height in pixels from the platform's "status_bar_height" dimension
 * resource.
 */
package com.bravevia.eth.util;

import android.content.Context;

/**
 * 状态栏尺寸
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the resource id is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
