/*
 * Shows one earning record passed in through the intent, and builds the screen from the record's
 * earningType and, for type 3, its status and state. initView reads the record and sets up the
 * title bar, with an optional link to an order or refund detail screen. It then writes the
 * headline amount from getHtNlText and appends label/value rows through the add*Row helpers. Rows
 * appear in layoutContainer in the order the helpers are called, and a row whose label or value is
 * null or empty is left out. Types outside 0 to 4 get only the title bar and the headline amount.
 */
package com.bravevia.eth.shop;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.g.model.EarningRecord;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.SellerOrderDetailActivity;
import com.bravevia.eth.order.refund.RefundResultActivity;
import com.bravevia.eth.util.IntentBuilder;

public class AccountBalanceDetailActivity extends BaseActivity {
    /**
     * Intent key under which start stores the record and initView reads it back.
     */
    public static String EXTRA_RECORD = "RECORD";

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.tv_income_payment_price)
    TextView tvIncomePaymentPrice;
    @BindView(R.id.ll_withdraw_deposit_fail)
    LinearLayout llWithdrawDepositFail;
    @BindView(R.id.view_stub_payment)
    ViewStub viewStubPayment;
    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    /**
     * Set once in initView and read by the click listeners, which run later.
     */
    EarningRecord record;
    /**
     * Holds the activity itself so the anonymous listeners can pass it to the start methods of
     * other screens.
     */
    Context context;

    public static void start(Context context, EarningRecord earningRecord) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        // The record travels as a Serializable extra, which initView reads back with
        // getSerializableExtra.
        context.startActivity(builder.setClass(AccountBalanceDetailActivity.class)
                .putExtra(EXTRA_RECORD, earningRecord).intent);
    }

    @Override
    public final void initView() {
        super.initView();

        context = this;
        record = (EarningRecord) getIntent().getSerializableExtra(EXTRA_RECORD);

        // Without a record the method returns before the title bar or any row is set up.
        if (record == null)
            return;

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_income_payment_detail);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });

        // Types 1 and 2 link to the seller order detail and type 0 to the refund result, both
        // keyed by earningObjectId. Other types leave the right text view untouched.
        if (record.earningType == 2 || record.earningType == 1) {
            titleLayout.getRightTextView().setText(R.string.text_order_detail);
            titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    SellerOrderDetailActivity.start(context, record.earningObjectId);
                }
            });
        } else if (record.earningType == 0) {
            titleLayout.getRightTextView().setText(R.string.text_refund_order_detail);
            titleLayout.getRightTextView().setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    RefundResultActivity.start(context, record.earningObjectId);
                }
            });
        }

        if (record == null)
            return;

        // The headline amount is set for every type before the type-specific rows below.
        tvIncomePaymentPrice.setText(getHtNlText(record));

        switch (record.earningType) {
            case 0:
                // A ViewStub can be inflated only once. Each case inflates it at most one time,
                // and only cases 0, 1 and 2 do so, so types 3 and 4 never show the price panel.
                View viewRefund = viewStubPayment.inflate();

                TextView tvReadPrice = viewRefund.findViewById(R.id.tv_real_price);
                TextView tvPlatformCharge = viewRefund.findViewById(R.id.tv_platform_service_charge);
                // If formatting throws, the exception is swallowed and the two price views keep
                // their layout text, while the remaining rows are still added.
                try {
                    tvReadPrice.setText(getString(R.string.text_suffix_yuan_income
                            , MoneyUtils.formatAmount(record.realPay)));
                    tvPlatformCharge.setText(getString(R.string.text_suffix_yuan_reduce
                            , MoneyUtils.formatAmount(record.serviceFee)));
                } catch (Exception e) {

                }


                addTypeRow(record);
                View viewRefundNum = addOrderNumberRow(record);
                if (viewRefundNum != null) {
                    viewRefundNum.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
                addBalanceRow(record);
                // Type 0 rows are type, order number, balance, then createTime under the
                // refund-time label.
                addInfoRow(getString(R.string.text_craftsmen_status_refundtm), TimeUtils.formatDateTime(record.createTime));
                break;
            case 1:
            case 2:
                View view = viewStubPayment.inflate();

                TextView tvReadPrice2 = view.findViewById(R.id.tv_real_price);
                TextView tvPlatformCharge2 = view.findViewById(R.id.tv_platform_service_charge);
                try {
                    tvReadPrice2.setText(getString(R.string.text_suffix_yuan_income
                            , MoneyUtils.formatAmount(record.realPay)));
                    tvPlatformCharge2.setText(getString(R.string.text_suffix_yuan_reduce
                            , MoneyUtils.formatAmount(record.serviceFee)));
                } catch (Exception e) {

                }


                addTypeRow(record);
                View viewIncome = addOrderNumberRow(record);
                if (viewIncome != null) {
                    viewIncome.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
                addBalanceRow(record);
                addInfoRow(getString(R.string.text_income_payment_income_time), TimeUtils.formatDateTime(record.createTime));
                break;
            case 3:
                // The failure block is shown only when state is false; otherwise it keeps its
                // layout visibility.
                if (!record.state) {
                    llWithdrawDepositFail.setVisibility(View.VISIBLE);
                }
                addTypeRow(record);
                // Type 3 shows the record's own id as its number, not earningObjectId.
                View viewWithdraw = addInfoRow(getString(R.string.text_withdraw_deposit_number), record.id);
                if (viewWithdraw != null) {
                    viewWithdraw.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
                addBalanceRow(record);
                addInfoRow(getString(R.string.text_income_payment_apply_time), TimeUtils.formatDateTime(record.createTime));
                break;
            case 4:
                // Type 4 gets only the type and balance rows, with no time row.
                addTypeRow(record);
                addBalanceRow(record);
                break;
        }
    }

    private void addTypeRow(EarningRecord record) {
        addInfoRow(getString(R.string.text_income_payment_type), record.desc);
    }

    /**
     * The balance value is wrapped with text_prefix_rmb. If formatting remain throws, the row is
     * skipped.
     */
    private void addBalanceRow(EarningRecord record) {
        try {
            addInfoRow(getString(R.string.text_income_payment_balance), getString(R.string.text_prefix_rmb, MoneyUtils.formatAmount(record.remain)));
        } catch (Exception e) {

        }

    }

    /**
     * Returns the inflated row, or null when earningObjectId is null or empty, which is why
     * callers test the result before attaching a listener.
     */
    private View addOrderNumberRow(EarningRecord record) {
        return addInfoRow(getString(R.string.text_platform_charge_order_number), record.earningObjectId);
    }


    /**
     * Picks the headline text resource from the type and, for type 3, from status, fills it with
     * the formatted amount and parses it as HTML. For example, earningType 3 with status 4 uses
     * text_income_payment_withdraw_failure. Type 3 with status 1, like every other type, falls
     * back to text_income_payment_income.
     */
    private Spanned getHtNlText(EarningRecord forum) {

        String sNlPrice = MoneyUtils.formatAmount(forum.amount);

        Spanned sendSpanned;
        if (forum.earningType == 3) {
            switch (forum.status) {
                case 0:
                    sendSpanned = Html.fromHtml(getString(R.string.text_income_payment_withdraw, sNlPrice));
                    break;
                case 3:
                    sendSpanned = Html.fromHtml(getString(R.string.text_income_payment_withdraw_success, sNlPrice));
                    break;
                case 4:
                    sendSpanned = Html.fromHtml(getString(R.string.text_income_payment_withdraw_failure, sNlPrice));
                    break;
                default:
                    sendSpanned = Html.fromHtml(getString(R.string.text_income_payment_income, sNlPrice));
                    break;
            }
        } else {
            sendSpanned = Html.fromHtml(getString(R.string.text_income_payment_income, sNlPrice));
        }

        return sendSpanned;
    }

    private View addInfoRow(String key, String value) {
        // Guava's isNullOrEmpty treats null and empty alike, so a missing value drops the whole
        // row instead of showing a blank.
        if (Strings.isNullOrEmpty(key) || Strings.isNullOrEmpty(value)) {
            return null;
        }

        // Inflating with attachToRoot false lets the row take its layout params from
        // layoutContainer; the addView below is what actually places it at the end.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.item_income_payment, layoutContainer, false);
        TextView textView1 = (TextView) view.findViewById(R.id.textview1);
        textView1.setText(key);
        TextView textView2 = (TextView) view.findViewById(R.id.textview2);
        textView2.setText(value);
        layoutContainer.addView(view);
        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_account_balance_detail;
    }
}
