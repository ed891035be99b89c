/*
 * Last step of adding a bank card: asks for a phone number and submits it through
 * FinancialService.addCard. The request also carries the card number, holder name and bank from
 * the Option extra sent by BankCardEdit2Activity. On success it posts event code 44 on the
 * EventBus and finishes; code 44 closes the earlier step and refreshes the card manager. Failures
 * stay on this screen and show a toast.
 */
package com.bravevia.eth.bank;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model2.Option;
import com.bravevia.eth.g.model.BankCard;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.ErrorMessageParser;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.PhoneValidator;
import com.bravevia.web.sdk.base.FinancialService;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定银行卡Activity
 * <p/>
 */
public class BankCardEdit3Activity extends BaseBackActivity {

    private CommonTitleBar titleLayout;

    private TextView mNextActionTv;


    private EditText phoneInput;
    FinancialService financialService;

    /**
     * Read from the validate extra in initInputMethod. The Next tap dereferences it, so the screen
     * must be opened through start.
     */
    Option cardInfo;

    /**
     * The Option carries the lookup result from BankCardEdit2Activity. value is the card number,
     * label the account name, description the bank. It travels as a Serializable extra.
     */
    public static void start(Context context, Option object) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(BankCardEdit3Activity.class).putExtra("validate", object).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_bank_card_3;
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();

        titleLayout = (CommonTitleBar) findViewById(R.id.title_layout);
        phoneInput = (EditText) findViewById(R.id.et_account_phone);
        mNextActionTv = (TextView) findViewById(R.id.tv_next_action);

        financialService = ServiceFactory.createFinancialService();

        cardInfo = (Option) getIntent().getSerializableExtra("validate");

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText("联系方式");
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        mNextActionTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // An empty field and an invalid number get different toasts. The number is sent as
                // typed, without trimming.
                if (Strings.isNullOrEmpty(phoneInput.getText().toString())) {
                    ToastUtils.showLong(R.string.phone_hint);
                    return;
                }
                String phone = phoneInput.getText().toString();
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.showLong(R.string.toast_input_right_phone);
                    return;
                }

                // This BankCard is the request model from the g.model package, not the model2 type
                // shown in the card list.
                BankCard bankCard = new BankCard();
                bankCard.phone = phone;
                bankCard.number = cardInfo.value;
                bankCard.name = cardInfo.label;
                // code is always sent empty. The bank from the lookup's "bank" field goes in
                // bankLetter.
                bankCard.code = "";
                bankCard.bankLetter = cardInfo.description;

                financialService.addCard(bankCard).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // Code 44 is what BankCardEdit2Activity and BankCardManagerActivity
                            // watch for: the first finishes, the second refreshes its card list.
                            EventBus.getDefault().post(new Wrappers.FirstBox(44));
                            finish();
                            return;
                        }

                        try {
                            // An OkHttp response body can be read only once. If reading it fails,
                            // the generic req_msg_failed text is shown instead.
                            ToastUtils.showLong(ErrorMessageParser.parse(response.errorBody().string()));
                        } catch (IOException e) {
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Reached on network or conversion failures, where there is no HTTP reply
                        // to parse.
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });
            }
        });
    }

    /**
     * Does nothing. This screen finishes itself right after posting code 44.
     */
    @Override
    public void onShowMessageEvent(Wrappers.FirstBox FirstBox) {

    }
}
