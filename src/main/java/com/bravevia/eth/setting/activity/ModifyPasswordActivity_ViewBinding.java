/*
 * Fills ModifyPasswordActivity's view fields from the inflated layout and forwards clicks on the
 * send-code and confirm views to onViewClicked. unbind clears every field and removes both
 * listeners, and it throws if called a second time.
 */
package com.bravevia.eth.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * This is set to null by the first unbind, which is how a repeat call is detected.
     */
    private ModifyPasswordActivity target;

    /**
     * These are held only so unbind can detach the listeners attached here.
     */
    private View getPhoneCodeView;
    private View signInView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type, naming
        // the field from the quoted text.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.editTextPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_text_phone_code, "field 'editTextPhoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tvGetPhoneCode' and method 'onViewClicked'");
        target.tvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'tvGetPhoneCode'", TextView.class);
        getPhoneCodeView = view;
        // The debounced wrapper lets only the first of a burst of taps reach onViewClicked, so one
        // burst starts one timer and one sendSMS.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'editTextPassword'", EditText.class);
        target.editTextPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edit_text_password_again, "field 'editTextPasswordAgain'", EditText.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_signin_in, "field 'btnSigninIn' and method 'onViewClicked'");
        target.btnSigninIn = Utils.castView(view, R.id.btn_signin_in, "field 'btnSigninIn'", TextView.class);
        signInView = view;
        // Confirm gets the same debounced forwarding, so taps arriving before the re-enable post
        // runs are dropped.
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
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.editTextPhoneCode = null;
        target.tvGetPhoneCode = null;
        target.editTextPassword = null;
        target.editTextPasswordAgain = null;
        target.layoutEdit = null;
        target.btnSigninIn = null;

        // Removing the listeners ends those views' reference to the activity.
        getPhoneCodeView.setOnClickListener(null);
        getPhoneCodeView = null;
        signInView.setOnClickListener(null);
        signInView = null;
    }
}
