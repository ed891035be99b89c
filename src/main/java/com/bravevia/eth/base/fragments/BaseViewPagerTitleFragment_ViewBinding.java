/*
 * Fills the title fragment's tab layout and pager fields from views found by id in the source
 * view, and clears those fields on unbind. findRequiredViewAsType throws when a view is missing or
 * of the wrong type.
 */
package com.bravevia.eth.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class BaseViewPagerTitleFragment_ViewBinding implements Unbinder {
    private BaseViewPagerTitleFragment target;

    @UiThread
    public BaseViewPagerTitleFragment_ViewBinding(BaseViewPagerTitleFragment target, View source) {
        this.target = target;

        target.mTabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'mTabNav'", TabLayout.class);
        target.mBaseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'mBaseViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseViewPagerTitleFragment target = this.target;
        // A repeated unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabNav = null;
        target.mBaseViewPager = null;
    }
}
