/*
 * Signs a user in with phone and password and, on success, stores the returned user so its token
 * serves later requests, then closes the page. initView creates the auth service and wires the
 * click handlers, onClick routes each view, and login checks the input before the asynchronous
 * call. Register and forgot-password both open the same SMS step, told apart by a boolean flag.
 */
package com.bravevia.eth.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.base.AccountBaseActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.web.sdk.base.AuthService;
import com.google.common.base.Strings;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录：手机号和密码。可去注册或找回密码。
 */
public class LoginActivity extends AccountBaseActivity implements View.OnClickListener {

    EditText mEtLoginPhone;
    EditText mEtLoginPwd;
    Button mBtLoginSubmit;
    TextView mTvLoginRegister;
    TextView mTvLoginForgetPwd;

    private AuthService authService;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The service is created here, so login must not run before initView; BaseActivity calls
        // initView during onCreate, before any click can arrive.
        authService = ServiceFactory.createAuthService();
        mEtLoginPhone = findViewById(R.id.et_login_phone);
        mEtLoginPwd = findViewById(R.id.et_login_pwd);
        mBtLoginSubmit = findViewById(R.id.bt_login_submit);
        mTvLoginRegister = findViewById(R.id.tv_login_register);
        mTvLoginForgetPwd = findViewById(R.id.tv_login_forget_pwd);
        mBtLoginSubmit.setOnClickListener(this);
        mTvLoginRegister.setOnClickListener(this);
        mTvLoginForgetPwd.setOnClickListener(this);
        findViewById(R.id.ib_navigation_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_submit:
                login();
                break;
            case R.id.tv_login_register:
                // false opens the SMS step for registration, which then continues to
                // RegisterStepTwoActivity.
                RegisterStepOneActivity.start(this, false);
                break;
            case R.id.tv_login_forget_pwd:
                // true opens the same SMS step in password-reset mode, which then continues to
                // ResetPwdActivity.
                RegisterStepOneActivity.start(this, true);
                break;
            case R.id.ib_navigation_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        // The phone is trimmed but the password is kept as typed, so spaces around a password
        // count as part of it.
        String phone = mEtLoginPhone.getText().toString().trim();
        String pwd = mEtLoginPwd.getText().toString();
        // A phone made only of spaces is empty after the trim and stops here with the hint toast,
        // before any request.
        if (Strings.isNullOrEmpty(phone)) {
            showResToast(R.string.account_phone_hint);
            return;
        }
        if (Strings.isNullOrEmpty(pwd)) {
            showResToast(R.string.account_pwd_hint);
            return;
        }
        // The progress dialog is shown before the request, and both callbacks dismiss it first on
        // every path.
        showProgress(R.string.account_login_progress);
        authService.login(phone, pwd).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    // Saving the user also hands its token to the session for later calls.
                    AccountManager.saveUser(response.body());
                    // Posted only after saveUser has stored the user, so a subscriber that reads
                    // AccountManager already finds the new login.
                    EventBus.getDefault().post(new Wrappers.SecondBox(17));
                    finish();
                } else {
                    // A non-2xx reply shows the server's error body; network errors and exceptions
                    // reach onFailure instead.
                    showErrorBody(response);
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                dismissProgress();
                showError(t);
            }
        });
    }
}
