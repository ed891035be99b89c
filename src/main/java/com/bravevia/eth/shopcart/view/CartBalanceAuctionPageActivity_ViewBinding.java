/*
 * Wires the activity's tv_submit_order view to its package-private submit method through a
 * debouncing click listener. unbind removes that listener and drops both references.
 */
package com.bravevia.eth.shopcart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class CartBalanceAuctionPageActivity_ViewBinding implements Unbinder {
    private CartBalanceAuctionPageActivity target;

    private View submitView;

    @UiThread
    public CartBalanceAuctionPageActivity_ViewBinding(CartBalanceAuctionPageActivity target, View source) {
        this.target = target;
        View view = source;

        // findRequiredView throws if the view is absent, and the message names the submit method
        // that needed it.
        submitView = Utils.findRequiredView(view, R.id.tv_submit_order, "method 'submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
