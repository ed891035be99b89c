/*
 * Shows a paged list of refund and after-sales requests on top of BaseRecyclerViewActivity, which
 * supplies the list, the paging state and the shared callback. Each refresh asks orderService for
 * a page by buyer or seller role, and the adapter routes row actions back to this class. Tapping a
 * row or its send-back action opens the refund result screen. Cancelling asks for confirmation,
 * calls refundCancel, then posts an event with code 41 and reloads the list. orderService is
 * created in initWidget, so no request may come before it.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.enums.RoleType;
import com.bravevia.eth.order2.RefundDetail;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.refund.RefundResultActivity;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.OrderService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退款以及售后
 */
public class RefundsAndAfterSalesActivity extends BaseRecyclerViewActivity implements RefundsAndAfterSalesAdapter.OnRefundActionListener {
    private OrderService orderService;

    /**
     * Opens this screen with no extras; which role is listed is decided later from AppState.
     */
    public static void start(Context context) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.context = context;
        context.startActivity(intentBuilder.setClass(RefundsAndAfterSalesActivity.class).intent);
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.item_refund_orders);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
        // Created after super.initWidget; onRefreshRequested and onCancel both use it.
        orderService = ServiceFactory.createOrderService();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // A full refresh sends an empty createTime, while loading more passes the token saved from
        // the previous page.
        String createTime = refreshing ? "" : pageData.nextPageToken;
        // Lists refunds as buyer by default, or as seller when AppState.notificationsEnabled is
        // set. The adapter below gets the buyer view (the opposite flag) so rows match the list requested.
        int refundUserId = RoleType.Buyer.code;
        if (AppState.notificationsEnabled) {
            refundUserId = RoleType.Seller.code;
        }
        // The response is delivered to the callback inherited from the base class.
        orderService.refundList(createTime, refundUserId).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<RefundDetail> createAdapter() {
        // The flag is the opposite of AppState.notificationsEnabled and is read once, when the
        // adapter is built, whereas onRefreshRequested reads the role again on every refresh.
        RefundsAndAfterSalesAdapter adapter = new RefundsAndAfterSalesAdapter(this, !AppState.notificationsEnabled);
        // Registers this activity for the adapter's row actions handled below.
        adapter.listener = this;
        return adapter;
    }

    @Override
    public final void onItemClick(RefundDetail refundDetail) {
        RefundResultActivity.start(getContext(), refundDetail.refund.id);
    }

    /**
     * Send-back leads to the same refund result screen as a plain tap.
     */
    @Override
    public final void onSendBack(RefundDetail refundDetail) {
        RefundResultActivity.start(getContext(), refundDetail.refund.id);
    }

    @Override
    public final void onCancel(final RefundDetail refundDetail) {
        DialogUtils2.createDialog(this, R.string.dialog_title_alert, R.string.dialog_text_refund_cancel)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The cancel request is sent only from the positive button; the negative
                        // button does nothing.
                        orderService.refundCancel(refundDetail.refund.id).enqueue(new Callback<Void>() {
                            @Override
                            public final void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // Other subscribers receive code 41 with no payload. This
                                    // activity's own onShowMessageEvent ignores code 41 because it
                                    // refreshes only on code 10, so the list is reloaded directly
                                    // on the next line.
                                    EventBus.getDefault().post(new Wrappers.FirstBox(41, null));
                                    autoRefresh();
                                } else {
                                    // A non-success status and a network failure both show the
                                    // same long toast, and the list is left unchanged.
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public final void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public final void onItemClick(Object obj, int position) {
        // The cast throws ClassCastException if the base class ever passes a row of another type.
        RefundDetail refundDetail = (RefundDetail) obj;
        // The adapter is told the position before the typed handler opens the result screen.
        adapter.onItemClick(position);
        onItemClick(refundDetail);
    }

    @Override
    public void onShowMessageEvent(Wrappers.FirstBox tSharpBox) {
        // Only event code 10 reloads the list; every other code, including the 41 posted by
        // onCancel, is ignored here.
        if (tSharpBox.code == 10)
            autoRefresh();
    }
}
