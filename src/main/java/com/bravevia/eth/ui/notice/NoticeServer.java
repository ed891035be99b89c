package com.bravevia.eth.ui.notice;

import android.content.Context;
import android.content.Intent;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.model2.MessageCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the unread counts from the server and hands them to NoticeManager as a broadcast.
 */
public final class NoticeServer {

    public static final String ACTION_UPDATE = "com.bravevia.eth.notice.ACTION_UPDATE";
    public static final String ACTION_CLEAR = "com.bravevia.eth.notice.ACTION_CLEAR";

    /**
     * Asks the server for the unread counts once and publishes them.
     */
    public static void startServer(final Context context) {
        ServiceFactory.createNotifyMsgService().notifyCount().enqueue(new Callback<MessageCount>() {
            @Override
            public void onResponse(Call<MessageCount> call, Response<MessageCount> response) {
                MessageCount count = response.body();
                if (!response.isSuccessful() || count == null) {
                    return;
                }
                NoticeBean bean = new NoticeBean();
                bean.mention = valueOf(count.activityMsgCount) + valueOf(count.tradeMsgCount);
                bean.letter = valueOf(count.chatCount);
                bean.review = valueOf(count.replyCount);
                bean.fans = valueOf(count.fansCount);
                bean.like = valueOf(count.praiseCount);
                publish(context, bean);
            }

            @Override
            public void onFailure(Call<MessageCount> call, Throwable t) {
            }
        });
    }

    private static int valueOf(Integer count) {
        return count == null ? 0 : count;
    }

    public static void publish(Context context, NoticeBean bean) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("bean", bean);
        context.sendBroadcast(intent);
    }

    /**
     * Puts the count on the launcher icon through the badge broadcast that launchers listen to.
     */
    public static void showBadge(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
