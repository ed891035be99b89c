/*
 * Looks up each view of the refusal screen's layout by id, stores it in the matching activity
 * field, and clears the fields again on unbind.
 */
package com.bravevia.eth.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class RefundApplyingRefuseActivity_ViewBinding implements Unbinder {
  private RefundApplyingRefuseActivity target;

  @UiThread
  public RefundApplyingRefuseActivity_ViewBinding(RefundApplyingRefuseActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type, so the layout and these ids must stay in step.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvLabelExplain = Utils.findRequiredViewAsType(source, R.id.tv_label_explain, "field 'tvLabelExplain'", TextView.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.tvPublishImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_image_title, "field 'tvPublishImageTitle'", TextView.class);
    target.publishImageRecycler = Utils.findRequiredViewAsType(source, R.id.publish_image_recycler, "field 'publishImageRecycler'", RecyclerView.class);
    target.publishImageLinearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.publish_image_linear_layout_edit, "field 'publishImageLinearLayoutEdit'", LinearLayout.class);
    target.btnSubmitBottom = Utils.findRequiredViewAsType(source, R.id.btn_submit_bottom, "field 'btnSubmitBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyingRefuseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings end.
    target.titleLayout = null;
    target.tvStar = null;
    target.tvLabelExplain = null;
    target.editInput = null;
    target.tvPublishImageTitle = null;
    target.publishImageRecycler = null;
    target.publishImageLinearLayoutEdit = null;
    target.btnSubmitBottom = null;
  }
}
