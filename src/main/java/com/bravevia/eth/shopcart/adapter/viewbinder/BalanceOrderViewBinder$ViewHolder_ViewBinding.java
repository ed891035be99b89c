/*
 * Wires a BalanceOrderViewBinder.ViewHolder to the goods row. The constructor looks up the cover,
 * the title, price and quantity texts, the order-type label, the two return-policy labels and the
 * divider by id, and unbind releases them all. ButterKnife.bind finds this class from the holder's
 * binary name.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class BalanceOrderViewBinder$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public BalanceOrderViewBinder$ViewHolder_ViewBinding(BalanceOrderViewBinder.ViewHolder target, View source)
    {
        this.target = target;

        // Each required lookup throws IllegalStateException naming its field when the id is absent
        // from the inflated layout or the view is not the requested type.
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvNonWeekReturn = Utils.findRequiredViewAsType(source, R.id.tv_non_week_return, "field 'mTvNonWeekReturn'",
                TextView.class);
        target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvWeekReturn = Utils.findRequiredViewAsType(source, R.id.tv_week_return, "field 'mTvWeekReturn'", TextView.class);
        // The divider is fetched as a plain View because only its visibility is changed.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BalanceOrderViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind stop at the null check above.
        this.target = null;

        target.mIvCover = null;
        target.mTvNonWeekReturn = null;
        target.mTvOrderType = null;
        target.mTvPrice = null;
        target.mTvQuantity = null;
        target.mTvTitle = null;
        target.mTvWeekReturn = null;
        target.mViewDivider = null;
    }

    private BalanceOrderViewBinder.ViewHolder target;
}
