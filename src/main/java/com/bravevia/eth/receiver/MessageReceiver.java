/*
 * Receives callbacks from the XG push SDK. Most of them only build a status text and log it
 * through Logger, and a successful unregister also clears AppState.lastError.
 * onNotifactionShowedResult is the one callback that stores data: it copies the shown notification
 * into the "notification" table of the database reached through NotificationAdapter. It then
 * broadcasts updateListIntent so a screen listening for that action can reload its list. The
 * instance holds no state besides that intent.
 */
package com.bravevia.eth.receiver;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.bravevia.eth.AppState;
import com.bravevia.eth.common.NotificationAdapter;
import com.bravevia.eth.model2.Notification;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * One intent is reused for every broadcast, and only receivers that filter on this exact
     * action string get the refresh signal sent after each insert.
     */
    private Intent updateListIntent = new Intent("com.bravevia.eth.activity.UPDATE_LISTVIEW");


    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Returns early when the SDK hands over a null context or result, so nothing is logged for
        // that call.
        if (context == null || message == null) {
            return;
        }
        String text;
        // The result object's toString is put into the log text in both branches, so the logged
        // wording depends on that class.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Logger.d("TPushReceiver: %s", text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text;
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // Only a successful unregister resets the shared AppState.lastError to an empty
            // string; a failure leaves any earlier value in place.
            AppState.lastError = "";
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Logger.d("TPushReceiver: %s", text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text;
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // The tag name is wrapped in quotes, so an empty tag still shows up in the log as "".
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Logger.d("TPushReceiver: %s", text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text;
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Logger.d("TPushReceiver: %s", text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is parsed only when it is non-empty. For {"key":"abc"} this logs "get
        // custom value:abc". A missing or JSON-null "key" logs nothing, malformed JSON is caught
        // and printed, and the message text is logged afterwards in every case.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger.d("TPushReceiver: %s", text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The action type picks the text; any type other than clicked or deleted leaves it empty.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击啦。。。。。
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除啦。。。。
            text = "通知被清除 :" + message;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }

        Notification notification = new Notification();

        notification.msgId = notifiShowedRlt.getMsgId();
        notification.title = notifiShowedRlt.getTitle();
        notification.content = notifiShowedRlt.getContent();
        notification.actionType = notifiShowedRlt.getNotificationActionType();
        notification.activity = notifiShowedRlt.getActivity();
        // The format is built on each call with the default locale and time zone, giving a
        // 19-character local time string such as year-month-day hour:minute:second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        notification.updateTime = sdf.format(Calendar.getInstance().getTime());

        // A writable database is requested on each shown notification, through the helper that
        // NotificationAdapter's singleton exposes.
        SQLiteDatabase db = NotificationAdapter.getInstance(context).dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The keys are the table's column names; the model's actionType field is stored in the
        // notificationActionType column.
        values.put("msg_id", notification.msgId);
        values.put("title", notification.title);
        values.put("content", notification.content);
        values.put("activity", notification.activity);
        values.put("notificationActionType", notification.actionType);
        values.put("update_time", notification.updateTime);
        // insert signals failure by returning -1 rather than throwing, and the broadcast below is
        // sent either way.
        db.insert("notification", null, values);

        //通知list更新
        context.sendBroadcast(updateListIntent);
    }

}
