/*
 * Base activity for input screens. onCreate turns off swipe-back and checks the launch extras
 * through isBundleValid. If they pass, it sets the subclass layout, binds views with ButterKnife,
 * then runs initViews followed by initInputMethod; otherwise it finishes the activity.
 * MobclickAgent is configured in every onCreate and gets page and session start and end calls from
 * onResume and onPause, keyed by the runtime class name. One ProgressDialog and one Toast are
 * created lazily and then reused; the dialog reference is dropped by dismissProgress, which onStop
 * also calls.
 */
package com.bravevia.eth.base.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.swipe.SwipeBackActivity;
import com.bravevia.eth.util.DialogUtils;

/**
 * description：输入基Activity
 */
public abstract class BaseInputActivity extends SwipeBackActivity {

    /**
     * Points at this activity itself; it is assigned at the start of onCreate, so it is null
     * before that.
     */
    public Activity activity;
    protected InputMethodManager inputMethodManager;
    protected Toast toast;
    /**
     * Full name of the runtime subclass, so each screen is reported to the statistics SDK under
     * its own page name.
     */
    private final String pageName = getClass().getName();
    private ProgressDialog progressDialog;
    /**
     * 是否Center弹窗Toast
     */
    private boolean centerToast;
    /**
     * Set true at the start of onDestroy, before the superclass runs its own destroy steps.
     */
    private boolean destroyed;

    /**
     * The subclass hooks run only after setContentView and ButterKnife.bind, so bound views are
     * ready in initViews, and initInputMethod runs after initViews. When isBundleValid returns
     * false, no layout is set and neither hook runs, but the statistics setup below still does.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁用手势滑动
        setGestureEnabled(false);
        activity = this;
        // getExtras returns null when the intent carries no extras, and that null is passed on to
        // isBundleValid as is.
        Bundle extras = getIntent().getExtras();
        if (isBundleValid(extras)) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initViews();
            initInputMethod();
        } else {
            finish();
        }
        // 关闭统计SDK的调试模式
        MobclickAgent.setDebugMode(false);
        // 关闭SDK默认的Activity页面统计，由页面名手动统计
        MobclickAgent.openActivityDurationTrack(false);

        // 传入ApplicationContext，选用普通统计场景
        MobclickAgent.EScenarioType scenarioType = MobclickAgent.EScenarioType.E_UM_NORMAL;
        MobclickAgent.setScenarioType(getApplicationContext(), scenarioType);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 统计SDK：页面开始
        String pageName = this.pageName;
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName);
        } else {
            Log.w("MobclickAgent", "pageName is null or empty");
        }
        // 统计SDK：会话开始
        // Anything thrown here is logged and swallowed, so a statistics failure never breaks
        // onResume.
        try {
            MobclickAgent.onResume(this);
        } catch (Throwable t) {
            Log.e("MobclickAgent", "Exception occurred in Mobclick.onResume(). ", t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计SDK：页面结束
        String pageName = this.pageName;
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName);
        } else {
            Log.w("MobclickAgent", "pageName is null or empty");
        }
        // 统计SDK：会话暂停
        // As in onResume, failures are logged and swallowed.
        try {
            MobclickAgent.onPause(this);
        } catch (Throwable t) {
            Log.e("MobclickAgent", "Exception occurred in Mobclick.onRause(). ", t);
        }
    }


    /**
     * Subclasses that override this must call super, or inputMethodManager stays null.
     */
    protected void initInputMethod() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The soft keyboard is hidden only after the superclass has run its destroy steps.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
    }

    protected abstract int getLayoutId();

    /**
     * 资源参数是否正常了
     *
     * @param bundle intent的参数
     * @return true为正常参数；否则返回false
     */
    protected boolean isBundleValid(Bundle bundle) {
        // The default accepts any bundle, null included. An override that returns false makes
        // onCreate finish the activity without setting a layout.
        return true;
    }

    protected void initViews() {

    }

    /**
     * 显示一个默认加载样式的ProgressDialog
     *
     * @param hint 正在加载提示信息
     * @return 返回的Dialog
     */
    public final ProgressDialog showProgress(String hint) {
        // The dialog is built once and reused, so a second call while it is showing only swaps the
        // message. dismissProgress clears the field, so the first call after a dismiss builds a
        // fresh dialog.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this);
        }
        progressDialog.setMessage(hint);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Reuses the single Toast object but inflates a new view_toast layout on each call and sets it
     * as the toast's view. The argument is shown as literal text through setText(CharSequence).
     */
    public final void showToast(String messageResId) {
        Toast toast = this.toast;
        if (toast == null) {
            toast = createToast();
        }

        final LayoutInflater inflate = LayoutInflater.from(this);
        final View inflate1 = inflate.inflate(R.layout.view_toast,
                null, false);
        final TextView title = (TextView) inflate1.findViewById(R.id.title_tv);

        title.setText(messageResId);
        toast.setView(inflate1);
        applyToastGravity(toast);
        toast.show();
    }

    /**
     * Same steps as showToast, but setText(int) looks the text up as a string resource.
     */
    public final void showToastRes(@StringRes int titleResId) {
        Toast toast = this.toast;
        if (toast == null) {
            toast = createToast();
        }

        final LayoutInflater inflate = LayoutInflater.from(this);
        final View inflate1 = inflate.inflate(R.layout.view_toast,
                null, false);
        final TextView title = (TextView) inflate1.findViewById(R.id.title_tv);

        title.setText(titleResId);
        toast.setView(inflate1);
        applyToastGravity(toast);
        toast.show();
    }

    /**
     * Stores the new toast in the field so later calls reuse it; its duration is short.
     */
    @NonNull
    private Toast createToast() {
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        this.toast = toast;
        return toast;
    }

    /**
     * centerToast chooses between centring horizontally with no offset and sitting at the bottom,
     * raised by the toast_y_offset dimension in pixels.
     */
    private void applyToastGravity(final Toast toast) {
        if (centerToast) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, getResources().getDimensionPixelSize(R.dimen.toast_y_offset));
        }
    }

    /**
     * With no dialog held this does nothing. The field is cleared before cancel, so even when
     * cancel throws (the exception is printed and swallowed) the next showProgress starts with a
     * new dialog.
     */
    public final void dismissProgress() {
        final ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            this.progressDialog = null;
            try {
                progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any progress dialog is dismissed each time the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissProgress();
    }

}
