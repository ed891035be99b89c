// Stand-in for Tencent XG push's XGPushManager (not served by any registry): only the members the app calls.
package com.tencent.android.tpush;

import android.app.Activity;

/**
 * The push service is not rebuilt here: no notification is ever delivered or clicked.
 */
public final class XGPushManager {
    private static XGPushNotifactionCallback notifactionCallback;

    private XGPushManager() {
    }

    /** The push click that opened the activity; with no push service there is none. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }
}
