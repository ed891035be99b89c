/*
 * Builds platform dialogs without showing them: indeterminate progress dialogs, a message box with
 * an OK button, a message box builder from resource ids, and a list chooser with a cancel button.
 * The getProgressDialog overloads go through createProgressDialog and then add the message and
 * cancelability, so every progress dialog gets the same base setup.
 */
package com.bravevia.eth.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

/**
 * 进度框、提示框和选择框
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 不确定进度、点外部不消失的进度框
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Touching outside never closes it; the cancelable flag set by getProgressDialog decides
        // whether the back key does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        // Defaults to not cancelable, so the back key does not close it and the caller must
        // dismiss it.
        return getProgressDialog(context, message, false);
    }

    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = createProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 带标题、内容和确定按钮的提示框，标题为空时不显示标题
     */
    public static Dialog createDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        // A null or empty title is skipped, so the dialog shows only the message.
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    public static AlertDialog.Builder getMessageDialog(Context context, @StringRes int title, @StringRes int message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    /**
     * 列表选择框，底部是取消按钮
     */
    public static Dialog getSelectDialog(Context context, String title, String[] items, String cancelText,
                                         DialogInterface.OnClickListener listener) {
        // Tapping an item calls listener with its index and closes the dialog; the cancel button
        // only closes it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setNegativeButton(cancelText, null)
                .create();
    }
}
