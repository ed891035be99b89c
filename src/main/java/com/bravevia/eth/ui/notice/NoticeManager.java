/*
 * Keeps the latest notice counts in a process-wide singleton and passes them to registered
 * listeners. register starts NoticeServer and hooks a broadcast receiver for its update action.
 * publish hands new counts to NoticeServer. Each update broadcast that carries a "bean" extra
 * replaces the stored counts and is passed to every listener. Updates reach listeners only through
 * that receiver, so register must run first.
 */
package com.bravevia.eth.ui.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bravevia.eth.ETHApplication;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class NoticeManager {
    private static NoticeManager instance;

    final List<NoticeListener> listeners = new ArrayList<>();
    NoticeBean bean;

    private NoticeManager() {
    }

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * Does nothing for a logged-out user, so no receiver is registered and listeners get no
     * updates.
     */
    public static void register(final Context context) {
        if(!AccountManager.isLogin()){
            return;
        }
        NoticeServer.startServer(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NoticeServer.ACTION_UPDATE);
        context.registerReceiver(getInstance().receiver, filter);
    }

    /**
     * A failed response or a null bean is dropped without any broadcast.
     */
    public static void publish(ApiResponse response,NoticeBean bean) {
        if (response.isSuccess() && bean != null) {
            LogUtil.d("NoticeManager","publish:"+bean.toString());
            NoticeServer.publish(ETHApplication.getInstance2(), bean);
        }
    }

    /**
     * Returns an empty bean before the first update, so getTotal gives 0 instead of a null
     * dereference.
     */
    public static NoticeBean getNotice() {
        NoticeBean bean = getInstance().bean;
        if (bean == null) {
            bean = new NoticeBean();
        }
        return bean;
    }

    /**
     * Replays the current counts to the new listener at once if any update has already arrived.
     */
    public static void addListener(NoticeListener listener) {
        getInstance().listeners.add(listener);
        getInstance().dispatch(listener);
    }

    public static void removeListener(NoticeListener listener) {
        getInstance().listeners.remove(listener);
    }



    /**
     * Gates on the stored total, not on count: with a stored total of 0 nothing is shown, even
     * when count is 5.
     */
    public static void showBadge(Context ctx,int count) {
        if(getNotice().getTotal()>0){
            NoticeServer.showBadge(ctx,count);
        }
    }

    private void dispatch(NoticeListener listener) {
        if (bean != null) {
            listener.onChanged(bean);
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (NoticeServer.ACTION_UPDATE.equals(intent.getAction())) {
                    Serializable serializable = intent.getSerializableExtra("bean");
                    if (serializable != null)
                        try {
                            // A payload that is not a NoticeBean throws here, before the stored
                            // bean changes. The catch also ends the loop if a listener throws, so
                            // later listeners are not notified.
                            bean = (NoticeBean) serializable;
                            for (NoticeListener listener : listeners) {
                                listener.onChanged(bean);
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                } else if (NoticeServer.ACTION_CLEAR.equals(intent.getAction())) {
                }
            }
        }
    };

    public interface NoticeListener {
        void onChanged(NoticeBean bean);
    }
}
