/*
 * Returns AlertDialog builders with a title and message, from resource ids or strings, for the
 * caller to add buttons and show; showDialog does both in one call with a single OK button.
 */
package com.bravevia.eth.util;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.StringRes;

/**
 * 确认框的Builder，调用者再设置按钮并show
 */
public final class DialogUtils2 {

    private DialogUtils2() {
    }

    public static AlertDialog.Builder createDialog(Context context, @StringRes int title, @StringRes int message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    public static AlertDialog.Builder createDialog(Context context, @StringRes int title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    public static AlertDialog.Builder createDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    /**
     * 直接显示只有确定按钮的提示框
     */
    public static void showDialog(Context context, String title, String message) {
        // The dialog is shown at once and not returned, so the caller has no handle to dismiss it
        // in code.
        createDialog(context, title, message).setPositiveButton(android.R.string.ok, null).show();
    }
}
