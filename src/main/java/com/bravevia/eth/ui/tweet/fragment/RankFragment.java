/*
 * Shows a paged, swipe-refreshable ranking of users and opens a user's home page when a row is
 * tapped. requestData creates the user service on first use, chooses the page cursor and enqueues
 * the rank request with the inherited callback. createAdapter supplies the RankAdapter that
 * renders each UserInfo.
 */
package com.bravevia.eth.ui.tweet.fragment;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.g.model.UserInfo;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.user.adapter.RankAdapter;
import com.bravevia.web.sdk.base.UserService;

public class RankFragment extends BaseSwipeRecyclerFragment {
    @Override
    public final void onItemClick(Object item, int position) {
        // Rows come from RankAdapter, so each item is cast to UserInfo and its id picks the
        // profile to open.
        UserInfo userInfo = (UserInfo) item;
        OtherUserHomeActivity.start(context, userInfo.id);
    }

    @Override
    public final BaseRecyclerAdapter<UserInfo> createAdapter() {
        return new RankAdapter(getContext());
    }

    /**
     * Created on the first requestData call and reused for later pages and refreshes.
     */
    protected UserService userService = null;

    @Override
    public final void requestData() {
        super.requestData();
        if (userService == null) {
            userService = ServiceFactory.createUserService();
        }
        // An empty cursor on refresh restarts from the first page. Otherwise the previous page's
        // nextPageToken is used.
        String cursor = refreshing ? "" : pageData.nextPageToken;

        // The request is enqueued rather than run inline; its result is delivered to the inherited
        // callback.
        userService.getRank(cursor).enqueue(callback);
    }
}
