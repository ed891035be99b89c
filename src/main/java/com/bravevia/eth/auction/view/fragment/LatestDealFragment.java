/*
 * Shows recently finished auction deals in a refreshable list with load-more turned off. It
 * reloads from the first page on each resume and jumps back to the top after a response that
 * leaves rows. Tapping a deal opens its lot for a logged-in user and the login screen otherwise.
 * The callback, paging data, adapter2 and recyclerView2 used here come from the base class.
 */
package com.bravevia.eth.auction.view.fragment;

import android.content.Context;
import android.view.View;

import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.activity.PureAuctionYardActivity;
import com.bravevia.eth.auction.view.myauction.DealAdapter;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRefreshFragment;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.auction.bean.AuctionResult;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.web.sdk.base.AuctionService;

/**
 * 结束成交
 */
public class LatestDealFragment extends BaseRefreshFragment {
    private AuctionService auctionService;

    @Override
    public final void onItemClick(Object data, int position) {
        // The cast relies on DealAdapter, whose rows are AuctionResult.
        AuctionResult item = (AuctionResult) data;
        // Guests go to login; a logged-in user gets the yard for sessionType 1, the product page
        // for 2, and nothing for any other value.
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
        // Load-more is off, so only the first page is ever requested, though requestData still
        // handles a next-page token.
        swipeLayout.setLoadMoreEnabled(false);
    }

    @Override
    public final void requestData() {
        super.requestData();
        // An empty token restarts from the first page during a refresh; otherwise the stored
        // next-page token is used.
        String pageKey = refreshing ? "" : pageData.nextPageToken;
        auctionService.latestDeal(pageKey).enqueue(callback);
    }

    @Override
    public final void handleResponse(ApiResponse response) {
        super.handleResponse(response);
        // The scroll runs only when the list has rows, since an empty list has no position 0.
        if (adapter2.getItems().size() > 0) {
            recyclerView2.smoothScrollToPosition(0);
        }
    }

    @Override
    public final BaseRecyclerAdapter<AuctionResult> createAdapter() {
        return new DealAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning here shows current deals,
        // unless the first load is still under way (a second one would add its page again).
        if (!refreshing) {
            startRefreshing();
        }
    }
}
