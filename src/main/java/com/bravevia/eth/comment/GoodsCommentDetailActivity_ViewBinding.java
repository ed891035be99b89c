/*
 * Connects GoodsCommentDetailActivity's bound view fields to views looked up by id in source, and
 * clears those fields again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, which fails if the view is missing or has a different type. unbind may
 * run only once, because it clears target first.
 */
package com.bravevia.eth.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GoodsCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private GoodsCommentDetailActivity target;

    @UiThread
    public GoodsCommentDetailActivity_ViewBinding(GoodsCommentDetailActivity target, View source) {
        this.target = target;

        // The ids looked up here must match the activity's @BindView fields; a layout without any
        // one of them fails while the activity is starting.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout,
                "field 'titleLayout'", CommonTitleBar.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait,
                "field 'ivPortrait'", PortraitView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick,
                "field 'tvNick'", TextView.class);
        target.identityView = Utils.findRequiredViewAsType(source, R.id.identityView,
                "field 'identityView'", IdentityView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time,
                "field 'tvTime'", TextView.class);
        target.tvParentComment = Utils.findRequiredViewAsType(source, R.id.tv_parent_comment,
                "field 'tvParentComment'", HtmlTextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source,
                R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
        target.commentContainer = Utils.findRequiredViewAsType(source,
                R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source,
                R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsCommentDetailActivity target = this.target;
        if (target == null) {
            // A second unbind call throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point, code that reads these fields gets null, so callbacks arriving after
        // unbind must not touch the views.
        target.titleLayout = null;
        target.ivPortrait = null;
        target.tvNick = null;
        target.identityView = null;
        target.tvTime = null;
        target.tvParentComment = null;
        target.tvCommentCount = null;
        target.layoutContainer = null;
        target.commentContainer = null;
        target.bottomContainer = null;
    }
}
