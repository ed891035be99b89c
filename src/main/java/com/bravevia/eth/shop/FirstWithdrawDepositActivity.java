/*
 * Lets the user withdraw an amount to a bank card after confirming an SMS code. initView creates
 * the three services and fetches the default card. initData, which uses two of those services,
 * then fetches the phone number and the withdrawable balance. bankCard can later be replaced by a
 * code-45 ThirdBox event, and either source redraws the card panel through refreshBankCard. The
 * get-code button starts a 60-second countdown and sends the SMS. The confirm button validates
 * card, amount and code, then chains checkSMS and withdrawals, and closes the screen only when the
 * withdrawal succeeds.
 */
package com.bravevia.eth.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.google.common.primitives.Longs;
import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.model.PhoneToken;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bank.BankCardManagerActivity;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model2.BankCard;
import com.bravevia.eth.model2.WithdrawInfo;
import com.bravevia.eth.model.profile.PhoneLoginRequest;
import com.bravevia.eth.model.Wrappers.FirstBox;
import com.bravevia.eth.model.Wrappers.ThirdBox;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.util.DialogUtils;
import com.bravevia.eth.util.ErrorMessageParser;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.widget.PhoneCodeLayout;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.FinancialService;
import com.bravevia.web.sdk.base.UserService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstWithdrawDepositActivity extends BaseBackActivity {

    FinancialService financialService;
    AuthService authService;
    UserService userService;

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.panel_add_card)
    LinearLayout panelAddCard;
    @BindView(R.id.img_bank_logo)
    ImageView bankImgLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account_no)
    TextView tvAccountNo;
    @BindView(R.id.cell_linear_bank)
    LinearLayout cellLinearBank;
    @BindView(R.id.cell_input_account_transfer)
    EditText cellInputAccountTransfer;
    @BindView(R.id.phone_remind)
    PhoneCodeLayout phoneRemind;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.layout_container)
    RelativeLayout layoutContainer;
    @BindView(R.id.tv_choosed_country_code)
    TextView tvChoosedCountryCode;
    @BindView(R.id.edit_text_phone_code)
    EditText editTextPhoneCode;
    @BindView(R.id.tv_get_phone_code)
    TextView tvGetPhoneCode;

    /**
     * Null until getDefault returns a card or a code-45 event supplies one. The confirm button
     * refuses to proceed while it is null or has no card number.
     */
    BankCard bankCard;
    /**
     * Response from balance(); only canDraw is read, as the amount field's hint.
     */
    WithdrawInfo balance;
    /**
     * Filled asynchronously by the userPhone request in initData and passed to both sendSMS and
     * checkSMS. It stays null until that response arrives.
     */
    String phone;

    /**
     * Template appended to the server base URL; its %s receives the card's bankLetter in
     * refreshBankCard.
     */
    private String logoUrl = "combo.png?d=cashier&t=%s";


    /**
     * The activity itself, used by listeners and Glide calls made from inner classes.
     */
    Activity activity;

    public static void start2(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(FirstWithdrawDepositActivity.class).intent);
    }

    @Override
    public final void initView() {
        super.initView();

        activity = this;

        mContext =this;
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.first_withdraw_deposit_title);
        titleLayout.getRightTextView().setText(R.string.text_withdrawal_record);
        titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                WithdrawDepositRecordActivity.start(activity);
            }
        });
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });

        authService = ServiceFactory.createAuthService();
        userService = ServiceFactory.createUserService();
        financialService = ServiceFactory.createFinancialService();


        // Runs asynchronously; a failed request leaves bankCard as it was.
        financialService.getDefault().enqueue(new Callback<BankCard>() {
            @Override
            public void onResponse(Call<BankCard> call, Response<BankCard> response) {
                if (!response.isSuccessful())
                    return;
                // An HTTP 204 response carries no body, so there is no card to show, and
                // refreshBankCard, which dereferences bankCard, is not called.
                if (response.code() == 204)
                    return;
                bankCard = response.body();
                refreshBankCard();
            }

            @Override
            public void onFailure(Call<BankCard> call, Throwable t) {
            }
        });

    }

    @Override
    public final void initData() {
        super.initData();

        // userService and financialService are assigned in initView, which must therefore have run
        // before this method.
        userService.userPhone().enqueue(new Callback<PhoneLoginRequest>() {
            @Override
            public void onResponse(Call<PhoneLoginRequest> call, Response<PhoneLoginRequest> response) {
                if (!response.isSuccessful())
                    return;

                PhoneLoginRequest body = response.body();

                phone = body.phone;
            }

            @Override
            public void onFailure(Call<PhoneLoginRequest> call, Throwable t) {
            }
        });

        financialService.balance().enqueue(new Callback<WithdrawInfo>() {
            @Override
            public void onResponse(Call<WithdrawInfo> call, Response<WithdrawInfo> response) {
                if (!response.isSuccessful())
                    return;

                balance = response.body();
                // The withdrawable amount is shown only as a hint, so the field's text is not
                // filled in.
                cellInputAccountTransfer.setHint(MoneyUtils.formatAmount(balance.canDraw));

            }

            @Override
            public void onFailure(Call<WithdrawInfo> call, Throwable t) {
            }
        });
    }


    @Override
    public void onShowMessageEvent(FirstBox event) {
    }

    @Override
    public void onShowMessageEvent(ThirdBox event) {
         // Only code 45 is handled. Its payload is cast to BankCard and replaces the current card.
         if (event.code == 45) {
                bankCard = (BankCard) event.payload;
                refreshBankCard();
            }
    }

    @OnClick({R.id.cell_linear_bank, R.id.btn_ok, R.id.tv_get_phone_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cell_linear_bank:
                BankCardManagerActivity.start(activity);
                break;
            case R.id.btn_ok:

                // Checks run in the order card, amount, code. The first failure shows its dialog
                // and returns without sending any request.
                if (bankCard == null || Strings.isNullOrEmpty(bankCard.cardNo)) {
                    DialogUtils.createDialog(mContext, "", mContext.getString(R.string.cell_input_hint_card_select)).show();
                    return;
                }
                // The typed text is converted to cents, and Longs.tryParse returns null instead of
                // throwing for text that is not a whole number. A non-numeric result and a zero or
                // negative result both produce the same error dialog.
                String amount = MoneyUtils.parseAmountToCents(cellInputAccountTransfer.getText().toString());

                Long amountCent = Longs.tryParse(amount);
                if (amountCent == null || amountCent <= 0) {
                    DialogUtils.createDialog(mContext, "", mContext.getString(R.string.notice_error_amount)).show();
                    return;
                }

                if (Strings.isNullOrEmpty(editTextPhoneCode.getText().toString())) {
                    DialogUtils.createDialog(mContext, "", mContext.getString(R.string.phone_code_hint)).show();
                    return;
                }
                //验证短信验证码是否正确
                showProgressDialog(getString(R.string.progress_submit));
                // The progress dialog shown just before this call is dismissed on every path that
                // ends the flow. The withdrawal is requested only after checkSMS answers with a
                // success status.
                authService.checkSMS(phone, 5, editTextPhoneCode.getText().toString()).enqueue(new Callback<PhoneToken>() {
                    @Override
                    public void onResponse(Call<PhoneToken> call, Response<PhoneToken> response) {

                        try {
                            if (response.isSuccessful()) {

                                // The amount is parsed again from the field at this point, so the
                                // value sent is whatever the field holds when the SMS check
                                // returns.
                                financialService.withdrawals(bankCard.bankCardId, Longs.tryParse(MoneyUtils.parseAmountToCents(cellInputAccountTransfer.getText().toString()))).enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        try {
                                            if (response.isSuccessful()) {
                                                dismissProgressDialog();
                                                // Closing the screen is the only feedback for a
                                                // successful withdrawal.
                                                finish();
                                            } else {
                                                dismissProgressDialog();
                                                // The server's error body is read as text and turned
                                                // into a message by ErrorMessageParser. Reading it
                                                // can throw IOException, which is handled just
                                                // below.
                                                DialogUtils.createDialog(mContext, "", ErrorMessageParser.parse(response.errorBody().string())).show();
                                            }
                                        } catch (IOException e) {
                                            dismissProgressDialog();
                                            DialogUtils.createDialog(mContext, "", getString(R.string.req_msg_failed)).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        dismissProgressDialog();
                                        DialogUtils.createDialog(mContext, "", getString(R.string.req_msg_failed)).show();
                                    }
                                });

                            } else {
                                dismissProgressDialog();
                                DialogUtils.createDialog(mContext, "", ErrorMessageParser.parse(response.errorBody().string())).show();
                            }
                        } catch (IOException e) {
                            // This catch is reached only from reading the error body, after the
                            // progress dialog has already been dismissed, so the failure is only
                            // logged.
                            Logger.e(e, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<PhoneToken> call, Throwable t) {
                        dismissProgressDialog();
                        DialogUtils.createDialog(mContext, "", getString(R.string.req_msg_failed)).show();
                    }
                });


                break;
            case R.id.tv_get_phone_code:
                // Runs for 60000 ms with a tick every 1000 ms. Each tick disables the view and
                // shows the hint with the whole seconds left; for example, 42500 ms left gives the
                // hint followed by (42).
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetPhoneCode.setEnabled(false);
                        tvGetPhoneCode.setText(String.format("%s%s%d%s",
                                getResources().getString(R.string.register_sms_hint),
                                "(", millisUntilFinished / 1000, ")"));

                    }

                    @Override
                    public void onFinish() {
                        // onFinish restores the view's tag, enabled state, text and alpha. The
                        // sendSMS callbacks also call it directly to reset the view early.
                        tvGetPhoneCode.setTag(null);
                        tvGetPhoneCode.setEnabled(true);
                        tvGetPhoneCode.setText(getResources()
                                .getString(R.string.register_sms_hint));
                        tvGetPhoneCode.setAlpha(1.0f);

                    }
                }.start();
                // The SMS is requested right after the countdown starts, so a failed request must
                // undo the countdown.
                authService.sendSMS(phone, 5).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtils.showLong(R.string.send_sms_code_success_hint);
                        } else {
                            if (countDownTimer != null) {
                                // Calling onFinish resets the button at once; cancel then stops
                                // any further ticks that would disable it again.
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
        }
    }



    /**
     * Holds the latest countdown so the SMS callbacks and onDestroy can stop it. Each tap on the
     * code view replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Requires a non-null bankCard, and both callers assign it just before calling. The card
     * number is shown masked by AccountMasker, and Glide shows ic_default while the logo loads.
     */
    private void refreshBankCard() {
        tvBankName.setText(bankCard.bankName);
        tvAccountNo.setText(AccountMasker.mask(bankCard.cardNo));
        // format into a local copy so the URL template stays usable when another card is chosen
        String url = String.format(getString(R.string.server_base_url) + logoUrl, bankCard.bankLetter);
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_default)).into(bankImgLogo);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_first_withdraw_deposit;
    }
}
