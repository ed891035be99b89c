/*
 * Payment screen. start opens it for a result with the order id. initData wraps that id in a
 * PayOrderInfo preset to WeChat Pay and shows a PayTypeFragment for it. Leaving by back goes
 * through a confirmation dialog, and the activity serves as the fragment's PayHostActivity.
 */
package com.bravevia.eth.pay.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.h.a.payment.PayOrderInfo;
import com.bravevia.eth.h.a.payment.PayTypeInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;

/**
 * 支付页面
 */

public class PayActivity extends BaseActivity implements PayTypeFragment.PayHostActivity {
    private static final String TAG = PayActivity.class.getName();
    private PayTypeFragment fragment;

    Context context;

    private String orderId;

    public static void start(Activity context, String orderId) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        // Request code 1001 is what the caller's onActivityResult sees when this screen finishes;
        // the order id travels under the ORDER_ID extra that initData reads.
        context.startActivityForResult(builder
                .setClass(PayActivity.class)
                .putExtra("ORDER_ID", orderId)
                .intent, 1001);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        super.initData();
        context = this;
        orderId = getIntent().getStringExtra("ORDER_ID");
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.orderId = orderId;

        PayTypeInfo payTypeInfo = new PayTypeInfo();
        payTypeInfo.description = "";
        payTypeInfo.name = "微信支付";
        // Until it is changed, the order carries WeChat Pay as its payment type, with an empty
        // description.
        payTypeInfo.type = PayType.WECHATPAY.code;
        payOrderInfo.payType = payTypeInfo;

        fragment = PayTypeFragment.newInstance(payOrderInfo);

        // commitAllowingStateLoss lets the replace go through even after state is saved, at the
        // cost of the transaction not being kept if that state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();


    }

    /**
     * Back does not leave at once: only the dialog's positive button runs the default back
     * handling, which finishes the activity; cancel keeps the user on the page.
     */
    @Override
    public void onBackPressed() {
        (new MaterialDialog.Builder(context))
                .backgroundColor(-1)
                .title(R.string.dialog_title_quit_payment)
                .titleGravity(GravityEnum.CENTER)
                .content(R.string.dialog_message_quit_payment)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PayActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox event) {

    }
}
