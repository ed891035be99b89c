/*
 * Shows a paged list of the user's fans and opens a fan's home page when a row is tapped.
 * initInputMethod styles the title bar and creates the UserService. The base activity then calls
 * onRefreshRequested for each page, and the inherited callback receives the results, which
 * FansAdapter displays.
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
import com.bravevia.eth.user.adapter.FansAdapter;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.UserService;

/**
 * 粉丝管理
 */

public class FansManagerActivity extends BaseRecyclerViewActivity {

    /**
     * Null until initInputMethod runs, and onRefreshRequested relies on it being set.
     */
    private UserService userService;


    @Override
    public final void onItemClicked(Object item, int position) {
        // The cast relies on the list holding ShopInfo rows; any other item type would throw
        // ClassCastException. Only userId is used for navigation.
        ShopInfo info = (ShopInfo) item;
        OtherUserHomeActivity.start(getContext(), info.userId);
    }

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(FansManagerActivity.class).intent);
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_fans);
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
        // The base refresh logic runs before the fans request is sent.
        super.onRefreshRequested();
        // A refresh sends an empty cursor. Paging continues from pageData.nextPageToken.
        String cursor = refreshing ? "" : pageData.nextPageToken;
        userService.getFansList(cursor).enqueue(callback);

    }

    @Override
    public final BaseRecyclerAdapter<ShopInfo> createAdapter() {
        return new FansAdapter(getContext());
    }
}
