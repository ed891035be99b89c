/*
 * Screen for binding a phone number and setting a password with it. On start it prefills the phone
 * field from the server. The code button validates the number, starts a 60-second countdown that
 * disables the button and requests an SMS code. The confirm button validates all inputs and checks
 * the SMS code with the auth service; only if that check succeeds does it send phone, code and
 * password to the user service, closing the screen on success. The countdown timer is shared by
 * the button handler, the send callback and onDestroy.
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
import com.bravevia.eth.model.profile.PhoneLoginRequest;
import com.bravevia.eth.util.ErrorMessageParser;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.PhoneValidator;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.UserService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPhoneActivity extends BaseBackActivity {


    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(BindPhoneActivity.class).intent);
    }

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.tv_choosed_country_code)
    TextView tvChoosedCountryCode;
    @BindView(R.id.edit_text_phone_number)
    EditText editTextPhoneNumber;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.edit_text_phone_code)
    EditText editTextPhoneCode;
    @BindView(R.id.edit_text_password)
    EditText editTextPassword;
    @BindView(R.id.edit_text_password_again)
    EditText editTextPasswordAgain;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    /**
     * Holds the latest countdown started by the code button; null until the first tap.
     */
    private CountDownTimer countDownTimer;
    UserService userService;
    AuthService authService;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Cancels any running countdown before the activity goes away, so its ticks no longer update
     * the button text.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void initView() {
        super.initView();
        // Both services are created here, before the request below uses userService.
        userService = ServiceFactory.createUserService();
        authService = ServiceFactory.createAuthService();
        titleLayout.getCenterTextView().setText(R.string.title_bind_phone);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // Prefills the phone field with the number the server returns; an unsuccessful response or
        // a network failure leaves the field as it was.
        userService.userPhone().enqueue(new Callback<PhoneLoginRequest>() {
            @Override
            public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                if (!response.isSuccessful()) {
                    return;
                }

                PhoneLoginRequest body = response.body();
                editTextPhoneNumber.setText(body.phone);
            }

            @Override
            public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {
            }
        });
    }

    /**
     * Both buttons share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.tv_confirm_change, R.id.tv_get_phone_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_change:
                // Checks run in a fixed order and stop at the first failure with one toast: phone
                // format, code present, password present, password length, repeated password
                // present, then both passwords equal.
                if (!PhoneValidator.isValid(editTextPhoneNumber.getText().toString())) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }
                if (Strings.isNullOrEmpty(editTextPhoneCode.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_code_hint);
                    return;
                }
                if (Strings.isNullOrEmpty(editTextPassword.getText().toString())) {
                    ToastUtils.showLong(R.string.password_signin_hint);
                    return;
                }
                // Accepted length is 6 to 16 characters inclusive, so a 5-character password is
                // rejected and a 16-character one passes.
                if (editTextPassword.getText().toString().length() < 6 || editTextPassword.getText().toString().length() > 16) {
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

                // The code is verified first, and the bind request below is sent only once this
                // call succeeds; it reads the field values again at that moment.
                authService.checkSMS(editTextPhoneNumber.getText().toString(), 3, editTextPhoneCode.getText().toString()).enqueue(new Callback<PhoneToken>() {
                    @Override
                    public void onResponse(Call<PhoneToken> call, Response<PhoneToken> response) {
                        try {
                            if (response.isSuccessful()) {

                                // Built only after the code check passes; the password goes to the
                                // server together with the phone and the verified code.
                                PhoneLoginRequest request = new PhoneLoginRequest();
                                request.phone = editTextPhoneNumber.getText().toString();
                                request.code = editTextPhoneCode.getText().toString();
                                request.pwd = editTextPassword.getText().toString();

                                userService.userPhone(request).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (response.isSuccessful()) {
                                            ToastUtils.showLong(R.string.text_complete);
                                            // The screen closes only after a successful bind, so
                                            // the inputs stay in place for a retry when the
                                            // request fails.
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
                                dismissProgressDialog();
                                // An unsuccessful check shows the message parsed from the error
                                // body; reading that body can throw IOException, which is only
                                // logged.
                                ToastUtils.showLong(ErrorMessageParser.parse(response.errorBody().string()));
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
            case R.id.tv_get_phone_code:
                // An empty number gets its own prompt, checked before the format check.
                if (Strings.isNullOrEmpty(editTextPhoneNumber.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_hint);
                    return;
                }
                if (!PhoneValidator.isValid(editTextPhoneNumber.getText().toString())) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }
                // Counts down 60 seconds in 1-second ticks. The timer starts before the SMS
                // request, so the button is disabled from the first tick while the request is in
                // flight.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetPhoneCode.setEnabled(false);
                        // Shows the hint followed by the remaining whole seconds in brackets; with
                        // 42500 ms left, the integer division gives 42.
                        tvGetPhoneCode.setText(String.format("%s%s%d%s", getResources().getString(R.string.register_sms_hint), "(", millisUntilFinished / 1000, ")"));
                    }

                    @Override
                    public void onFinish() {
                        tvGetPhoneCode.setTag(null);
                        tvGetPhoneCode.setEnabled(true);
                        tvGetPhoneCode.setText(getResources().getString(R.string.register_sms_hint));
                        tvGetPhoneCode.setAlpha(1.0f);
                    }
                };
                countDownTimer.start();

                // The number is read again here; a non-successful response only shows a toast and
                // lets the countdown keep running.
                authService.sendSMS(editTextPhoneNumber.getText().toString(), 3).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLong(R.string.send_sms_code_success_hint);
                        } else {
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // On a network failure the button is reset at once by calling onFinish
                        // directly, and the timer is cancelled so no further ticks disable it
                        // again.
                        if (countDownTimer != null) {
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                        }
                    }
                });
                break;
        }
    }
}
