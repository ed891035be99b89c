// Stand-in for Blankj utilcode's Utils (not served by any registry): only the members the app calls.
package com.blankj.utilcode.util;

import android.content.Context;

/**
 * Holds the application context that the other utilcode stand-ins use.
 */
public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }
}
