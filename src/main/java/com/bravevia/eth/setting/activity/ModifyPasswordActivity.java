/*
 * Resets the account password with an SMS code sent to the number already on the account.
 * initWidget calls loadPhone, which stores that number in phone instead of letting the user type
 * one. The send-code button validates phone, starts a 60-second countdown and requests the code.
 * The confirm button checks the code and both passwords, verifies the code with checkSMS and
 * passes the returned token with the new password to resetPwd, closing on success. phone,
 * phoneLoadFailed and countDownTimer are shared by click handling, network callbacks and
 * onDestroy.
 */
package com.bravevia.eth.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.model.PhoneToken;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.model.profile.PhoneLoginRequest;
import com.bravevia.eth.g.model.ErrorResponse;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.PhoneValidator;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.UserService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPasswordActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.edit_text_phone_code)
    EditText editTextPhoneCode;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.edit_text_password)
    EditText editTextPassword;
    @BindView(R.id.edit_text_password_again)
    EditText editTextPasswordAgain;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.btn_signin_in)
    TextView btnSigninIn;
    UserService userService;
    AuthService authService;

    private CountDownTimer countDownTimer;
    /**
     * Account number from userPhone, null until that request succeeds. While it is null, the
     * send-code button shows the phone hint, or requests the number again if loading it failed.
     */
    private String phone;
    /**
     * This is true only after a transport failure reaches onFailure, and loadPhone clears it at
     * the start of each attempt. A non-successful HTTP response leaves it false, so the send-code
     * button then shows the phone hint instead of retrying.
     */
    private boolean phoneLoadFailed;

    @Override
    public final int getContentView() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks from touching views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        userService = ServiceFactory.createUserService();
        authService = ServiceFactory.createAuthService();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.settings_change_pwd);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // phone stays null until the callback arrives, so a send-code tap before then takes the
        // empty branch.
        loadPhone();
    }

    private void loadPhone() {
        // The flag is cleared before each request, so a tap made while a retry is in flight shows
        // the phone hint rather than starting another load.
        phoneLoadFailed = false;
        userService.userPhone().enqueue(new Callback<PhoneLoginRequest>() {
            @Override
            public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                PhoneLoginRequest request = response.body();
                phone = request.phone;
            }

            @Override
            public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {
                phoneLoadFailed = true;
            }
        });
    }

    @OnClick({R.id.tv_get_phone_code, R.id.btn_signin_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                // A null or empty phone branches on phoneLoadFailed. After a transport failure the
                // tap toasts and calls loadPhone again; otherwise it shows the phone hint, and
                // either way no code is sent.
                if (Strings.isNullOrEmpty(phone)) {
                    if (phoneLoadFailed) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                        loadPhone();
                        return;
                    }
                    ToastUtils.showLong(R.string.phone_hint);
                    return;
                }
                // The confirm path uses the same validator, so an invalid stored number blocks
                // both actions.
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }
                // The timer counts 60000 ms in 1000 ms steps, and each tick disables the button
                // and shows whole seconds left. For example, 42300 / 1000 gives 42, shown as the
                // hint followed by "(42)". It starts before sendSMS, so the button stays locked
                // during the request.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetPhoneCode.setEnabled(false);
                        tvGetPhoneCode.setText(String.format("%s%s%d%s", getResources().getString(R.string.register_sms_hint), "(", millisUntilFinished / 1000L, ")"));
                    }

                    @Override
                    public void onFinish() {
                        tvGetPhoneCode.setEnabled(true);
                        tvGetPhoneCode.setTag(null);
                        tvGetPhoneCode.setText(getResources().getString(R.string.register_sms_hint));
                        tvGetPhoneCode.setAlpha(1f);
                    }
                }.start();
                // The code is sent to the stored number, and the same second argument 3 is passed
                // to checkSMS on confirm.
                authService.sendSMS(phone, 3).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLong(R.string.send_sms_code_success_hint);
                        } else {
                            // Calling onFinish directly unlocks the button at once, and cancel
                            // stops later ticks from disabling it again.
                            if (countDownTimer != null) {
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                            }
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        if (countDownTimer != null) {
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                        }
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
                break;
            case R.id.btn_signin_in:
                //判断手机号
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }
                //判断验证码
                if (Strings.isNullOrEmpty(editTextPhoneCode.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_code_hint);
                    return;
                }
                //判断密码
                if (Strings.isNullOrEmpty(editTextPassword.getText().toString())) {
                    ToastUtils.showLong(R.string.password_signin_hint);
                    return;
                }
                // Lengths 6 to 16 inclusive pass, while 5 or 17 characters fail with
                // password_notice. The repeat field is then checked for being filled and for an
                // exact match.
                if ((editTextPassword.getText().toString().length() < 6) || (editTextPassword.getText().toString().length() > 16)) {
                    ToastUtils.showLong(R.string.password_notice);
                    return;
                }
                if (Strings.isNullOrEmpty(editTextPasswordAgain.getText().toString())) {
                    ToastUtils.showLong(R.string.password_signin_hint_again);
                    return;
                }
                if (!editTextPassword.getText().toString().equals(editTextPasswordAgain.getText().toString())) {
                    ToastUtils.showLong(R.string.toast_password_disaccord);
                    return;
                }
                // No progress dialog is shown on this path, so only toasts report the outcome.
                // resetPwd runs only after checkSMS succeeds.
                authService.checkSMS(phone, 3, editTextPhoneCode.getText().toString()).enqueue(new Callback<PhoneToken>() {
                    @Override
                    public void onResponse(Call<PhoneToken> call, Response<PhoneToken> response) {
                        try {
                            if (response.isSuccessful()) {
                                PhoneToken phoneToken = response.body();
                                // The token from the checkSMS body is the second argument. The
                                // password is read again here, so an edit made meanwhile is what
                                // gets sent.
                                authService.resetPwd(editTextPassword.getText().toString(), phoneToken.token).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (response.isSuccessful()) {
                                            ToastUtils.showLong(R.string.text_complete);
                                            finish();
                                        } else {
                                            ToastUtils.showLong(R.string.req_msg_failed);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                });
                            } else {
                                // The error body is parsed from JSON into ErrorResponse, and its
                                // toString is what the toast shows. An IOException while reading
                                // it is only logged, with no toast.
                                ErrorResponse errorResponse = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
                                ToastUtils.showLong(errorResponse.toString());
                            }
                        } catch (IOException e) {
                            Logger.e(e, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<PhoneToken> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen from the given context, using an intent built by IntentBuilder for this
     * class.
     */
    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(ModifyPasswordActivity.class).intent);
    }
}
