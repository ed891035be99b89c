package com.bravevia.eth.ui.main.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preference file, opened once by the application.
 */
public final class PreferenceHolder {

    public static PreferenceHolder instance;

    private final SharedPreferences preferences;

    private PreferenceHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context, String name) {
        instance = new PreferenceHolder(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean isReady() {
        return preferences != null;
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The buyer/seller toggle of the "me" page, stored under field_seller_app_status.
     */
    public boolean isSellerMode() {
        return preferences.getBoolean("field_seller_app_status", false);
    }
}
