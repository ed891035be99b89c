/*
 * Lists the user's earning records in a paged recycler view inherited from
 * BaseRecyclerViewActivity, and opens a detail screen for the tapped record. initView creates the
 * FinancialService that onRefreshRequested later uses, so it must run before any page is loaded.
 * Each page is fetched with myRecord and delivered to the inherited callback.
 */
package com.bravevia.eth.shop;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.g.model.EarningRecord;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.FinancialService;

public class AccountBalanceActivity extends BaseRecyclerViewActivity {

    FinancialService financialService;

    @Override
    public final void onItemClick(Object object, int position) {
        // The cast holds because createAdapter supplies a MyRecordAdapter typed on EarningRecord.
        EarningRecord record = (EarningRecord) object;
        AccountBalanceDetailActivity.start(getContext(), record);
    }

    @Override
    public final BaseRecyclerAdapter<EarningRecord> createAdapter() {
        return new MyRecordAdapter(getContext());
    }

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AccountBalanceActivity.class).intent);
    }

    @Override
    public final void initView() {
        super.initView();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.account_balance_title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        financialService = ServiceFactory.createFinancialService();
    }


    @Override
    public final void initData() {
        super.initData();

    }


    @Override
    public final void onRefresh() {
        // refreshing must be set before the call below, because onRefreshRequested reads it to
        // pick the page token.
        refreshing=true;
        adapter.setLoadState(5,true);
        onRefreshRequested();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();

        // a refresh starts from the first page, otherwise continue from the last page token
        String token = refreshing ? "" : pageData.nextPageToken;

        // The request runs asynchronously, and its result goes to the callback shared with the
        // base class.
        financialService.myRecord(token).enqueue(callback);
    }

}
