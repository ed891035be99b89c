/*
 * Binds the four TextViews of a MyRecordAdapter.ViewHolder from the inflated item view, and clears
 * them again in unbind. The constructor fails through ButterKnife if any id is missing or is not a
 * TextView. A second unbind call throws, because the first one nulls target before clearing the
 * fields.
 */
package com.bravevia.eth.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class MyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyRecordAdapter.ViewHolder target;

    @UiThread
    public MyRecordAdapter$ViewHolder_ViewBinding(MyRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecordAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran once on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.tvTime = null;
        target.tvRemain = null;
        target.tvAmount = null;
    }
}
