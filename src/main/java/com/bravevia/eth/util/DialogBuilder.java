/*
 * Factories for MaterialDialog builders: a bare one, and a confirm one with OK and cancel texts
 * from resources; the caller adds content and callbacks, then builds or shows it.
 */
package com.bravevia.eth.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.R;

/**
 * MaterialDialog的Builder
 */
public final class DialogBuilder {

    private DialogBuilder() {
    }

    public static MaterialDialog.Builder create(Context context) {
        return new MaterialDialog.Builder(context);
    }

    /**
     * 带确定、取消按钮的确认框
     */
    public static MaterialDialog.Builder confirm(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel);
    }
}
