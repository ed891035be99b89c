/*
 * Runs the system settings page. It styles the title bar, shows a badge on each resume when the
 * current notice has a positive fans count, and handles taps on twelve setting rows. Rows for
 * account-specific screens first check AccountManager.isLogin and send signed-out users to
 * LoginActivity. Logout hands AccountManager a callback that toasts and closes the page, and posts
 * an EventBus event right after that call returns, whether signed in or not.
 */
package com.bravevia.eth.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.beta.Beta;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.AgreementActivity;
import com.bravevia.eth.ui.notice.NoticeBean;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.bravevia.eth.user.activities.ModifyProfileActivity;
import com.bravevia.eth.user.activities.MyDataActivity;
import com.bravevia.eth.widget.AboutUSActivity;

import org.greenrobot.eventbus.EventBus;

public class SystemSettingActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, SystemSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_system_settings;
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_system_setting);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Only delegates to the base class; this screen reads no arguments of its own, and start adds
     * no extras.
     */
    @Override
    public final boolean parseArguments(Bundle bundle) {
        return super.parseArguments(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a sub-screen checks the badge again. A
        // null notice leaves the page as it is.
        NoticeBean bean = NoticeManager.getNotice();
        if (bean == null) {
            return;
        }
        if (bean.fans > 0) {
            // Passes the fixed bit value 1 << 12 (4096) to showBadge. When fans is 0 or less, this
            // method leaves any existing badge alone.
            NoticeManager.showBadge(this, 1 << 12);
        }
    }

    /**
     * Only ids listed here get a click listener. A case added to the switch below takes effect
     * only if its id is also added to this list and to the layout.
     */
    @OnClick({
            R.id.item_account_security,
            R.id.item_privacy,
            R.id.item_check_update,
            R.id.item_im,
            R.id.item_craftsman,
            R.id.item_feedback,
            R.id.item_clear,
            R.id.item_about,
            R.id.item_change_profile,
            R.id.item_logout,
            R.id.item_agreement,
            R.id.item_block_list

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_settings:
                break;
            case R.id.item_account_security:
                // Login gate used for account security, profile editing, privacy, block list and
                // personal data. The cast picks the start(Context) overload of LoginActivity.
                if (AccountManager.isLogin()) {
                    AccountSecurityActivity.launch(this);
                } else {
                    LoginActivity.start((Context) this);
                }
                break;
            case R.id.item_craftsman:
                if (AccountManager.isLogin()) {
                    ModifyProfileActivity.launch(this);
                } else {
                    LoginActivity.start((Context) this);
                }
                break;
            case R.id.item_clear:
                break;
            case R.id.item_privacy:
                if (AccountManager.isLogin()) {
                    PrivacyActivity.start(this);
                } else {
                    LoginActivity.start((Context) this);
                }
                break;
            case R.id.item_im:
                break;
            case R.id.item_check_update:
                // Hands the version check to the Bugly Beta module; nothing here waits for its
                // result.
                Beta.checkUpgrade();
                break;
            case R.id.item_feedback:
                break;
            case R.id.item_block_list:
                if (AccountManager.isLogin()) {
                    // These branches pass the inherited activity field rather than this.
                    BlockListActivity.launch(activity);
                } else {
                    LoginActivity.start((Context) activity);
                }
                break;
            case R.id.item_about:

                AboutUSActivity.start(activity);

                break;
            case R.id.item_change_profile:
                if (AccountManager.isLogin()) {
                    MyDataActivity.launch(this);
                } else {
                    LoginActivity.start((Context) this);
                }
                break;
            case R.id.item_agreement:
                AgreementActivity.start(activity);
                break;
            case R.id.item_logout:
                if (AccountManager.isLogin()) {
                    // The tapped view and a callback go to logout. The callback shows the success
                    // toast and then finishes this screen.
                    AccountManager.logout(view, new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public final void run() {
                            ToastUtils.showLong(getString(R.string.logout_success_hint));
                            finish();
                        }
                    });
                    // Posted as soon as logout returns, independent of when the callback runs.
                    EventBus.getDefault().post(new Wrappers.SecondBox(23));
                } else {
                    // When no user is signed in, a tap only posts SecondBox(17) and the page stays
                    // open.
                    EventBus.getDefault().post(new Wrappers.SecondBox(17));
                }
                break;

            default:
                break;
        }
    }
}
