/*
 * Lets the signed-in user replace the account's phone number. initWidget loads the current number
 * into tvOldPhone and enables the confirm button only once that load succeeds. The send-code
 * button validates the new number, starts a 60-second countdown and requests an SMS code. The
 * confirm button validates number, code and password, verifies the code with checkSMS and only
 * then calls changePhone, closing the screen on success. countDownTimer is shared by the click
 * handler, the SMS callbacks and onDestroy.
 */
package com.bravevia.eth.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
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

public class ChangePhoneActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_confirm_change)
    TextView tvConfirmChange;
    /**
     * Both clients are null until initWidget assigns them, and every request below is enqueued on
     * them.
     */
    UserService userService;
    AuthService authService;

    /**
     * Replaced on each accepted send-code tap; read by the SMS callbacks to unlock the button
     * early and by onDestroy to stop ticks.
     */
    private CountDownTimer countDownTimer;

    @Override
    public final int getContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        userService = ServiceFactory.createUserService();
        authService = ServiceFactory.createAuthService();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.settings_change_phone);
        // The debouncing listener drops further taps until its posted re-enable runs, so one burst
        // of taps calls onBackPressed once.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // The result feeds both the display and the same-number check on send-code. A
        // non-successful response returns early and leaves the views as the layout set them; a
        // transport failure disables confirm.
        userService.userPhone().enqueue(new Callback<PhoneLoginRequest>() {
            @Override
            public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                PhoneLoginRequest request = response.body();
                tvOldPhone.setText(request.phone);
                tvConfirmChange.setEnabled(true);
            }

            @Override
            public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {
                tvConfirmChange.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.tv_get_phone_code, R.id.tv_confirm_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                // Three checks run in order before any timer or request starts: empty, format,
                // then equality with the displayed old number. Each check returns with its own
                // toast.
                if (Strings.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_hint);
                    return;
                }
                if (!PhoneValidator.isValid(etPhone.getText().toString())) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }
                // The raw field text is compared to tvOldPhone's text exactly, so both must be
                // written in the same format for a match.
                if (etPhone.getText().toString().equals(tvOldPhone.getText().toString())) {
                    ToastUtils.showLong(R.string.toast_input_old_new_right_phone);
                    return;
                }
                // The timer counts 60000 ms in 1000 ms steps, and each tick disables the button
                // and shows whole seconds left. For example, 59500 / 1000 gives 59, shown as the
                // hint followed by "(59)". It starts before sendSMS, so the button stays locked
                // while the request is in flight.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetPhoneCode.setEnabled(false);
                        tvGetPhoneCode.setText(String.format("%s%s%d%s", getResources().getString(R.string.register_sms_hint), "(", millisUntilFinished / 1000L, ")"));
                    }

                    @Override
                    public void onFinish() {
                        // This restores the enabled state, plain label and full opacity. The SMS
                        // callbacks also call it directly when sending fails.
                        tvGetPhoneCode.setTag(null);
                        tvGetPhoneCode.setEnabled(true);
                        tvGetPhoneCode.setText(getResources().getString(R.string.register_sms_hint));
                        tvGetPhoneCode.setAlpha(1f);
                    }
                }.start();
                // The code goes to the newly typed number, and the same second argument 3 is
                // passed to checkSMS on confirm.
                authService.sendSMS(etPhone.getText().toString(), 3).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLong(R.string.send_sms_code_success_hint);
                        } else {
                            // Calling onFinish by hand unlocks the button at once, and cancel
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
            case R.id.tv_confirm_change:
                //判断手机号
                if (Strings.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_hint);
                    return;
                }
                if (!PhoneValidator.isValid(etPhone.getText().toString())) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }
                //判断验证码
                if (Strings.isNullOrEmpty(etAuthCode.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_code_hint);
                    return;
                }
                //判断密码
                if (Strings.isNullOrEmpty(etPassword.getText().toString())) {
                    ToastUtils.showLong(R.string.password_signin_hint);
                    return;
                }
                // Lengths 6 to 16 inclusive pass, while 5 or 17 characters show password_notice.
                if ((etPassword.getText().toString().length() < 6) || (etPassword.getText().toString().length() > 16)) {
                    ToastUtils.showLong(R.string.password_notice);
                    return;
                }
                // The dialog stays up across both requests, and every completion path below
                // dismisses it.
                showProgressDialog(getString(R.string.progress_submit));
                // changePhone is sent only after checkSMS succeeds, and it carries the new number
                // and the typed password. The PhoneToken body is not read on this path.
                authService.checkSMS(etPhone.getText().toString(), 3, etAuthCode.getText().toString()).enqueue(new Callback<PhoneToken>() {
                    @Override
                    public void onResponse(Call<PhoneToken> call, Response<PhoneToken> response) {
                        try {
                            if (response.isSuccessful()) {
                                // The fields are read again when checkSMS answers, so edits made
                                // meanwhile are what gets sent.
                                userService.changePhone(etPhone.getText().toString(), etPassword.getText().toString()).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        if (!response.isSuccessful()) {
                                            dismissProgressDialog();
                                            ToastUtils.showLong(R.string.req_msg_failed);
                                            return;
                                        }
                                        ToastUtils.showLong(R.string.text_complete);
                                        dismissProgressDialog();
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                        dismissProgressDialog();
                                    }
                                });
                            } else {
                                dismissProgressDialog();
                                // Reading the error body can throw IOException. In that case the
                                // catch below shows the generic toast after the dialog has already
                                // closed.
                                ToastUtils.showLong(ErrorMessageParser.parse(response.errorBody().string()));
                            }
                        } catch (IOException e) {
                            ToastUtils.showLong(R.string.req_msg_failed);
                            Logger.e(e, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<PhoneToken> call, Throwable t) {
                        dismissProgressDialog();
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps pending ticks from writing into views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Starts this screen from the given context, using an intent built by IntentBuilder for this
     * class.
     */
    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(ChangePhoneActivity.class).intent);
    }
}
