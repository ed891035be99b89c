/*
 * Connects the views of the second registration screen to fields of RegisterStepTwoActivity and
 * sends clicks from six views to that activity's single onClick method. The constructor finds each
 * view by id in the given source view, casts it to the field's type and stores it in the activity.
 * Views that take clicks are also kept in private fields here, so unbind can detach their
 * listeners. unbind may be called only once after construction: it clears both the activity's
 * fields and this object's references, and a second call throws.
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

public class RegisterStepTwoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * released.
     */
    private RegisterStepTwoActivity target;
    /**
     * These click-view fields exist only so unbind can remove the listeners; the back button and
     * the container have no activity field, so these are their only references here.
     */
    private View usernameDelView;
    private View manView;
    private View femaleView;
    private View submitView;
    private View navigationBackView;
    private View containerView;

    @UiThread
    public RegisterStepTwoActivity_ViewBinding(RegisterStepTwoActivity target, View source) {
        this.target = target;

        target.mLlRegisterBar = Utils.findRequiredViewAsType(source, R.id.ly_register_bar, "field 'mLlRegisterBar'", LinearLayout.class);
        target.mLlRegisterTwoUsername = Utils.findRequiredViewAsType(source, R.id.ll_register_two_username, "field 'mLlRegisterTwoUsername'", LinearLayout.class);
        target.mEtRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mEtRegisterUsername'", EditText.class);
        // Views with a click handler are first found untyped, so the same View can be cast into
        // the field and also given a listener. The description string appears in the exception
        // thrown when the id is missing from source.
        View view = Utils.findRequiredView(source, R.id.iv_register_username_del, "field 'mIvRegisterUsernameDel' and method 'onClick'");
        target.mIvRegisterUsernameDel = Utils.castView(view, R.id.iv_register_username_del, "field 'mIvRegisterUsernameDel'", ImageView.class);
        usernameDelView = view;
        // Every listener forwards to the same onClick, so the activity must tell the clicked views
        // apart itself, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLlRegisterTwoPwd = Utils.findRequiredViewAsType(source, R.id.ll_register_two_pwd, "field 'mLlRegisterTwoPwd'", LinearLayout.class);
        target.mEtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_input, "field 'mEtRegisterPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_man, "field 'mTvRegisterMan' and method 'onClick'");
        target.mTvRegisterMan = Utils.castView(view, R.id.tv_register_man, "field 'mTvRegisterMan'", TextView.class);
        manView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_female, "field 'mTvRegisterFemale' and method 'onClick'");
        target.mTvRegisterFemale = Utils.castView(view, R.id.tv_register_female, "field 'mTvRegisterFemale'", TextView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'mBtRegisterSubmit' and method 'onClick'");
        target.mBtRegisterSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'mBtRegisterSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Only the click is bound here; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.ib_navigation_back, "method 'onClick'");
        navigationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_register_two_container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before it is nulled, so the rest of the method can still
        // reach the activity while any later call sees null and fails.
        RegisterStepTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity no longer references these views, and reading these fields
        // gives null.
        target.mLlRegisterBar = null;
        target.mLlRegisterTwoUsername = null;
        target.mEtRegisterUsername = null;
        target.mIvRegisterUsernameDel = null;
        target.mLlRegisterTwoPwd = null;
        target.mEtRegisterPwd = null;
        target.mTvRegisterMan = null;
        target.mTvRegisterFemale = null;
        target.mBtRegisterSubmit = null;

        // Each anonymous listener captured the activity, so removing it stops a view that outlives
        // the activity from keeping the activity reachable.
        usernameDelView.setOnClickListener(null);
        usernameDelView = null;
        manView.setOnClickListener(null);
        manView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        navigationBackView.setOnClickListener(null);
        navigationBackView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
