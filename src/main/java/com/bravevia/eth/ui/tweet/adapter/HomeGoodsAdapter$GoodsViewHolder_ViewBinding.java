/*
 * Wires the seven view fields of a HomeGoodsAdapter.GoodsViewHolder to their views inside the home
 * goods item layout, and clears them again. The constructor finds each id under source and assigns
 * the view to the target. unbind nulls the same fields and forgets the target, so it works only
 * once per binding.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.main.RatioImageView;

public class HomeGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder receiving the views; set to null by unbind so that a repeated unbind can be detected.
     */
    private HomeGoodsAdapter.GoodsViewHolder target;

    @UiThread
    public HomeGoodsAdapter$GoodsViewHolder_ViewBinding(HomeGoodsAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        // Each id must be present under source with the stated type, or ButterKnife throws an
        // exception naming the quoted field.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RatioImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Unlike the cover, this view is looked up as a plain ImageView.
        target.imageViewPriceFloat = Utils.findRequiredViewAsType(source, R.id.image_view_price_float, "field 'imageViewPriceFloat'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeGoodsAdapter.GoodsViewHolder target = this.target;
        // Throws when bindings were already cleared, rather than nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.imageViewPriceFloat = null;
        target.tvPrice = null;
        target.tvCommentCount = null;
        target.tvPraiseCount = null;
        target.layoutPrice = null;
    }
}
