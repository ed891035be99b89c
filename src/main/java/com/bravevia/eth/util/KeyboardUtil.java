/*
 * Static helpers for hiding the soft keyboard, reading colors, converting dp to pixels, and
 * checking connectivity through the application instance.
 */
package com.bravevia.eth.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bravevia.eth.base.BaseApplication;

/**
 * 软键盘、尺寸换算、颜色和网络状态
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * 收起焦点View弹出的软键盘，view为null时不处理
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no condition on how the keyboard was shown before it is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getColor(Resources resources, @ColorRes int colorRes) {
        // A null theme resolves the color without theme attributes.
        return ResourcesCompat.getColor(resources, colorRes, null);
    }

    public static float dpToPx(float dp) {
        // Uses the system's display metrics rather than an app Resources object, and returns an
        // unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(Resources resources, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when there is no connectivity service, no active network, or the network is not
        // connected.
        return info != null && info.isConnected();
    }
}
