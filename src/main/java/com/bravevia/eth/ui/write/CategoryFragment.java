package com.bravevia.eth.ui.write;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseFragment;

/**
 * 写文章时选分类：上面是博客的个人分类，下面是系统分类。
 */
public class CategoryFragment extends BaseFragment {
    RecyclerView mRecyclerBlog;
    RecyclerView mRecyclerSystem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRecyclerBlog.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerSystem.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
