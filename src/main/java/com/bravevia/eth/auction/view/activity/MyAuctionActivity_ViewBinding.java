/*
 * Fills the four bound view fields of MyAuctionActivity from a root view, and nulls them again in
 * unbind. The constructor runs on the UI thread and binds every field. unbind may be called only
 * once.
 */
package com.bravevia.eth.auction.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.TabPickerView;

public class MyAuctionActivity_ViewBinding implements Unbinder {

    private MyAuctionActivity target;

    @UiThread
    public MyAuctionActivity_ViewBinding(MyAuctionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has another view type, and the
        // quoted field name identifies the field in that error.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.viewTabPicker = Utils.findRequiredViewAsType(source, R.id.view_tab_picker, "field 'viewTabPicker'", TabPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAuctionActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so later calls hit the check above.
        this.target = null;

        target.titleLayout = null;
        target.layoutTab = null;
        target.viewPager = null;
        target.viewTabPicker = null;
    }
}
