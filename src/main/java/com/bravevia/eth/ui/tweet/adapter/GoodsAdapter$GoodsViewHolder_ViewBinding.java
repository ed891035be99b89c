/*
 * Connects each view field of a GoodsAdapter.GoodsViewHolder to its child view inside the goods
 * item layout, and later clears those fields again. The constructor looks up each id under the
 * given source view and stores the result on the target holder. unbind nulls the same eight fields
 * and drops its own target reference, so each binding can be cleared only once.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.main.RatioImageView;

public class GoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private GoodsAdapter.GoodsViewHolder target;

    @UiThread
    public GoodsAdapter$GoodsViewHolder_ViewBinding(GoodsAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the given type; if it is missing,
        // ButterKnife fails with an exception whose message uses the quoted field name.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RatioImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsAdapter.GoodsViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvUsername = null;
        target.tvCity = null;
        target.tvPrice = null;
        target.tvPraiseCount = null;
        target.tvCommentCount = null;
        target.llCard = null;
    }
}
