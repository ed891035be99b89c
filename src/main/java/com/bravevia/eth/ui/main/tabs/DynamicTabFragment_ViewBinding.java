/*
 * Finds the tab layout, tab picker and view pager in a fragment's root view and stores them in the
 * fragment's fields, then nulls those fields on unbind. The constructor must run first, and unbind
 * works only once per binding.
 */
package com.bravevia.eth.ui.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.TabPickerView;

public class DynamicTabFragment_ViewBinding implements Unbinder {

    private DynamicTabFragment boundFragment;

    @UiThread
    public DynamicTabFragment_ViewBinding(DynamicTabFragment boundFragment, View view) {
        this.boundFragment = boundFragment;
        // Each lookup throws during construction if the id is missing or the view has the wrong
        // type, so a successful constructor leaves no field null.
        boundFragment.mLayoutTab = Utils.findRequiredViewAsType(view, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
        boundFragment.mViewTabPicker = Utils.findRequiredViewAsType(view, R.id.view_tab_picker, "field 'mViewTabPicker'", TabPickerView.class);
        boundFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicTabFragment boundFragment = this.boundFragment;
        // A null here means unbind already ran, because the else branch clears this reference
        // before clearing the fields.
        if (boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;
            boundFragment.mLayoutTab = null;
            boundFragment.mViewTabPicker = null;
            boundFragment.mViewPager = null;
        }
    }
}
