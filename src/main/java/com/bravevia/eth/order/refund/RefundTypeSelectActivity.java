/*
 * Lets the user choose between a refund with goods returned and a refund only for one order item,
 * then hands the choice to RefundApplyingActivity. start packs the order id, item id and paid
 * amount into the intent, and initView reads them back into fields that the two click listeners
 * pass on. Each choice finishes this screen once the next one is started.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.util.IntentBuilder;

public class RefundTypeSelectActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.layout_type_refund_with_goods)
    LinearLayout layoutTypeRefundWithGoods;
    @BindView(R.id.layout_type_refund_only)
    LinearLayout layoutTypeRefundOnly;

    /**
     * Holds the activity itself so the anonymous listeners can pass it on as a Context.
     */
    Context context;

    String orderItemId = "";
    String orderId = "";

    /**
     * The item's paid amount as the caller gave it, or 0 when the extra is missing.
     */
    long realPayAmount = 0;

    boolean refundOnly = false;

    /**
     * refund_only is always put as false here; the two choices below pass their own flag instead
     * of reading this field.
     */
    public static void start(Context context, String oid, String orderItemId, long realPayAmount) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.putExtra("oid", oid)
                .putExtra("order_item_real_pay", realPayAmount)
                .putExtra("order_item_id", orderItemId)
                .putExtra("refund_only", false)
                .setClass(RefundTypeSelectActivity.class)
                .intent);
    }

    @Override
    public final void initView() {
        super.initView();

        context = this;
        // getStringExtra returns null for an absent extra, which replaces the "" defaults of these
        // fields.
        orderId = getIntent().getStringExtra("oid");
        orderItemId = getIntent().getStringExtra("order_item_id");
        refundOnly = getIntent().getBooleanExtra("refund_only", false);
        realPayAmount = getIntent().getLongExtra("order_item_real_pay", 0);

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(getString(R.string.text_choose_service));
        // The debouncing listener drops repeated taps in quick succession, so a double tap does
        // not run the action twice.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });


        layoutTypeRefundWithGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // false requests a refund with goods returned.
                RefundApplyingActivity.start(context, orderId, orderItemId, realPayAmount, false);
                // Finishing removes the chooser from the back stack, so pressing back on the
                // application screen does not return here.
                finish();
            }
        });

        layoutTypeRefundOnly.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // true requests a refund only, without returning goods.
                RefundApplyingActivity.start(context, orderId, orderItemId, realPayAmount, true);

                finish();
            }
        });



    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_refund_type_select;
    }
}
