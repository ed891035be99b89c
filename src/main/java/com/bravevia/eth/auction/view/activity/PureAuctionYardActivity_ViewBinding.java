/*
 * Looks up ten views of the activity's layout by id and stores them into the activity's fields,
 * then sets those same fields back to null on unbind. The constructor must run with the inflated
 * root view before the activity touches any of these fields. unbind may run only once afterwards,
 * because a second call finds the target already cleared and throws.
 */
package com.bravevia.eth.auction.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.goodinfo.widget.NoScrollViewPager;

public class PureAuctionYardActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; setting it to null also marks the binding as
     * released.
     */
    private PureAuctionYardActivity target;

    @UiThread
    public PureAuctionYardActivity_ViewBinding(PureAuctionYardActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an error that includes the quoted field description when
        // the id is absent, instead of leaving the field null.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
        // Only this lookup has no class argument, so the field receives a plain View without a
        // cast.
        target.bottomMiddleLine = Utils.findRequiredView(source, R.id.bottom_middle_line, "field 'bottomMiddleLine'");
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.ivPriceClear = Utils.findRequiredViewAsType(source, R.id.iv_price_clear, "field 'ivPriceClear'", ImageView.class);
        target.ivPriceAdd = Utils.findRequiredViewAsType(source, R.id.iv_price_add, "field 'ivPriceAdd'", ImageView.class);
        target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
        target.layoutPriceEdit = Utils.findRequiredViewAsType(source, R.id.layout_price_edit, "field 'layoutPriceEdit'", LinearLayout.class);
        target.layoutAuctionControl = Utils.findRequiredViewAsType(source, R.id.layout_auction_control, "field 'layoutAuctionControl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PureAuctionYardActivity target = this.target;
        // Guards against a double unbind, which would otherwise null fields of an activity that
        // may already be bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing each view reference lets the view hierarchy be collected while the activity
        // object is still referenced.
        target.titleLayout = null;
        target.viewPager = null;
        target.layoutComment = null;
        target.bottomMiddleLine = null;
        target.etPrice = null;
        target.ivPriceClear = null;
        target.ivPriceAdd = null;
        target.tvOffer = null;
        target.layoutPriceEdit = null;
        target.layoutAuctionControl = null;
    }
}
