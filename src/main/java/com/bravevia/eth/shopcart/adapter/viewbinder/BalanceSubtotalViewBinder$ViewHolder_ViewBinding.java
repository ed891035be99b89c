/*
 * Wires a BalanceSubtotalViewBinder.ViewHolder to its row by finding the subtotal text view by id.
 * unbind drops that reference and throws IllegalStateException if it is called a second time.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class BalanceSubtotalViewBinder$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public BalanceSubtotalViewBinder$ViewHolder_ViewBinding(BalanceSubtotalViewBinder.ViewHolder target, View source)
    {
        this.target = target;

        // Fails with IllegalStateException naming mTvSubtotal if the layout lacks tv_subtotal or
        // that view is not a TextView.
        target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'mTvSubtotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BalanceSubtotalViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubtotal = null;
    }

    private BalanceSubtotalViewBinder.ViewHolder target;
}
