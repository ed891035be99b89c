package com.bravevia.eth.ui.detail.helper;

import android.content.Context;

/**
 * Keeps the application context for the detail pages, set once when the app starts.
 */
public final class DetailHelper {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
