/*
 * Base for second-level pages with back navigation that adds a fragment container helper, a
 * reusable progress dialog and a per-activity Glide image loader. It extends the view-hook chain
 * with fillAddressFields and, on destroy, dismisses the dialog and calls release before the base
 * cleanup.
 */
package com.bravevia.eth.base.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bravevia.eth.util.DialogUtils;

/**
 * description：带返回的二级页面基类，提供fragment容器、进度框和图片加载
 */
public abstract class BaseBackActivity extends BaseActivity {

    public Activity activity;
    public Context context;
    public Context mContext;
    protected ProgressDialog progressDialog;
    private RequestManager imageLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because the base onCreate runs the hooks that may already
        // read these fields.
        activity = this;
        context = this;
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewHooks() {
        super.initViewHooks();
        // Runs after all base view hooks; BackActivity calls super first, so its permission hook
        // comes after this one.
        fillAddressFields();
    }

    protected void fillAddressFields() {
    }

    /**
     * 释放资源，在onDestroy时调用
     */
    protected void release() {
    }

    protected void addFragment(@IdRes int containerId, Fragment fragment) {
        // Adds rather than replaces, so calling it twice for one container stacks two fragments.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    public ProgressDialog showProgressDialog(String message) {
        // Created once and reused; each call only replaces the message and shows it again.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lazily created once per activity; synchronized so concurrent first calls still get one
     * loader.
     */
    public final synchronized RequestManager getImageLoader() {
        if (imageLoader == null) {
            imageLoader = Glide.with(this);
        }
        return imageLoader;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and frees subclass resources before the base unregisters from
        // EventBus.
        dismissProgressDialog();
        release();
        super.onDestroy();
    }
}
