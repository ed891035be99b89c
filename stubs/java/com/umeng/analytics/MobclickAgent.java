// Stand-in for Umeng analytics' MobclickAgent (the served 7.5.3 jar and its common SDK fail bytecode
// verification under Robolectric): page and session tracking, recording nothing. Only the members
// the app calls.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
