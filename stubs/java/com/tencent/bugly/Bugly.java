// Stand-in for Tencent Bugly's Bugly (its only published build needs AndroidX): only the members the app calls.
package com.tencent.bugly;

import android.content.Context;

/**
 * Crash reporting is not done here: init keeps the context and contacts no host.
 */
public final class Bugly {
    public static Context applicationContext;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
