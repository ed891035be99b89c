/*
 * Pages through the accounts a given user follows and shows them with FollowFansAdapter.
 * onItemLoaded opens the home screen of the user it receives. The user id comes from the arguments
 * set in newInstance.
 */
package com.bravevia.eth.user.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment2;
import com.bravevia.eth.model.ShopInfo;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.user.adapter.FollowFansAdapter;
import com.bravevia.web.sdk.base.UserService;

public final class FollowedListFragment extends BaseRecyclerFragment2<ShopInfo> {

    protected UserService userService = null;
    private String userId = "";

    public static Fragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_USER_ID", userId);
        Fragment fragment = new FollowedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        // The key must be present: a missing value makes toString throw NullPointerException.
        userId = bundle.get("BUNDLE_KEY_USER_ID").toString();
    }

    @Override
    public final void requestData() {
        super.requestData();
        // The service is created on the first request and then reused for later pages.
        if (userService == null) {
            userService = ServiceFactory.createUserService();
        }
        // A refresh sends an empty token to start again from the first page; otherwise the stored
        // next-page token continues the list.
        String token = refreshing ? "" : pageData.nextPageToken;
        userService.getFollowed(token, userId).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<ShopInfo> createAdapter() {
        return new FollowFansAdapter(getContext());
    }

    @Override
    public final void onItemLoaded(ShopInfo item) {
        // A null item is ignored; otherwise only its userId is passed to OtherUserHomeActivity.
        if (item != null) {
            OtherUserHomeActivity.start(getContext(), item.userId);
        }
    }
}
