/*
 * User tab of the search screen, built on BaseSwipeRecyclerFragment. SearchActivity pushes a
 * keyword through setKeyword, which clears the list and starts a refresh. requestData queries
 * UserService page by page, and results go to the base class's callback. Tapping a row opens
 * OtherUserHomeActivity for that user, and caching and the empty view are disabled.
 */
package com.bravevia.eth.search.fragments;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.model.profile.UserProfile;
import com.bravevia.eth.search.activities.SearchActivity;
import com.bravevia.eth.search.adapters.SearchUserAdapter;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.web.sdk.base.UserService;

/**
 * 搜索
 */

public final class SearchUserFragment extends BaseSwipeRecyclerFragment implements SearchActivity.OnSearchQueryListener {
    private String keyword;

    private boolean requesting = false;
    private UserService userService;

    @Override
    public void onItemClick(Object item, int position) {
        // Rows come from SearchUserAdapter, so each item is expected to be a UserProfile; any
        // other type throws ClassCastException.
        UserProfile userProfile = (UserProfile) item;

        if (userProfile != null) {
            OtherUserHomeActivity.start(getContext(), userProfile.userId);
        }
    }

    public static Fragment newInstance() {
        return new SearchUserFragment();
    }

    @Override
    public BaseRecyclerAdapter<UserProfile> createAdapter() {
        return new SearchUserAdapter(getContext());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        userService = ServiceFactory.createUserService();
    }

    @Override
    public void requestData() {
        super.requestData();
        // A null or empty keyword stops the spinner without calling the service.
        if (TextUtils.isEmpty(keyword)) {
            swipeLayout.setRefreshing(false);
            return;
        }

        if (requesting) {
            return;
        }
        // Unlike the product search, the keyword comes first and the page token second. A refresh
        // passes an empty token to restart from the first page; otherwise paging continues from
        // pageData.nextPageToken.
        userService.queryUser(keyword, refreshing ? "" : pageData.nextPageToken).enqueue(callback);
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
        // A repeated keyword returns early, so switching back to this tab with the same query
        // keeps the current results. The first call always passes, because keyword starts as null.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        this.keyword = keyword;
        // Without a view the keyword is only stored, and no clearing or refresh happens.
        if (recyclerView2 == null) {
            return;
        }
        adapter2.clear();
        swipeLayout.setRefreshing(true);
        // setRefreshing(true) runs onRefresh through the layout's listener
    }
}
