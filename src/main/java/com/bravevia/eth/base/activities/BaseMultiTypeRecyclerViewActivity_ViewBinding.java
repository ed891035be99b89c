/*
 * Binds the list activity's five annotated view fields to views found by id under a source view,
 * and clears them again in unbind.
 */
package com.bravevia.eth.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

public class BaseMultiTypeRecyclerViewActivity_ViewBinding implements Unbinder {
    private BaseMultiTypeRecyclerViewActivity target;

    @UiThread
    public BaseMultiTypeRecyclerViewActivity_ViewBinding(BaseMultiTypeRecyclerViewActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all five views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first call cleared target; after unbinding, the
        // activity's view fields are null.
        BaseMultiTypeRecyclerViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.mErrorLayout = null;
        target.titleLayout = null;
        target.progressWheel = null;
    }
}
