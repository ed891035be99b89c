/*
 * Shows the pay-success screen. initData reads the balance id, trade type and step flag from the
 * intent and sets up the gradient title bar, whose left view acts as back. It then lists the
 * PayOrderInfo passed in the intent through a MultiTypeAdapter with a PaySuccessViewBinder. The
 * activity itself is the binder's PayListItem host.
 */
package com.bravevia.eth.pay.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.h.a.payment.PayOrderInfo;
import com.bravevia.eth.pay.adapter.listener.PayListItem;
import com.bravevia.eth.pay.adapter.viewbinder.PaySuccessViewBinder;
import com.bravevia.eth.ui.empty.EmptyLayout;

import java.util.Collections;

import me.drakeet.multitype.MultiTypeAdapter;

public class PaySuccessActivity extends BaseActivity implements PayListItem {

    Context context;
    @BindView(R.id.titleLayout)
    CommonTitleBar titleLayout;
    @BindView(R.id.tv_pay_confirm)
    TextView tvPayConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout emptyLayout;

    MultiTypeAdapter adapter;

    private String balanceId;
    private String tradeType;
    private boolean isStepPayment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData() {
        super.initData();
        context = this;
        balanceId = getIntent().getStringExtra("BALANCE_ID");
        tradeType = getIntent().getStringExtra("TRADE");
        // STEP defaults to false when the extra is absent.
        isStepPayment = getIntent().getBooleanExtra("STEP", false);

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_pay_success);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Routes the title bar's back control through the normal back handling, the same
                // path as the system back key.
                onBackPressed();
            }
        });

        adapter = new MultiTypeAdapter();

        // MultiTypeAdapter picks the binder by item class, so the extra must be a PayOrderInfo to
        // be rendered by PaySuccessViewBinder.
        adapter.register(PayOrderInfo.class, new PaySuccessViewBinder(this));
        // The list shows the paid order that PayTypeFragment passes under "PAY_INFO".
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // singletonList gives an immutable one-row list.
        adapter.setItems(Collections.singletonList(getIntent().getSerializableExtra("PAY_INFO")));

    }
}
