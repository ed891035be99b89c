/*
 * Shows the latest bids in a refreshable list with load-more turned off. It reloads from the first
 * page on each resume and scrolls back to the top after a response that leaves rows. Tapping a bid
 * opens its lot for a logged-in user, or the login screen for a guest. The callback, paging data,
 * adapter2 and recyclerView2 used here come from the base class.
 */
package com.bravevia.eth.auction.view.fragment;

import android.content.Context;
import android.view.View;

import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.activity.PureAuctionYardActivity;
import com.bravevia.eth.auction.view.myauction.BidAdapter;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRefreshFragment;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.auction.bean.AuctionBid;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.web.sdk.base.AuctionService;

/**
 * 最新出价
 */
public class LatestBidFragment extends BaseRefreshFragment {

    private AuctionService auctionService;

    @Override
    public final void onItemClick(Object data, int position) {
        // The cast assumes each item comes from BidAdapter, whose rows are AuctionBid.
        AuctionBid item = (AuctionBid) data;
        // Opening a lot needs a login. sessionType 1 opens the yard, 2 the product page, and any
        // other value does nothing.
        if(AccountManager.isLogin()){
            if (item.sessionType == 1) {
                PureAuctionYardActivity.open(getContext(), item.auctionItemId, item.createUserId);
            } else if (item.sessionType == 2) {
                AuctionProductActivity.start(getContext(), item.auctionItemId, item.createUserId);
            }
        }else{
            LoginActivity.start((Context) getActivity());
        }
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        auctionService = ServiceFactory.createAuctionService();
        // With load-more off, only the first page is fetched, even though requestData can still
        // pass a next-page token.
        swipeLayout.setLoadMoreEnabled(false);
    }

    @Override
    public final void requestData() {
        super.requestData();
        // A refresh asks for the first page with an empty token; otherwise the stored next-page
        // token is sent.
        String pageKey = refreshing ? "" : pageData.nextPageToken;
        auctionService.latestBid(pageKey).enqueue(callback);
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        super.handleResponse(response);
        // Scrolls only when rows exist, since an empty list has no position 0.
        if (adapter2.getItems().size() > 0) {
            recyclerView2.smoothScrollToPosition(0);
        }
    }

    @Override
    public final BaseRecyclerAdapter<AuctionBid> createAdapter() {
        return new BidAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads the list from the first page,
        // unless the first load is still under way (a second one would add its page again).
        if (!refreshing) {
            startRefreshing();
        }
    }
}
