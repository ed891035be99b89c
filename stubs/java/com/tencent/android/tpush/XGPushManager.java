// Stand-in for Tencent XG push's XGPushManager (not served by any registry): only the members the app calls.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

/**
 * The push service is not rebuilt here. A tapped notification opens the app's activity with its
 * custom content under {@link #EXTRA_CUSTOM_CONTENT}, which onActivityStarted hands out once.
 */
public final class XGPushManager {
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";
    private static XGPushNotifactionCallback notifactionCallback;

    private XGPushManager() {
    }

    /** The push click that opened the activity, or null when it was not opened from a notification. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        String custom = intent == null ? null : intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (custom == null) {
            return null;
        }
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, custom);
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }
}
