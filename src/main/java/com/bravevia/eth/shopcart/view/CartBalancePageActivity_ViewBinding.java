/*
 * Connects CartBalancePageActivity's view fields to the views in a given layout and routes taps on
 * the submit button to submit(). The constructor looks up each view by id. unbind() clears those
 * fields and the click listener so the activity no longer holds its views, and it may run only
 * once.
 */
package com.bravevia.eth.shopcart.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

public class CartBalancePageActivity_ViewBinding implements Unbinder {
    private CartBalancePageActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View submitView;

    @UiThread
    public CartBalancePageActivity_ViewBinding(final CartBalancePageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch fails at bind time.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // One lookup serves both the tvSubmitOrder field and the click target. The message names
        // both uses, so a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'submit'");
        target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
        submitView = view;
        // A debouncing listener ignores repeat taps that arrive before it resets, so a quick
        // double tap calls submit() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.tvUsePoint = Utils.findRequiredViewAsType(source, R.id.tv_use_point, "field 'tvUsePoint'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartBalancePageActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.errorLayout = null;
        target.recyclerView = null;
        target.tvPrice = null;
        target.tvSubmitOrder = null;
        target.tvUsePoint = null;
        target.content = null;
        target.progressWheel = null;
        target.ivChoose = null;

        // Removing the listener drops its reference to target along with the view.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
