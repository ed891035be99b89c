/*
 * Shows the applicant list in an ApplyPresenterImpl fragment and filters it by keyword through an
 * ApplyListLoader built on that fragment and the "id" extra. Each text change and each submit
 * passes the current text to the loader; onClick swaps the search bar for the search frame, or
 * collapses it and resets the keyword.
 */
package com.bravevia.eth.ui.detail.apply;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.ui.empty.EmptyLayout;

/**
 * 报名者列表（条目id取自"id"），顶部可按关键字搜索：点搜索栏展开搜索框，取消则收起并清空关键字。
 */
public class ApplyActivity extends BaseBackActivity implements ApplyContract.Model {
    SearchView mSearchView;
    EmptyLayout mEmptyLayout;
    LinearLayout mLinearSearch;
    FrameLayout mFrameTool;
    EditText mViewSearchEditor;

    private ApplyListLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        ApplyPresenterImpl listFragment = ApplyPresenterImpl.newInstance();
        addFragment(R.id.fl_content, listFragment);
        // The id defaults to 0 when the intent carries no "id" extra.
        loader = new ApplyListLoader(listFragment, this, getIntent().getLongExtra("id", 0));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                loader.setKeyword(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                loader.setKeyword(newText);
                return false;
            }
        });
    }

    void onClick(View v) {
        // Only the ll_search view opens the search; a click from any other view is taken as
        // cancel.
        boolean searching = v.getId() == R.id.ll_search;
        mLinearSearch.setVisibility(searching ? View.GONE : View.VISIBLE);
        mFrameTool.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (searching) {
            mViewSearchEditor.requestFocus();
        } else {
            // Clearing with submit false still fires onQueryTextChange with an empty string, so
            // the loader gets "" and then null.
            mSearchView.setQuery("", false);
            loader.setKeyword(null);
        }
    }
}
