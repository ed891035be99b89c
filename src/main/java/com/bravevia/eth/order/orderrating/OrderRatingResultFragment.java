/*
 * Lists the ratings already submitted for one order, as read-only rows drawn by
 * OrderRatingResultProvider through a MultiType adapter. newInstance stores the order id in the
 * arguments, and onViewReady reads it. loadData calls the base class before requesting a page of
 * ratings for that order, and each loaded page is appended to the list. A SecondBox message with
 * code 3 reloads.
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
import com.bravevia.eth.order.orderrating.adapter.OrderRatingResultProvider;
import com.bravevia.eth.ui.widget.list.decoration.ListItemDecoration;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.OrderService;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public final class OrderRatingResultFragment extends BaseRecyclerFragment<ItemNote> {

    private String orderId = "";
    private Items items;
    OrderService orderService;

    public static Fragment newInstance(String id) {
        final OrderRatingResultFragment fragment = new OrderRatingResultFragment();
        final Bundle bundle = new BundleBuilder().put("id", id).bundle;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        orderService = ServiceFactory.createOrderService();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListItemDecoration());
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        // Must be set before loadData runs, because loadData sends this id.
        orderId = getArguments().getString("id");
    }


    @Override
    public final void loadData() {
        super.loadData();
        // On refresh an empty token starts from the first page; otherwise the token saved from the
        // previous page continues.
        String token = refreshing ? "" : this.pageData.nextPageToken;
        orderService.orderRateByOrderId(token, orderId).enqueue(callback);
    }

    @Override
    public final void onDataLoaded(List<ItemNote> data) {
        // Pages accumulate instead of being replaced: a first page of 10 followed by a second page
        // of 5 shows 15 rows.
        this.items.addAll(data);
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public final MultiTypeAdapter createAdapter() {
        //订单评价结果适配器
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        items = new Items();
        adapter.register(ItemNote.class, new OrderRatingResultProvider());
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
