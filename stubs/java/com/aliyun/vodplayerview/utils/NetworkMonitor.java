// Stand-in for the Aliyun VOD player view's network watchdog (not served by any registry): only the members the app calls.
package com.aliyun.vodplayerview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * While registered, tells the listener each time the connection changes: to mobile data, to none,
 * or back to another network such as wifi.
 */
public class NetworkMonitor {
    public NetworkListener listener;
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                listener.onNetworkDisconnected();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                listener.onMobileData();
            } else {
                listener.onNetworkConnected();
            }
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public interface NetworkListener {
        void onMobileData();

        void onNetworkDisconnected();

        void onNetworkConnected();
    }
}
