// Stand-in for Tencent XG push's XGPushBaseReceiver (not served by any registry): only the members the app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The base of the app's push receiver. The push service is not rebuilt here: whoever plays it sends
 * the receiver the two broadcasts the manifest filters for, with plain extras, and onReceive turns
 * them into the callbacks: PUSH_MESSAGE (title, content, custom_content) is a pass-through message;
 * FEEDBACK carries feedback_type (one of the FEEDBACK_* values), error_code and that callback's
 * fields (token; tag; action_type; msg_id, title, content, notification_action_type, activity).
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final int FEEDBACK_REGISTER = 1, FEEDBACK_UNREGISTER = 2, FEEDBACK_SET_TAG = 3,
            FEEDBACK_DELETE_TAG = 4, FEEDBACK_CLICKED = 5, FEEDBACK_SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int error = intent.getIntExtra("error_code", SUCCESS);
        switch (intent.getIntExtra("feedback_type", 0)) {
            case FEEDBACK_REGISTER:
                onRegisterResult(context, error, new XGPushRegisterResult(intent.getStringExtra("token")));
                break;
            case FEEDBACK_UNREGISTER:
                onUnregisterResult(context, error);
                break;
            case FEEDBACK_SET_TAG:
                onSetTagResult(context, error, intent.getStringExtra("tag"));
                break;
            case FEEDBACK_DELETE_TAG:
                onDeleteTagResult(context, error, intent.getStringExtra("tag"));
                break;
            case FEEDBACK_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("action_type",
                        XGPushClickedResult.NOTIFACTION_CLICKED_TYPE), custom));
                break;
            case FEEDBACK_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getLongExtra("msg_id", 0), title,
                        content, intent.getIntExtra("notification_action_type", 0), intent.getStringExtra("activity")));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
