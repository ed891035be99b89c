/*
 * Shows a paged list of the accounts the user follows, loaded through UserService.getFollowed, and
 * opens the chosen account's home page when a row is tapped. initInputMethod must run before
 * paging because it creates the service that onRefreshRequested uses. Results go to the callback
 * inherited from the base list activity and are displayed by FollowFansAdapter.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.model.ShopInfo;
import com.bravevia.eth.user.adapter.FollowFansAdapter;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.UserService;

/**
 * 关注管理
 */

public class FollowManagerActivity extends BaseRecyclerViewActivity {
    /**
     * Null until initInputMethod creates it, and each page request goes through it.
     */
    private UserService userService;


    @Override
    public final void onItemClicked(Object item, int position) {
        // Items are cast to ShopInfo, so the adapter must supply only that type. Only userId is
        // read.
        ShopInfo info = (ShopInfo) item;
        OtherUserHomeActivity.start(getContext(), info.userId);
    }

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(FollowManagerActivity.class).intent);
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_follow);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        this.userService = ServiceFactory.createUserService();
    }

    @Override
    public final void onRefreshRequested() {
        // The base refresh logic runs first, and only then is the followed-list request sent.
        super.onRefreshRequested();
        // A refresh starts with an empty cursor. Later pages use pageData.nextPageToken.
        String cursor = refreshing ? "" : pageData.nextPageToken;
        userService.getFollowed(cursor).enqueue(callback);

    }

    @Override
    public final BaseRecyclerAdapter<ShopInfo> createAdapter() {
        return new FollowFansAdapter(getContext());
    }
}
