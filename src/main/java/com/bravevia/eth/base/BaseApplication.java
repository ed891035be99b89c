/*
 * Stores the application context in a static field once onCreate runs, and offers static shortcuts
 * over one private preferences file and over ToastUtil. The preference helpers and the resource-id
 * helpers go through getInstance, so they fail if called before onCreate. persistFlag instead
 * returns quietly while the context is still null.
 */
package com.bravevia.eth.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import com.bravevia.eth.widget.ToastUtil;

@SuppressLint("InflateParams")
public class BaseApplication extends Application {
	static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        BaseApplication.context = getApplicationContext();
    }

    public static synchronized BaseApplication getInstance() {
        // The cast holds because the stored context is the application object itself.
        return (BaseApplication)BaseApplication.context;
    }

    /*
     * Shared Preferences Management
     * -----------------------------------------------------------------------------------------------------------------
     */
	public static void putIntPref(String key, int value){
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, value);
		SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
	}

    public static boolean getBooleanPref(String key) {
        // A missing key reads as true.
        return getPreferences().getBoolean(key, true);
    }

    public static int getIntPref(String key) {
        // A missing key reads as -1.
        return getPreferences().getInt(key, -1);
    }

    public static SharedPreferences getPreferences() {
		return getInstance().getSharedPreferences("creativelocker.pref", Context.MODE_PRIVATE);
	}

    /**
     * Shows the text through ToastUtil with duration 1. Nothing is written to preferences.
     */
    public static void setFlagOn(String message){
        persistFlag(message, 1);
    }

    public static void setFlagEnabled(String message){ setFlagOn(message); }

    /**
     * Same as setFlagOn, but with duration 0.
     */
    public static void setFlagOff(String message){ persistFlag(message, 0); }

    private static void setFlagByResId(int resId, int duration){ persistFlag(getInstance().getString(resId), duration);}

	private static void persistFlag(String message, int duration){
		// Skipped silently until onCreate has set the context.
		if(context != null){ToastUtil.show(context, message, duration);}
	}

    public static void setResFlagOn(int resId){
        setFlagByResId(resId, 1);
    }

    public static void setResFlagOnAlt(int resId){
        setFlagByResId(resId, 1);
    }

    public static void setResFlagOff(int resId){
        setFlagByResId(resId, 0);
    }
}
