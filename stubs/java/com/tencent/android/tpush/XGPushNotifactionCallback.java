// Stand-in for Tencent XG push's XGPushNotifactionCallback (not served by any registry).
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
