/*
 * Second step of adding a bank card: the user types a card number and holder name, and the number
 * is checked against a lookup endpoint on the app server. While typing, a TextWatcher regroups the
 * digits into blocks of four separated by spaces and keeps the cursor in place. The Next tap
 * strips the spaces and checks both inputs. It then sends an OkHttp GET, and on a positive JSON
 * reply it builds an Option that BankCardEdit3Activity receives as an extra. The screen finishes
 * when event code 44 arrives.
 */
package com.bravevia.eth.bank;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.AppContext;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model2.Option;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.DialogUtils;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.FinancialService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡Activity
 * <p/>
 */
public class BankCardEdit2Activity extends BaseBackActivity {

    private CommonTitleBar titleLayout;

    private TextView mNextActionTv;

    EditText cardNo;
    EditText accountName;
    /**
     * Chooses the title: 2 for add, 3 for edit. It stays -1 until initInputMethod reads the intent
     * extra.
     */
    int operateType = -1;
    FinancialService financialService;

    private boolean isLoading = false;
    /**
     * Relative path appended to the server_base_url string resource. %s takes the card number with
     * spaces removed.
     */
    String cardQueryUrl = "validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=%s&cardBinCheck=true";
    private String cashierUrl = "https://apimg.alipay.com/combo.png?d=cashier&t=%s";

    /**
     * Lookup result for the card entered. It is rebuilt on every parsed reply and passed on to
     * step three.
     */
    Option info;

    /**
     * Raw body of the last lookup reply, written from the OkHttp callback thread.
     */
    String responseBody = "";

    /**
     * Always opens the screen in add mode by passing operate_type 2.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(BankCardEdit2Activity.class).putExtra("operate_type", 2).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_bank_card_2;
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();

        titleLayout = (CommonTitleBar) findViewById(R.id.title_layout);
        mNextActionTv = (TextView) findViewById(R.id.tv_next_action);
        cardNo = (EditText) findViewById(R.id.et_account_no);
        accountName = (EditText) findViewById(R.id.et_account_name);
        mNextActionTv = (TextView) findViewById(R.id.tv_next_action);

        context = this;

        financialService = ServiceFactory.createFinancialService();
        String title = "";
        // Defaults to 2 when the extra is absent. Any value other than 2 or 3 leaves the title
        // empty.
        operateType = getIntent().getIntExtra("operate_type", 2);
        switch (operateType) {
            case 2:
                title = getString(R.string.first_withdraw_deposit_add);
                break;
            case 3:
                title = getString(R.string.first_withdraw_deposit_edit);
                break;
        }

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // Groups the card number into blocks of four digits while typing
        cardNo.addTextChangedListener(new TextWatcher() {
            // lastLength and spaceCount describe the text before an edit, and buffer holds the
            // text after it. formatting marks that afterTextChanged should rewrite the field.
            int lastLength = 0;
            int currentLength = 0;
            boolean formatting = false;
            int cursorPos = 0;
            private char[] chars;
            private StringBuffer buffer = new StringBuffer();
            int spaceCount = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastLength = charSequence.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCount = 0;
                // Counts the spaces in the old text. afterTextChanged compares this count with the
                // spaces it inserts to decide how far to move the cursor.
                for (int j = 0; j < charSequence.length(); j++) {
                    if (charSequence.charAt(j) == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                currentLength = charSequence.length();
                buffer.append(charSequence.toString());
                // No reformat happens when the length is unchanged or at most three, since no
                // space is due before the fifth character. Checking formatting also handles
                // re-entry: the setText in afterTextChanged fires this watcher again while
                // formatting is still true, so the nested pass resets it to false and does not
                // reformat a second time.
                if (currentLength == lastLength || currentLength <= 3 || formatting) {
                    formatting = false;
                } else {
                    formatting = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (formatting) {
                    cursorPos = cardNo.getSelectionEnd();
                    int i = 0;
                    // Removes every space. i advances only when nothing was deleted, so adjacent
                    // spaces are all caught.
                    while (i < buffer.length()) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    int spaceCount = 0;
                    // Positions 4, 9, 14 and 19 are tested as the buffer grows, so each space
                    // lands after four digits; for example, 12345678 becomes 1234 5678. The loop
                    // bound is re-read on every pass, so each inserted space extends it.
                    for (int pos = 0; pos < buffer.length(); pos = pos + 1) {
                        if (pos == 4 || pos == 9 || pos == 14 || pos == 19) {
                            buffer.insert(pos, ' ');
                            spaceCount++;
                        }
                    }
                    // Typing 5 after 1234 adds one space where there was none, so the cursor moves
                    // from 5 to 6, past the new space. When spaces are lost on deletion, the
                    // cursor is not moved back.
                    if (spaceCount > this.spaceCount) {
                        cursorPos += (spaceCount - this.spaceCount);
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String result = buffer.toString();

                    // The cursor is clamped because setSelection throws for a position outside the
                    // text.
                    if (cursorPos > result.length()) {
                        cursorPos = result.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }
                    // This re-enters the watcher (see the formatting check in onTextChanged).
                    // formatting is cleared only afterwards.
                    cardNo.setText(result);
                    Editable editable1 = cardNo.getText();
                    cardNo.setSelection(cursorPos);
                    formatting = false;
                }
            }
        });

        mNextActionTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                final BankCardEdit2Activity activity = BankCardEdit2Activity.this;
                String input = activity.cardNo.getText().toString().trim();
                if (Strings.isNullOrEmpty(input)) {
                    DialogUtils.createDialog(activity.context, "", activity.context.getString(R.string.cell_input_hint_card_no)).show();
                    return;
                }
                // Strips the spaces the formatter added, so the lookup and step three get digits
                // only.
                final String cardNo = input.replaceAll(" ", "");

                final String accountName = activity.accountName.getText().toString().trim();
                if (Strings.isNullOrEmpty(accountName)) {
                    DialogUtils.createDialog(activity.context, "", activity.context.getString(R.string.cell_input_hint_account_name)).show();
                    return;
                }

                String queryUrl = String.format(activity.getString(R.string.server_base_url) + activity.cardQueryUrl, cardNo);
                // Checked after the URL is built but before any request. When offline, the
                // tip_network_error resource goes to AppContext and nothing is sent.
                if (!KeyboardUtil.isNetworkConnected()) {
                    AppContext.setResFlagOff(R.string.tip_network_error);
                    return;
                }

                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder().url(queryUrl).build();

                activity.showProgressDialog("正在验证");
                // enqueue runs the call off the main thread, and both callbacks arrive off it too.
                // This is why the dialogs are posted through runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        activity.dismissProgressDialog();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.createDialog(activity.context, "", activity.context.getString(R.string.req_msg_failed)).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        activity.dismissProgressDialog();
                        // A reply that is not successful closes the response and returns with no
                        // message to the user.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }


                        try {
                            activity.responseBody = response.body().string();

                            if (!TextUtils.isEmpty(activity.responseBody)) {
                                JSONObject object;
                                try {
                                    // getString and getBoolean throw JSONException when cardType,
                                    // bank, validated or stat is missing. The exception is logged
                                    // and no next step opens.
                                    object = new JSONObject(activity.responseBody);

                                    activity.info = new Option();
                                    activity.info.hint = object.getString("cardType");
                                    activity.info.description = object.getString("bank");
                                    activity.info.checked = object.getBoolean("validated");
                                    activity.info.note = object.getString("stat");

                                    // The name and digits typed here travel with the lookup
                                    // result, so step three does not ask for them again.
                                    activity.info.label = accountName;
                                    activity.info.value = cardNo;

                                    // A reply with validated false ends silently. When validated,
                                    // any cardType other than DC (compared case-insensitively)
                                    // shows the cell_input_hint_bank_card dialog instead of
                                    // continuing.
                                    if (activity.info.checked) {
                                        if (!activity.info.hint.equalsIgnoreCase("DC")) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DialogUtils.createDialog(activity.context, "", activity.context.getString(R.string.cell_input_hint_bank_card)).show();
                                                }
                                            });
                                            return;
                                        }

                                        BankCardEdit3Activity.start(activity.context, activity.info);
                                    }
                                } catch (JSONException e) {
                                    Logger.e(e, "");
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e, "");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onShowMessageEvent(Wrappers.FirstBox FirstBox) {
        // BankCardEdit3Activity posts code 44 after a card is added, so this step closes too.
        if (FirstBox.code == 44) {
            finish();
        }
    }
}
