/*
 * Product tab of the search screen, built on BaseSwipeRecyclerFragment. SearchActivity pushes a
 * keyword through setKeyword, which empties the list and starts a refresh. requestData then asks
 * ShopService for results one page at a time and hands them to the base class's callback. Tapping
 * a row opens ProductActivity for that item, and the cache and empty view are switched off.
 */
package com.bravevia.eth.search.fragments;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.search.activities.SearchActivity;
import com.bravevia.eth.search.adapters.SearchGoodsAdapter;
import com.bravevia.web.sdk.base.ShopService;

/**
 * 搜索
 */

public final class SearchProductFragment extends BaseSwipeRecyclerFragment implements SearchActivity.OnSearchQueryListener {
    private ShopService shopService;
    private String keyword;

    private boolean requesting = false;

    @Override
    public void onItemClick(Object item, int position) {
        // Rows come from SearchGoodsAdapter, so each item is expected to be a ShareItem; any other
        // type throws ClassCastException.
        ShareItem shareItem = (ShareItem) item;

        if (shareItem != null) {
            ProductActivity.start(getContext(), shareItem.iid, shareItem.userId);
        }
    }

    public static Fragment newInstance() {
        return new SearchProductFragment();
    }

    @Override
    public BaseRecyclerAdapter<ShareItem> createAdapter() {
        return new SearchGoodsAdapter(getContext());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        shopService = ServiceFactory.createShopService();
    }

    @Override
    public void requestData() {
        super.requestData();

        // A null or empty keyword only stops the spinner, so pull-to-refresh before any search
        // sends no request.
        if (TextUtils.isEmpty(keyword)) {
            swipeLayout.setRefreshing(false);
            return;
        }

        if (requesting) {
            return;
        }
        // A refresh sends an empty token to start from the first page; otherwise paging continues
        // from pageData.nextPageToken. Here the token comes before the keyword.
        shopService.query(refreshing ? "" : pageData.nextPageToken, keyword).enqueue(callback);
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isEmptyEnabled() {
        return false;
    }

    @Override
    public void setKeyword(String keyword) {
        // The same keyword twice is ignored: setKeyword("shoe") followed by setKeyword("shoe")
        // returns early on the second call. The first call always passes, because keyword starts
        // as null.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        this.keyword = keyword;

        // Before the view exists the keyword is only stored, and no refresh is started.
        if (recyclerView2 == null) {
            return;
        }
        adapter2.clear();
        swipeLayout.setRefreshing(true);
        // setRefreshing(true) runs onRefresh through the layout's listener
    }
}
