// Stand-in for uuzuche lib_zxing's ZXingLibrary (not served by any registry): only the members the app calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {
    static DisplayMetrics displayMetrics;

    private ZXingLibrary() {
    }

    /** Keeps the screen metrics the scan screen sizes itself by. */
    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
