/*
 * Wires views found in a layout root into fields of RegisterStepOneActivity and routes clicks on
 * five of those views to the activity's one onClick(View) method, which must tell them apart by
 * view id. The constructor does all lookups and listener wiring, and unbind undoes both. Views
 * that carry a listener are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity fields are cleared. The binding is single use: a second unbind call
 * throws.
 */
package com.bravevia.eth.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

/**
 * Implementing Unbinder lets the activity hold this object and release every binding with one call
 * when its view hierarchy is torn down.
 */
public class RegisterStepOneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses a null value here to detect a
     * repeated call.
     */
    private RegisterStepOneActivity target;
    /**
     * Each view field below keeps a view that got a click listener, since two of them (back and
     * container) have no activity field to reach them through.
     */
    private View viewRegisterDel;
    private View viewRegisterSmsCall;
    private View viewRegisterSubmit;
    private View viewNavigationBack;
    private View viewContainer;

    @UiThread
    public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity registerStepOneActivity, View source) {
        this.target = registerStepOneActivity;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted string names the field in that error message.
        registerStepOneActivity.mLayBackBar = Utils.findRequiredViewAsType(source, R.id.ly_retrieve_bar, "field 'mLayBackBar'", LinearLayout.class);
        registerStepOneActivity.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'mIvLogo'", ImageView.class);
        registerStepOneActivity.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
        registerStepOneActivity.mEtRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mEtRegisterUsername'", EditText.class);
        // Found and cast in two steps so the uncast view can be stored for listener removal and
        // also assigned to the typed activity field.
        View del = Utils.findRequiredView(source, R.id.iv_register_username_del, "field 'mIvRegisterDel' and method 'onClick'");
        registerStepOneActivity.mIvRegisterDel = Utils.castView(del, R.id.iv_register_username_del, "field 'mIvRegisterDel'", ImageView.class);
        this.viewRegisterDel = del;
        // The debouncing listener drops repeated clicks arriving in quick succession, so a fast
        // double tap reaches onClick once.
        del.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View v) {
                registerStepOneActivity.onClick(v);
            }
        });
        registerStepOneActivity.mLlRegisterSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_register_sms_code, "field 'mLlRegisterSmsCode'", LinearLayout.class);
        registerStepOneActivity.mEtRegisterAuthCode = Utils.findRequiredViewAsType(source, R.id.et_register_auth_code, "field 'mEtRegisterAuthCode'", EditText.class);
        View sms = Utils.findRequiredView(source, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall' and method 'onClick'");
        registerStepOneActivity.mTvRegisterSmsCall = Utils.castView(sms, R.id.tv_register_sms_call, "field 'mTvRegisterSmsCall'", TextView.class);
        this.viewRegisterSmsCall = sms;
        sms.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View v) {
                registerStepOneActivity.onClick(v);
            }
        });
        View submit = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'mBtRegisterSubmit' and method 'onClick'");
        registerStepOneActivity.mBtRegisterSubmit = Utils.castView(submit, R.id.bt_register_submit, "field 'mBtRegisterSubmit'", Button.class);
        this.viewRegisterSubmit = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View v) {
                registerStepOneActivity.onClick(v);
            }
        });
        // Click-only binding: no activity field is set, so this view is reachable only through the
        // binding's own field.
        View back = Utils.findRequiredView(source, R.id.ib_navigation_back, "method 'onClick'");
        this.viewNavigationBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View v) {
                registerStepOneActivity.onClick(v);
            }
        });
        // onClick also receives taps on this container view, so the activity must handle this id
        // as a separate case.
        View container = Utils.findRequiredView(source, R.id.lay_register_one_container, "method 'onClick'");
        this.viewContainer = container;
        container.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View v) {
                registerStepOneActivity.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RegisterStepOneActivity registerStepOneActivity = this.target;
        if (registerStepOneActivity != null) {
            // Cleared first so that a later call finds null and throws instead of clearing the
            // fields a second time.
            this.target = null;
            registerStepOneActivity.mLayBackBar = null;
            registerStepOneActivity.mIvLogo = null;
            registerStepOneActivity.mLlRegisterPhone = null;
            registerStepOneActivity.mEtRegisterUsername = null;
            registerStepOneActivity.mIvRegisterDel = null;
            registerStepOneActivity.mLlRegisterSmsCode = null;
            registerStepOneActivity.mEtRegisterAuthCode = null;
            registerStepOneActivity.mTvRegisterSmsCall = null;
            registerStepOneActivity.mBtRegisterSubmit = null;
            // Listeners are removed before the references are dropped, because each listener
            // captures the activity and the views may outlive this binding.
            this.viewRegisterDel.setOnClickListener(null);
            this.viewRegisterDel = null;
            this.viewRegisterSmsCall.setOnClickListener(null);
            this.viewRegisterSmsCall = null;
            this.viewRegisterSubmit.setOnClickListener(null);
            this.viewRegisterSubmit = null;
            this.viewNavigationBack.setOnClickListener(null);
            this.viewNavigationBack = null;
            this.viewContainer.setOnClickListener(null);
            this.viewContainer = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
