/*
 * Fragment shell with a fixed title-bar layout whose ViewStub is filled with the subclass's
 * content layout in beforeBindView. initView then styles the title bar as a search field. Taps on
 * the search text, the left custom view, or listener actions 5 through 9 all open SearchActivity.
 */
package com.bravevia.eth.base.fragments;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.search.activities.SearchActivity;

public abstract class BaseTitleBarFragment extends BaseFragment {
    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected CommonTitleBar titleBar;

    @Override
    protected final void beforeBindView(View contentView) {
        super.beforeBindView(contentView);
        // A ViewStub inflates only once and needs its layout set before inflate; afterwards it is
        // replaced by the subclass content in the view tree.
        ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.lay_content);
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        titleBar = (CommonTitleBar) contentView.findViewById(R.id.nav_title_bar);
        titleBar.setBackgroundResource(R.drawable.shape_gradient);
        titleBar.getCenterSearchEditText().setHint(R.string.search_hint);
        titleBar.getCenterSearchRightImageView().setVisibility(View.GONE);
        // The debounced listener drops repeated taps that come in quick succession, so one tap
        // does not open the search screen twice.
        titleBar.getCenterSearchEditText().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                SearchActivity.start(getContext());
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int i, String extra) {
                // These five action codes all lead to search; every other title-bar action is
                // ignored.
                if (i == 5 || i == 9 || i == 6 || i == 7 || i == 8) {
                    SearchActivity.start(getContext());
                }
            }
        });
        titleBar.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                SearchActivity.start(getContext());
            }
        });
    }
}
