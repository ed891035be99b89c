package com.bravevia.eth.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bravevia.eth.bean.UserInfo;
import com.bravevia.web.session.SessionHolder;
import com.bravevia.web.session.SessionProvider;
import com.google.common.base.Strings;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user and its token across restarts, as JSON in SharedPreferences.
 * getUser() never returns null: with nobody logged in it is an empty user without a token.
 */
public final class AccountManager {

    private static final String PREF_NAME = "account";
    private static final String KEY_USER = "user_info";

    private static SharedPreferences preferences;
    private static UserInfo user;

    /**
     * Reads the user's token on every request, so later calls follow login and logout.
     */
    private static final SessionProvider TOKEN_PROVIDER = new SessionProvider() {
        @Override
        public String getToken() {
            return getUser().token;
        }
    };

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER, null);
        user = json == null ? new UserInfo() : new Gson().fromJson(json, UserInfo.class);
    }

    public static UserInfo getUser() {
        if (user == null) {
            user = new UserInfo();
        }
        return user;
    }

    public static String getUserId() {
        return Strings.nullToEmpty(getUser().getId());
    }

    public static String getCookie() {
        return getUser().token;
    }

    public static boolean isLogin() {
        return !Strings.isNullOrEmpty(getUser().token);
    }

    public static void saveUser(UserInfo info) {
        user = info;
        preferences.edit().putString(KEY_USER, new Gson().toJson(info)).apply();
        SessionHolder.provider = TOKEN_PROVIDER;
    }

    /**
     * Forgets the stored user and its token, then runs the callback on the view's thread.
     */
    public static void logout(View view, Runnable callback) {
        user = new UserInfo();
        preferences.edit().remove(KEY_USER).apply();
        SessionHolder.provider = null;
        view.post(callback);
    }
}
