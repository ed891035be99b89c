/*
 * Copies three views of CommentExsActivity out of a source view into its fields, looked up by
 * resource id, and clears those fields again in unbind. The constructor runs first, and unbind may
 * run only once afterward.
 */
package com.bravevia.eth.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;

public class CommentExsActivity_ViewBinding implements Unbinder {
    private CommentExsActivity target;

    @UiThread
    public CommentExsActivity_ViewBinding(CommentExsActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error Butter Knife raises when the id is missing or
        // the view has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lay_refreshLayout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
        target.mLayComments = Utils.findRequiredViewAsType(source, R.id.lay_blog_detail_comment, "field 'mLayComments'", RecyclerView.class);
        target.mCoorLayout = Utils.findRequiredViewAsType(source, R.id.activity_comments, "field 'mCoorLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentExsActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mLayComments = null;
        target.mCoorLayout = null;
    }
}
