/*
 * Keeps one process-wide SQLiteOpenHelper for notification.db. getInstance is synchronized, so
 * concurrent first calls still build a single instance. It keeps the application context rather
 * than the caller's, so the singleton never holds on to an activity.
 */
package com.bravevia.eth.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 已显示推送通知的本地库，表notification
 */
public final class NotificationAdapter {

    private static final String DB_NAME = "notification.db";
    private static final int DB_VERSION = 1;
    private static NotificationAdapter instance;

    public final SQLiteOpenHelper dbHelper;

    private NotificationAdapter(Context context) {
        // The helper opens nothing until a readable or writable database is first requested, and
        // only then does onCreate build the table.
        dbHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, "
                        + "title TEXT, content TEXT, activity TEXT, notificationActionType INTEGER, update_time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized NotificationAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationAdapter(context.getApplicationContext());
        }
        return instance;
    }
}
