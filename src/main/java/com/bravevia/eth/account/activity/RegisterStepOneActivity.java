/*
 * Verifies a phone number by SMS code, for both registration and password reset, and passes the
 * resulting phone token to the next page. The resetPwd flag, read from the intent in initView,
 * picks the SMS type for both sendSMS and checkSMS, so a code is checked under the type it was
 * sent with, and it also picks which page opens next. sendSms starts a 60-second countdown that
 * locks the send button; a failed send ends it early. The timer lives in a field so onDestroy can
 * stop it.
 */
package com.bravevia.eth.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.base.AccountBaseActivity;
import com.bravevia.eth.account.model.PhoneToken;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.web.sdk.base.AuthService;
import com.google.common.base.Strings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册第一步（或找回密码）：手机号和短信验证码。验证通过后带着手机令牌去填写资料或新密码。
 */
public class RegisterStepOneActivity extends AccountBaseActivity implements View.OnClickListener {

    /**
     * Intent key for the reset flag; start writes it and initView reads it with false as the
     * default, so a launch without it means registration.
     */
    private static final String EXTRA_RESET_PWD = "reset_pwd";
    /** 短信类型：注册 */
    private static final int SMS_TYPE_REGISTER = 1;
    /** 短信类型：找回密码（与修改密码页相同） */
    private static final int SMS_TYPE_RESET_PWD = 3;

    LinearLayout mLayBackBar;
    ImageView mIvLogo;
    LinearLayout mLlRegisterPhone;
    EditText mEtRegisterUsername;
    ImageView mIvRegisterDel;
    LinearLayout mLlRegisterSmsCode;
    EditText mEtRegisterAuthCode;
    TextView mTvRegisterSmsCall;
    Button mBtRegisterSubmit;

    private AuthService authService;
    private boolean resetPwd;
    /**
     * Latest countdown; each send replaces it, and the callbacks and onDestroy act on whichever
     * timer is current.
     */
    private CountDownTimer countDownTimer;

    public static void start(Context context, boolean resetPwd) {
        Intent intent = new Intent(context, RegisterStepOneActivity.class);
        intent.putExtra(EXTRA_RESET_PWD, resetPwd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_one;
    }

    @Override
    protected void initView() {
        authService = ServiceFactory.createAuthService();
        // A missing extra gives false, which makes smsType return the register type.
        resetPwd = getIntent().getBooleanExtra(EXTRA_RESET_PWD, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_username_del:
                mEtRegisterUsername.setText(null);
                break;
            case R.id.tv_register_sms_call:
                sendSms();
                break;
            case R.id.bt_register_submit:
                checkSms();
                break;
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.lay_register_one_container:
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Gives 3 in reset mode and 1 otherwise; both sendSms and checkSms call it, so sending and
     * checking always use the same type.
     */
    private int smsType() {
        return resetPwd ? SMS_TYPE_RESET_PWD : SMS_TYPE_REGISTER;
    }

    private void sendSms() {
        String phone = mEtRegisterUsername.getText().toString().trim();
        if (Strings.isNullOrEmpty(phone)) {
            showResToast(R.string.account_phone_hint);
            return;
        }
        // The button stays locked for 60 s and shows the seconds left.
        mTvRegisterSmsCall.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; onTick gets the remaining milliseconds and
        // integer division turns them into seconds, e.g. 42500 ms shows 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvRegisterSmsCall.setText(getString(R.string.account_sms_retry, millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                mTvRegisterSmsCall.setEnabled(true);
                mTvRegisterSmsCall.setText(R.string.account_sms_send);
            }
        }.start();
        // The countdown is started before the request, so the button is already locked while the
        // request is pending and a second tap cannot send again.
        authService.sendSMS(phone, smsType()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    showResToast(R.string.account_sms_sent);
                } else {
                    // cancel stops the ticks but does not call onFinish, so it is called by hand
                    // to re-enable the button and restore its label right away.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    showErrorBody(response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Same early unlock as for an error reply, so a network failure does not leave the
                // button locked for the full minute.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                showError(t);
            }
        });
    }

    private void checkSms() {
        String phone = mEtRegisterUsername.getText().toString().trim();
        String code = mEtRegisterAuthCode.getText().toString().trim();
        if (Strings.isNullOrEmpty(phone)) {
            showResToast(R.string.account_phone_hint);
            return;
        }
        if (Strings.isNullOrEmpty(code)) {
            showResToast(R.string.account_sms_code_hint);
            return;
        }
        showProgress(0);
        // Only the token in the reply is handed on; the typed code itself is not passed to the
        // next page.
        authService.checkSMS(phone, smsType(), code).enqueue(new Callback<PhoneToken>() {
            @Override
            public void onResponse(Call<PhoneToken> call, Response<PhoneToken> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    // The same flag that chose the SMS type chooses the next page: password reset
                    // or the second registration step.
                    if (resetPwd) {
                        ResetPwdActivity.start(RegisterStepOneActivity.this, response.body());
                    } else {
                        RegisterStepTwoActivity.start(RegisterStepOneActivity.this, response.body());
                    }
                    // Finishing here keeps the code page off the back stack, so back from the next
                    // page skips it.
                    finish();
                } else {
                    showErrorBody(response);
                }
            }

            @Override
            public void onFailure(Call<PhoneToken> call, Throwable t) {
                dismissProgress();
                showError(t);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no SMS was ever sent; cancelling stops a running timer so onTick no longer
        // touches the views of a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
