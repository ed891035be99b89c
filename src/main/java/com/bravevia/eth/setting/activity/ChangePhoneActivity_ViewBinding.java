/*
 * Connects ChangePhoneActivity's view fields to the inflated layout and routes clicks on the
 * send-code and confirm views to its onViewClicked. The constructor fills each field by id. unbind
 * reverses that work by nulling the fields and detaching both listeners, and it may run only once.
 */
package com.bravevia.eth.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * This is set to null by the first unbind, so a second call finds it null and throws.
     */
    private ChangePhoneActivity target;

    /**
     * These are kept only so unbind can remove the click listeners attached here.
     */
    private View getPhoneCodeView;
    private View confirmChangeView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has a different
        // type, and the quoted text names the field in that error.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
        target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
        getPhoneCodeView = view;
        // The debounced wrapper drops taps until its posted re-enable runs, so one burst starts
        // one timer and one sendSMS.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tvConfirmChange' and method 'onViewClicked'");
        target.tvConfirmChange = Utils.castView(view, R.id.tv_confirm_change, "field 'tvConfirmChange'", TextView.class);
        confirmChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvOldPhone = null;
        target.etPassword = null;
        target.tvCountryCode = null;
        target.etPhone = null;
        target.tvGetPhoneCode = null;
        target.etAuthCode = null;
        target.tvConfirmChange = null;

        // Detaching the listeners ends those views' reference to the activity through the
        // listener.
        getPhoneCodeView.setOnClickListener(null);
        getPhoneCodeView = null;
        confirmChangeView.setOnClickListener(null);
        confirmChangeView = null;
    }
}
