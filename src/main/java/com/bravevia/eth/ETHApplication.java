/*
 * Application subclass that, after AppContext sets the shared instance and server URLs, points the
 * detail cache folders at the app cache directory and initializes logging, account storage, crash
 * reporting, the session token supplier, an update flag, utilities, QR scanning and push handling.
 * initLibraries holds that setup and can run again through refreshConfig, so the step that must
 * happen once, adding the log adapter, is guarded by static state. All of it sits under one catch,
 * so the first failing step skips every later one and is only logged as a warning.
 */
package com.bravevia.eth;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.common.base.Strings;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.bugly.Bugly;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.ui.detail.CacheDirs;
import com.bravevia.eth.ui.main.pref.PreferenceHolder;
import com.bravevia.web.session.SessionHolder;
import com.bravevia.web.session.SessionProvider;

import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;
import net.oschina.common.storage.SharedMap;

public class ETHApplication extends AppContext {

    /**
     * Assigned inside initLibraries in the same call that initializes Utils; null until then.
     */
    private static Context appContext;

    /**
     * Keeps the log adapter from being added a second time when refreshConfig reruns
     * initLibraries.
     */
    private static boolean loggerAdapterAdded;


    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();

        // 设置app自定义缓存路径
        String imgRoot = context.getCacheDir() + "/custom_cache/";
        // Both cache paths must be assigned before the prepare calls below use them.
        CacheDirs.customCacheDir = imgRoot;

        String collectionImgRoot = context.getCacheDir() + "/collection_cache/";
        CacheDirs.collectionCacheDir = collectionImgRoot;

        CacheDirs.prepare(false);
        CacheDirs.prepare(true);

        initLibraries();
    }

    // 调用初始化函数
    public static void refreshConfig() {
        // instance is set in AppContext.onCreate, so this must not run before the application has
        // been created.
        ETHApplication app = (ETHApplication) instance;
        app.initLibraries();
    }

    // 库的初始化操作
    private void initLibraries() {

        try {
            PreferenceHolder.init(this, "field_shared_preference");

            PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
            builder.showThreadInfo(false);
            builder.methodCount(2);
            builder.methodOffset(7);
            PrettyFormatStrategy formatStrategy = builder.build();
            if (!loggerAdapterAdded) {
                Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
                loggerAdapterAdded = true;
            }

            // MultiDex is also installed in attachBaseContext; this repeats it on every
            // initLibraries run.
            MultiDex.install(this);
            AccountManager.init(this);
            ApplicationInfo appInfo = null;
            try {
                appInfo = getPackageManager().getApplicationInfo(
                        getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(e, "eth_logger");
            }

            // When the package lookup fails, crash reporting stays uninitialized and userToken
            // keeps its earlier value.
            if (appInfo != null) {
                String appid = appInfo.metaData.getString("bugly_appid");
                Bugly.init(getApplicationContext(), appid, false);
                AppState.userToken = appInfo.packageName;
            }
            JodaTimeAndroid.init(this);
            final UserInfo user = AccountManager.getUser();

            // Only set when a user is stored and its token is not empty. Otherwise
            // SessionHolder.provider keeps its earlier value.
            if (user != null && !Strings.isNullOrEmpty(user.token)) {
                // The provider captures the loaded user object and returns its token field on each
                // call.
                SessionHolder.provider = new SessionProvider() {
                    @Override
                    public final String getToken() {
                        return user.token;
                    }
                };
            }

            // Sets the update flag when the stored code is below the built-in one: a stored 12300
            // is below 12401 and sets eth_update_show, while a stored 12401 leaves it untouched.
            if (PreferenceHolder.instance.isReady()) {
                int latestVersion = 12401;
                int lastVersion = PreferenceHolder.instance.getInt("eth_update_code");
                if (latestVersion > lastVersion) {
                    PreferenceHolder.instance.putBoolean("eth_update_show", true);
                }
            }

            // Assigns appContext as part of the argument expression.
            Utils.init(appContext = getApplicationContext());

            //初始化扫码
            ZXingLibrary.initDisplayOpinion(this);

            // Registers the push notification callback only in the main process, not in any other
            // process of the app.
            if (isMainProcess()) {
                XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
                    @Override
                    public final void handleNotify(XGNotifaction xGNotifaction) {
                        Logger.i("处理信鸽通知：%s", xGNotifaction);
                        confirmNotification(xGNotifaction);
                    }

                    private void confirmNotification(XGNotifaction notifaction) {
                        String notifyTitle = notifaction.getTitle();
                        String notifyContent = notifaction.getContent();
                        String customContent = notifaction.getCustomContent();
                        // doNotify displays the incoming notification.
                        notifaction.doNotify();
                    }
                });
            }

        } catch (Exception e) {
            Logger.w(e.toString(), "");
        }
    }

    /**
     * True only when an entry in the running process list has this pid and a name equal to the
     * package name, so a secondary process such as package:remote returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each name gets its own SharedMap store under the CONFIG_READ_STATE_PRE_ prefix; for example,
     * name home uses CONFIG_READ_STATE_PRE_home.
     */
    public static Preferences getPreferences(String name) {
        SharedMap pref =
                SharedMap.get(
                        AppContext.instance,
                        "CONFIG_READ_STATE_PRE_" + name);
        return new Preferences(pref);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs so classes in secondary dex files can be loaded
        // during startup.
        MultiDex.install(this);
    }

    public static final class Preferences {
        public SharedMap store;

        Preferences(SharedMap store) {
            this.store = store;
        }

        /**
         * Null or empty keys return false without touching the map; otherwise checks the store's
         * entries map directly.
         */
        public final boolean contains(String key) {
            SharedMap pref = store;
            return !TextUtils.isEmpty(key) && pref.entries.containsKey(key);
        }
    }
}
