/*
 * Wires a ReceiveAddressViewBinder.ViewHolder to the address row. The constructor looks up the
 * address, name and phone text views by id and stores them in the holder. unbind sets all three to
 * null and throws IllegalStateException if the bindings were already cleared.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class ReceiveAddressViewBinder$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public ReceiveAddressViewBinder$ViewHolder_ViewBinding(ReceiveAddressViewBinder.ViewHolder target, View source)
    {
        this.target = target;

        // Any lookup throws IllegalStateException naming its field when the id is absent or the
        // view is not a TextView, so the layout must contain all three.
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ReceiveAddressViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
    }

    private ReceiveAddressViewBinder.ViewHolder target;
}
