// Stand-in for Tencent XG push's XGNotifaction (not served by any registry): only the members the app calls.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * A notification the push service is about to show; {@link #doNotify} shows it.
 */
public class XGNotifaction {
    private final Context context;
    private final int notifyId;
    private final Notification notifaction;
    private final String title;
    private final String content;
    private final String customContent;

    public XGNotifaction(Context context, int notifyId, Notification notifaction, String title, String content,
            String customContent) {
        this.context = context;
        this.notifyId = notifyId;
        this.notifaction = notifaction;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public boolean doNotify() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || notifaction == null) {
            return false;
        }
        manager.notify(notifyId, notifaction);
        return true;
    }
}
