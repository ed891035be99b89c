/*
 * Butter Knife binding for RefundApplyingActivity. The constructor looks up each annotated view in
 * the given root, casts it to the field's type and stores it on the activity. It also wires the
 * submit button to onViewClicked through a debouncing listener. unbind clears those fields and the
 * click listener, and may run only once.
 */
package com.bravevia.eth.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class RefundApplyingActivity_ViewBinding implements Unbinder {
    /**
     * target becomes null after unbind, which is how a second unbind is detected; clickTarget
     * keeps the submit button so its listener can be removed.
     */
    private RefundApplyingActivity target;
    private View clickTarget;

    @UiThread
    public RefundApplyingActivity_ViewBinding(final RefundApplyingActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when a view is missing or of another type, naming the
        // quoted field in the message.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", LinearLayout.class);
        target.editRealPay = Utils.findRequiredViewAsType(source, R.id.edit_real_pay, "field 'editRealPay'", EditText.class);
        target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", LinearLayout.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvLabelExplain = Utils.findRequiredViewAsType(source, R.id.tv_label_explain, "field 'tvLabelExplain'", TextView.class);
        target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
        target.tvPublishImageTitleEdit = Utils.findRequiredViewAsType(source, R.id.tv_publish_image_title_edit, "field 'tvPublishImageTitleEdit'", TextView.class);
        target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'imageGridView'", GridView.class);
        target.publishImageLinearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.publish_image_linear_layout_edit, "field 'publishImageLinearLayoutEdit'", LinearLayout.class);
        // The submit button is looked up once as a plain View so it can be stored as
        // btnSubmitBottom and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_submit_bottom, "field 'btnSubmitBottom' and method 'onViewClicked'");
        target.btnSubmitBottom = Utils.castView(view, R.id.btn_submit_bottom, "field 'btnSubmitBottom'", TextView.class);
        clickTarget = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPublishImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_image_title, "field 'tvPublishImageTitle'", TextView.class);
        target.publishImageRecycler = Utils.findRequiredViewAsType(source, R.id.publish_image_recycler, "field 'publishImageRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundApplyingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second call throws instead of running again.
        this.target = null;

        target.titleLayout = null;
        target.tvName = null;
        target.btnChat = null;
        target.editRealPay = null;
        target.expandLayout = null;
        target.tvStar = null;
        target.tvRefundReason = null;
        target.tvLabelExplain = null;
        target.editInput = null;
        target.tvPublishImageTitleEdit = null;
        target.imageGridView = null;
        target.publishImageLinearLayoutEdit = null;
        target.btnSubmitBottom = null;
        target.tvPublishImageTitle = null;
        target.publishImageRecycler = null;

        // Removing the listener drops the button's reference back to the activity.
        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
