/*
 * Fragment shell with a title bar only: beforeBindView fills the layout's ViewStub with the
 * subclass's content layout, and initView finds the title bar and gives it the gradient
 * background, without the search handling.
 */
package com.bravevia.eth.base.fragments;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public abstract class BaseTitleOnlyFragment extends BaseFragment {
    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_base_title_only;
    }
    @LayoutRes
    protected abstract int getContentLayoutId();
    protected CommonTitleBar titleBar;
    @Override
    protected final void beforeBindView(View contentView) {
        super.beforeBindView(contentView);
        // The stub's layout must be set before inflate, and it can be inflated only once.
        ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.lay_content);
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        titleBar = (CommonTitleBar) contentView.findViewById(R.id.nav_title_bar);
        titleBar.setBackgroundResource(R.drawable.shape_gradient);
    }
}
