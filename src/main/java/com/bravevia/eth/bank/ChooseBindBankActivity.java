/*
 * Lists the bank cards bound to the account, using the base RecyclerView activity with a
 * BankCardAdapter. Each refresh calls FinancialService.getCardBind and hands the reply to the
 * callback inherited from BaseRecyclerViewActivity. The activity itself is the adapter's
 * BankCardView listener, so the row taps come back to the three methods below.
 */
package com.bravevia.eth.bank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.BankCard;
import com.bravevia.web.sdk.base.FinancialService;

/**
 * 已绑定的银行卡列表
 * <p/>
 */
public class ChooseBindBankActivity extends BaseRecyclerViewActivity<BankCard> implements BankCardView {

    FinancialService financialService;

    @Override
    public final void initViews() {
        super.initViews();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText("选择作品");

        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();

        financialService = ServiceFactory.createFinancialService();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // The reply goes to the callback field of BaseRecyclerViewActivity, not to a handler in
        // this class.
        financialService.getCardBind()
                .enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<BankCard> createAdapter() {
        // Passes this twice: as the Context for inflating rows and as the listener that receives
        // row taps.
        return new BankCardAdapter(this, this);
    }


    @Override
    public final void showDeleteDialog(BankCard data) {

    }

    @Override
    public final void setDefault(BankCard data) {

    }

    @Override
    public final void selectCard(BankCard data) {
    }
}
