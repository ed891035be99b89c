/*
 * Wires a BalanceCraftViewBinder.ViewHolder to its row view. The constructor looks up the avatar
 * and name views by id and stores them in the holder's fields, and unbind sets them back to null.
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's binary
 * name.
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

public class BalanceCraftViewBinder$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public BalanceCraftViewBinder$ViewHolder_ViewBinding(BalanceCraftViewBinder.ViewHolder target, View source)
    {
        this.target = target;

        // If the id is missing or the view has another type, this throws IllegalStateException
        // naming this field.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BalanceCraftViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvName = null;
    }

    private BalanceCraftViewBinder.ViewHolder target;
}
