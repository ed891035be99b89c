/*
 * Shows a paged list of withdrawal vouchers loaded from the financial service and lets the user
 * cancel one from its row. initInputMethod sets up the title bar and assigns the service that both
 * list loading and cancellation use. A pull-to-refresh sets refreshing, so the request sends an
 * empty index; later loads send pageData.nextPageToken. Cancelling asks for confirmation, posts
 * the cancel request, and on success calls autoRefresh so the list is reloaded with the voucher's
 * new status.
 */
package com.bravevia.eth.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.g.model.ErrorResponse;
import com.bravevia.eth.g.model.Voucher;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.FinancialService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawDepositRecordActivity extends BaseRecyclerViewActivity implements WithdrawDepositRecordAdapter.ItemCancelListener {
    /**
     * Assigned in initInputMethod and used by every request this screen makes, so it must be set
     * before the first load.
     */
    FinancialService service;

    /**
     * Builds an explicit intent for this screen through IntentBuilder, using the caller's context,
     * and starts it; no extras are passed.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(WithdrawDepositRecordActivity.class)
                .intent);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        // Passing this activity as the cancel listener routes a row's cancel tap to onCancel
        // below.
        return new WithdrawDepositRecordAdapter(getContext(), this);
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_withdrawal_record);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        service = ServiceFactory.createFinancialService();
    }

    @Override
    public final void onRefresh() {
        // Setting refreshing makes onRefreshRequested ask for the start of the list instead of the
        // next page.
        refreshing = true;
        adapter.setLoadState(5, true);
        onRefreshRequested();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // When refreshing, the index is empty; otherwise the token saved from the previous page is
        // sent so the next page follows it.
        String index = refreshing ? "" : pageData.nextPageToken;
        // The response goes to the base class's shared callback, which fills the adapter and page
        // data.
        service.cashRecord(index).enqueue(callback);
    }

    @Override
    public final void onItemClicked(Object item, int position) {

    }

    @Override
    public final void onCancel(Object item) {
        // The cast relies on the adapter passing only Voucher items to onCancel.
        final Voucher voucher = (Voucher) item;
        DialogBuilder.confirm(getContext())
                .content(getString(R.string.cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only after the user confirms, and identifies the withdrawal by
                        // voucher.id.
                        service.cancelWithdrawalsApply(voucher.id).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // Reloads the list so the cancelled voucher shows its new
                                    // status and loses its cancel button.
                                    autoRefresh();
                                } else {
                                    try {
                                        // On an error status, the JSON error body is parsed into
                                        // ErrorResponse and shown as a long toast; if reading the
                                        // body throws IOException, the generic failure text is
                                        // shown instead.
                                        ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
                                        ToastUtils.showLong(error.toString());
                                    } catch (IOException e) {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                // A transport failure with no HTTP response shows the same generic
                                // failure message.
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                }).show();
    }
}
