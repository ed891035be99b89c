/*
 * Sets a new password with the phone token obtained from the SMS step and then closes. The token
 * arrives through the intent written by start and read in initView; resetPwd checks the input,
 * sends password and token, and finishes only on success. No user is stored here, so a reset does
 * not log anyone in.
 */
package com.bravevia.eth.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravevia.eth.R;
import com.bravevia.eth.account.base.AccountBaseActivity;
import com.bravevia.eth.account.model.PhoneToken;
import com.bravevia.eth.api.ServiceFactory;
import com.google.common.base.Strings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码：用短信验证得到的手机令牌设置新密码，然后回到登录页。
 */
public class ResetPwdActivity extends AccountBaseActivity implements View.OnClickListener {

    /**
     * Same key string as in RegisterStepTwoActivity; start and initView must use the same key.
     */
    private static final String EXTRA_PHONE_TOKEN = "phone_token";

    LinearLayout mLlResetBar;
    LinearLayout mLlResetPwd;
    EditText mEtResetPwd;
    ImageView mIvResetPwdDel;
    Button mBtResetSubmit;

    /**
     * Filled from the intent in initView and read by resetPwd for its token.
     */
    private PhoneToken phoneToken;

    public static void start(Context context, PhoneToken phoneToken) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE_TOKEN, phoneToken);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        // The cast expects the object that start stored under the same key.
        phoneToken = (PhoneToken) getIntent().getSerializableExtra(EXTRA_PHONE_TOKEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reset_pwd_del:
                mEtResetPwd.setText(null);
                break;
            case R.id.bt_reset_submit:
                resetPwd();
                break;
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.lay_reset_container:
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    private void resetPwd() {
        // Not trimmed, so the new password is kept exactly as typed, as on the login page.
        String pwd = mEtResetPwd.getText().toString();
        if (Strings.isNullOrEmpty(pwd)) {
            showResToast(R.string.account_pwd_hint);
            return;
        }
        showProgress(0);
        // The phone token proves the SMS check; no user session is involved in this call.
        ServiceFactory.createAuthService().resetPwd(pwd, phoneToken.token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    showResToast(R.string.account_reset_success);
                    // The SMS page already finished itself, so closing here returns to the page
                    // that opened it, such as the login page.
                    finish();
                } else {
                    showErrorBody(response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a network failure the page stays open so the user can retry with the same
                // token.
                dismissProgress();
                showError(t);
            }
        });
    }
}
