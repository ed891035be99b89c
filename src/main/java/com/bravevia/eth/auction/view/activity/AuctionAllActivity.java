/*
 * Lists every auction lot in a multi-type recycler view. initTitleBar creates the auction service,
 * and each refresh enqueues that service's all() call with the inherited callback. appendItems
 * adds results to the Items list that createAdapter handed to the adapter, then redraws.
 * onRefreshRequested needs initTitleBar to have run first, because that is where auctionService is
 * set.
 */
package com.bravevia.eth.auction.view.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.adapter.binder.RectAuctionBinder;
import com.bravevia.eth.base.activities.BaseMultiTypeRecyclerViewActivity;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.widget.SpacingItemDecoration;
import com.bravevia.web.sdk.base.AuctionService;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 所有拍卖
 */

public class AuctionAllActivity extends BaseMultiTypeRecyclerViewActivity<AuctionLiveItem> {

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AuctionAllActivity.class).intent);
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        titleLayout.getCenterTextView().setText(R.string.auction_all);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });

        // Set here rather than at construction, so a refresh before initTitleBar would find
        // auctionService null.
        auctionService = ServiceFactory.createAuctionService();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // Results come back through the inherited callback, not through this method.
        auctionService.all().enqueue(callback);
    }

    @Override
    public final void appendItems(List<AuctionLiveItem> newItems) {
        // items is the same list passed to adapter.setItems, so adding to it and notifying is
        // enough to show the new lots.
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Null until createAdapter runs, so appendItems must not be called before then.
     */
    private Items items;

    @Override
    public final MultiTypeAdapter createAdapter() {
        items = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        RectAuctionBinder rectAuctionBinder = new RectAuctionBinder((adapter1, position) -> {
            // item clicks are not handled on this screen
        });
        // Every AuctionLiveItem cell is drawn by the rect binder.
        adapter.register(AuctionLiveItem.class, rectAuctionBinder);
        adapter.setItems(items);
        return adapter;
    }

    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing of 10 on each of the four sides of every cell.
        return new SpacingItemDecoration(10, 10, 10, 10);
    }

    private AuctionService auctionService;
}
