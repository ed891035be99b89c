/*
 * Screen that lists account security options and opens the matching editor for each one: changing
 * the phone number, changing the password or editing the profile. initView gives the title bar a
 * gradient background, a title and a debounced back button. Each option row's click handler
 * launches the next screen with the context stored in initView.
 */
package com.bravevia.eth.setting.activity;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.user.activities.ModifyProfileActivity;
import com.bravevia.eth.util.IntentBuilder;

/**
 * 账号安全
 */
public class AccountSecurityActivity extends BaseBackActivity {
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    /**
     * Set to this activity in initView; the click handlers pass it to the screens they launch, so
     * they rely on initView having run first.
     */
    Context context;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * Starts this screen from any given context through an intent built for this class.
     */
    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AccountSecurityActivity.class).intent);
    }

    @Override
    public final void initView() {
        super.initView();
        context = this;
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.settings_account_security);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }


    @OnClick(R.id.item_change_phone)
    public void onItemChangePhoneClicked() {
        ChangePhoneActivity.launch(context);
    }

    @OnClick(R.id.item_change_pwd)
    public void onItemChangePwdClicked() {
        ModifyPasswordActivity.launch(context);
    }
    @OnClick(R.id.item_change_profile)
    public void nick() {
        ModifyProfileActivity.launch(context);
    }

}
