/*
 * Hosts the rating editor. From its Intent it reads whether it is creating ratings for an order or
 * editing one existing rating, then puts an OrderRatingEditFragment for that id into the fragment
 * container. The send button submits the fragment's adapter items through OrderService. On a
 * successful response it posts a FirstBox event with code 41 on the default EventBus and finishes.
 * An unsuccessful response or a network failure only shows a long toast and leaves the screen
 * open. initView sets the fragment and service fields that btn_add reads, so it must run before a
 * send click.
 */
package com.bravevia.eth.order.orderrating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.collect.Lists;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.order2.ItemNote;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.OrderService;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderRatingEditActivity extends BaseBackActivity {
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.btn_send)
    TextView btnSend;

    private OrderService orderService;
    private Fragment fragment;

    boolean isCreate = true;
    private String orderId = "", editId = "";

    private List<OrderLine> ratings = Lists.newArrayList();

    /**
     * Opens the editor in create mode for the given order id. The Serializable cast throws
     * ClassCastException if the list passed in does not implement Serializable.
     */
    public static void start(Context context, List<OrderLine> items, String id) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(OrderRatingEditActivity.class)
                .putExtra("items", (Serializable) items)
                .putExtra("FIELD_ORDER_ID", id)
                .putExtra("create", true)
                .intent);
    }

    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_rating_list);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // Defaults to create mode when the extra is absent. Create mode reads the order id extra,
        // edit mode reads the "id" extra, and the other id stays an empty string.
        isCreate = getIntent().getBooleanExtra("create", true);
        if (isCreate) {
            orderId = getIntent().getStringExtra("FIELD_ORDER_ID");
        } else {
            editId = getIntent().getStringExtra("id");
        }
        orderService = ServiceFactory.createOrderService();

        if (isCreate) {
            fragment = OrderRatingEditFragment.newCreateInstance(orderId);
        } else {
            fragment = OrderRatingEditFragment.newEditInstance(editId);
        }

        // replace, not add, so the container holds only this one rating fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public final void release() {
        super.release();
    }

    @OnClick(R.id.btn_send)
    void btn_add() {
        // Reads the current items straight from the fragment's adapter; the cast assumes initView
        // placed an OrderRatingEditFragment there.
        final List items = ((OrderRatingEditFragment) fragment).adapter.getItems();
        if (isCreate) {
            // Create mode sends the whole item list in one request.
            orderService.orderRate(items).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Subscribers for FirstBox receive code 41 before the screen closes; the
                        // edit branch posts the same code through the one-argument constructor.
                        EventBus.getDefault().post(new Wrappers.FirstBox(41, null));
                        OrderRatingEditActivity.this.finish();
                    } else {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
        } else {
            // Edit mode sends only the first item's content and level for editId; an empty list
            // throws IndexOutOfBoundsException here before any request is made.
            ItemNote item = (ItemNote) items.get(0);
            orderService.orderRate(editId, item.content, item.level).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        EventBus.getDefault().post(new Wrappers.FirstBox(41));
                        OrderRatingEditActivity.this.finish();
                    } else {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rating_list;
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox wrapper) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
    }
}
