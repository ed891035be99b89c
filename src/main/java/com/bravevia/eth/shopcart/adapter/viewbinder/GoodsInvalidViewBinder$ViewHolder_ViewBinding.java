/*
 * Wires a GoodsInvalidViewBinder.ViewHolder to its row by looking up the message text view by id.
 * unbind sets that field to null and rejects a second call with IllegalStateException.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class GoodsInvalidViewBinder$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public GoodsInvalidViewBinder$ViewHolder_ViewBinding(GoodsInvalidViewBinder.ViewHolder target, View source)
    {
        this.target = target;

        // Throws IllegalStateException naming mTvEmptyMessage when tv_empty_message is absent or
        // is not a TextView.
        target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'mTvEmptyMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GoodsInvalidViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmptyMessage = null;
    }

    private GoodsInvalidViewBinder.ViewHolder target;
}
