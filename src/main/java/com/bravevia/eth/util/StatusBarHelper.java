/*
 * Makes the activity's status bar transparent through the title bar library's StatusBarUtils, so
 * the title bar background reaches beneath it.
 */
package com.bravevia.eth.util;

import android.app.Activity;

/**
 * 页面状态栏设置
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * 透明状态栏，让标题栏背景延伸到状态栏下
     */
    public static void setup(Activity activity) {
        com.wuhenzhizao.titlebar.statusbar.StatusBarUtils.transparentStatusBar(activity.getWindow());
    }
}
