/*
 * Wires a LeaveMessageViewBinder.ViewHolder to its row by finding the remark EditText by id.
 * unbind sets the field to null and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class LeaveMessageViewBinder$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public LeaveMessageViewBinder$ViewHolder_ViewBinding(LeaveMessageViewBinder.ViewHolder target, View source)
    {
        this.target = target;

        // Requires et_message to exist and to be an EditText; otherwise IllegalStateException
        // names mEtMessage.
        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LeaveMessageViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMessage = null;
    }

    private LeaveMessageViewBinder.ViewHolder target;
}
