/*
 * Base activity for account screens that keeps one progress dialog, one reusable custom-layout
 * toast and a receiver for a finish-all local broadcast. initBroadcastAndInput has to run before
 * sendFinishAllBroadcast can send anything, because both use the LocalBroadcastManager it obtains.
 * Once it has run, each such activity finishes when any of them sends the broadcast. The public
 * show methods go through two private toast builders that reuse the toast field. The progress
 * dialog is dropped in onStop and rebuilt on the next showProgress.
 */
package com.bravevia.eth.account.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.g.model.ErrorResponse;
import com.bravevia.eth.util.DialogUtils;

import retrofit2.Response;

/**
 * Description: 账户相关页面的基类Activity
 */
public class AccountBaseActivity extends BaseActivity {

    protected ProgressDialog progressDialog;
    protected Toast toast;

    /**
     * Read each time a toast is shown. True centres the toast horizontally with no offset; false
     * places it at the bottom, raised by toast_y_offset pixels.
     */
    protected boolean toastCentered;

    protected LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver finishReceiver;
    protected InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * The manager and receiver are created only while null, so a second call reuses them, but
     * registerReceiver runs on every call.
     */
    @Override
    public void initBroadcastAndInput() {
        super.initBroadcastAndInput();
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("app.51ytp.com.action.finish.all");
        if (finishReceiver == null) {
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("app.51ytp.com.action.finish.all".equals(intent.getAction())) {
                        finish();
                    }
                }
            };
        }
        localBroadcastManager.registerReceiver(finishReceiver, filter);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the screen cancels and forgets the dialog, so a showProgress after a restart
        // builds a new one.
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
        // Both are non-null only after initBroadcastAndInput has run, so an activity that never
        // registered skips unregistering.
        if (localBroadcastManager != null && finishReceiver != null) {
            localBroadcastManager.unregisterReceiver(finishReceiver);
        }
    }


    /**
     * Each call inflates a fresh view_toast layout but reuses the single Toast kept by
     * createToast, so a new message replaces the view of the toast already showing.
     */
    @SuppressLint("InflateParams")
    private void showToastMessage(final String message) {

        Toast toast = this.toast;
        if (toast == null) {
            toast = createToast();
        }

        final View rootView = LayoutInflater.from(this).inflate(R.layout.view_toast, null, false);

        final TextView titleTextView = rootView.findViewById(R.id.title_tv);
        titleTextView.setText(message);

        toast.setView(rootView);
        applyToastGravity(toast);
        toast.show();
    }

    @SuppressLint("InflateParams")
    private void showToastResource(@StringRes int stringId) {
        Toast toast = this.toast;
        if (toast == null) {
            toast = createToast();
        }

        final View rootView = LayoutInflater.from(this).inflate(R.layout.view_toast, null, false);

        final TextView titleTextView = rootView.findViewById(R.id.title_tv);
        titleTextView.setText(stringId);

        toast.setView(rootView);
        applyToastGravity(toast);
        toast.show();
    }

    @NonNull
    private Toast createToast() {
        Toast toast;
        toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        this.toast = toast;
        return toast;
    }

    private void applyToastGravity(Toast toast) {
        if (toastCentered) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, getResources().getDimensionPixelSize(R.dimen.toast_y_offset));
        }
    }

    /**
     * Returns the LocalBroadcastManager result, which is true when at least one receiver matched
     * the action. Returns false without sending when initBroadcastAndInput has not run.
     */
    public final boolean sendFinishAllBroadcast() {
        if (localBroadcastManager != null) {
            Intent intent = new Intent();
            intent.setAction("app.51ytp.com.action.finish.all");
            return localBroadcastManager.sendBroadcast(intent);
        }
        return false;
    }

    /**
     * resId is used only when no dialog exists yet, and a value of 0 or less gives the default
     * dialog. For example, showProgress(0) followed by showProgress with a string id keeps showing
     * the first dialog, without text, until dismissProgress clears it.
     */
    protected final ProgressDialog showProgress(@StringRes final int resId) {
        if (progressDialog == null) {
            if (resId <= 0) {
                progressDialog = DialogUtils.createProgressDialog(this);
            } else {
                progressDialog = DialogUtils.getProgressDialog(this, getResources().getString(resId), true);
            }
        }
        progressDialog.show();
        return progressDialog;
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            // The field is cleared before cancel, so even when cancel throws, the next
            // showProgress creates a new dialog.
            final ProgressDialog temp = progressDialog;
            progressDialog = null;
            try {
                temp.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showResToast(@StringRes int strRes) {
        showToastResource(strRes);
    }

    public final void showMessage(String msg) {
        showToastMessage(msg);
    }

    /**
     * The toast is always the generic request_error_hint; t, which may be null, is only printed.
     */
    public final void showError(Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
        showToastResource(R.string.request_error_hint);
    }

    /**
     * Toasts the ErrorResponse the server sent with a failed call, or request_error_hint when the
     * body cannot be read.
     */
    public final void showErrorBody(Response<?> response) {
        try {
            // string() reads the whole error body. A null error body or a null parse result throws
            // inside the try and ends in showError.
            ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
            showToastMessage(error.toString());
        } catch (Exception e) {
            showError(e);
        }
    }
}
