/*
 * Shows the comment layout and gives its RecyclerView a vertical linear layout manager. The base
 * class setup in super.initView runs first, so whatever it prepares is in place before the list is
 * configured.
 */
package com.bravevia.eth.comment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;

/**
 * 评论列表页：CoordinatorLayout 中一个可下拉刷新的评论列表。
 */
public class CommentExsActivity extends BaseBackActivity {
    SwipeToLoadLayout mRefreshLayout;
    RecyclerView mLayComments;
    CoordinatorLayout mCoorLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_exs;
    }

    @Override
    protected void initView() {
        super.initView();
        mLayComments.setLayoutManager(new LinearLayoutManager(this));
    }
}
