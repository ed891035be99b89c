/*
 * Lists ratings in a RecyclerView with OrderRatingEditProvider rows through a MultiType adapter:
 * ratings for an order in create mode, or a single rating in edit mode. The two factories set the
 * mode and id in the arguments, and onViewReady reads them. loadData picks the matching
 * OrderService call, and onDataLoaded replaces the list contents with each result. The hosting
 * activity reads the adapter items back when sending.
 */
package com.bravevia.eth.order.orderrating;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment;
import com.bravevia.eth.order2.ItemNote;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.orderrating.adapter.OrderRatingEditProvider;
import com.bravevia.eth.ui.widget.list.decoration.ListItemDecoration;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.OrderService;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderRatingEditFragment extends BaseRecyclerFragment<ItemNote> {
    private Items items;
    OrderService orderService;
    /**
     * onViewReady overwrites this from the arguments; the default false holds only before then.
     */
    public boolean isCreate = false;
    /**
     * Holds the order id in create mode and the rating id in edit mode; both are stored under the
     * "id" key.
     */
    private String orderId = "";

    public static Fragment newCreateInstance(String id) {
        final OrderRatingEditFragment fragment = new OrderRatingEditFragment();
        final Bundle bundle = new BundleBuilder().put("create", true).put("id", id).bundle;
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newEditInstance(String id) {
        final OrderRatingEditFragment fragment = new OrderRatingEditFragment();
        final Bundle bundle = new BundleBuilder().put("create", false).put("id", id).bundle;
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public final void initView(View view) {
        super.initView(view);
        this.orderService = ServiceFactory.createOrderService();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListItemDecoration());
        // Uses the adapter built by createAdapter, which also creates the items list that
        // onDataLoaded writes to.
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        isCreate = getArguments().getBoolean("create");
        orderId = getArguments().getString("id");
    }


    @Override
    public final void loadData() {
        // A refresh sends an empty token to fetch from the start; otherwise the next-page token
        // from the last response continues.
        String token = refreshing ? "" : this.pageData.nextPageToken;
        if (isCreate) {
            orderService.orderRateByOrderId(token, orderId).enqueue(callback);
        } else {
            orderService.orderRateById(token, orderId).enqueue(callback);
        }
    }

    @Override
    public final void onDataLoaded(List<ItemNote> data) {
        // Clearing first means each load replaces the rows instead of appending; a later page
        // would replace the earlier one.
        this.items.clear();
        this.items.addAll(data);
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public final MultiTypeAdapter createAdapter() {
        //订单评价列表适配器
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        items = new Items();
        adapter.register(ItemNote.class, new OrderRatingEditProvider());
        adapter.setItems(items);
        return adapter;
    }

    @Override
    public final void onShowMessageEvent(Wrappers.SecondBox wrapper) {
        // Only message code 3 triggers a reload; other codes are ignored.
        if (wrapper.code == 3) {
            loadData();
        }
    }
}
