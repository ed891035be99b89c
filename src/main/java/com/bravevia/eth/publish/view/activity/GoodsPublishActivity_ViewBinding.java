/*
 * Looks up the goods publish page's views in the given root view and stores 23 of them in the
 * activity's fields. It gives seven views a debounced click listener that calls onViewClicked, and
 * gives cb_for_sale a check listener that calls onCheckedChanged. Every view that received a
 * listener is also kept in one of this object's eight view_ fields so unbind can detach it. unbind
 * nulls the activity's fields first, then removes the listeners, and throws if called again.
 */
package com.bravevia.eth.publish.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

/**
 * Binds the views of GoodsPublishActivity by id and wires its click and check handlers. Every lookup is
 * required, so a layout missing any of these ids fails here in the constructor.
 */
public class GoodsPublishActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is nulled first in unbind, so null marks cleared bindings.
     */
    private GoodsPublishActivity target;

    private View view_layout_category;
    private View view_layout_category_arrow;
    private View view_tv_category_value;
    private View view_layout_desc;
    private View view_btn_submit_bottom;
    private View view_ll_create_time;
    private View view_tv_publish_image_title;
    /**
     * Holds cb_for_sale. The _checked suffix marks that it carries a check-change listener rather
     * than a click listener, so unbind casts it back to CompoundButton to remove it.
     */
    private View view_cb_for_sale_checked;

    /**
     * target is final because the listeners capture it, which keeps the activity reachable from
     * these views until unbind.
     */
    @UiThread
    public GoodsPublishActivity_ViewBinding(final GoodsPublishActivity target, View source) {
        this.target = target;

        View view;
        // Field lookups come first. A missing id, or a view of the wrong type, throws an
        // IllegalStateException naming the field, with earlier fields already assigned and no
        // listener attached.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.publishImageRecycler = Utils.findRequiredViewAsType(source, R.id.publish_image_recycler, "field 'publishImageRecycler'", RecyclerView.class);
        target.tvPublishImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_image_title, "field 'tvPublishImageTitle'", TextView.class);
        // cbForSale must be a CheckBox, and the same id receives the check listener at the end of
        // the constructor.
        target.cbForSale = Utils.findRequiredViewAsType(source, R.id.cb_for_sale, "field 'cbForSale'", CheckBox.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvCategoryTag = Utils.findRequiredViewAsType(source, R.id.tv_category_tag, "field 'tvCategoryTag'", TextView.class);
        target.tvCategoryValue = Utils.findRequiredViewAsType(source, R.id.tv_category_value, "field 'tvCategoryValue'", TextView.class);
        // layoutCategoryArrow must be an ImageView here, though below it is used only as a plain
        // View for clicks.
        target.layoutCategoryArrow = Utils.findRequiredViewAsType(source, R.id.layout_category_arrow, "field 'layoutCategoryArrow'", ImageView.class);
        target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'layoutCategory'", LinearLayout.class);
        target.tvDescEdit = Utils.findRequiredViewAsType(source, R.id.tv_desc_edit, "field 'tvDescEdit'", TextView.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.etTexture = Utils.findRequiredViewAsType(source, R.id.et_texture, "field 'etTexture'", EditText.class);
        target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etInstitution = Utils.findRequiredViewAsType(source, R.id.et_institution, "field 'etInstitution'", EditText.class);
        target.etTeacher = Utils.findRequiredViewAsType(source, R.id.et_teacher, "field 'etTeacher'", EditText.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
        target.btnSubmitBottom = Utils.findRequiredViewAsType(source, R.id.btn_submit_bottom, "field 'btnSubmitBottom'", TextView.class);
        target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'imageGridView'", GridView.class);
        target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
        target.publishImageLinearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.publish_image_linear_layout_edit, "field 'publishImageLinearLayoutEdit'", LinearLayout.class);
        // Click targets are fetched again untyped, since only setOnClickListener is needed. The
        // description string only labels the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.layout_category, "method 'onViewClicked'");
        view_layout_category = view;
        // The debouncing gate is shared by all DebouncingOnClickListener instances and reopened by
        // a post to the main thread. A second tap on any of these seven views before that post
        // runs is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so the handler can branch on it; the category row, arrow
                // and value text all arrive here separately.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_category_arrow, "method 'onViewClicked'");
        view_layout_category_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_value, "method 'onViewClicked'");
        view_tv_category_value = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_desc, "method 'onViewClicked'");
        view_layout_desc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit shares the debounced handler, so a tap right after another handled click is
        // dropped until the gate reopens.
        view = Utils.findRequiredView(source, R.id.btn_submit_bottom, "method 'onViewClicked'");
        view_btn_submit_bottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_time, "method 'onViewClicked'");
        view_ll_create_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish_image_title, "method 'onViewClicked'");
        view_tv_publish_image_title = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fetched by id as a plain View again. The field lookup above already required a CheckBox
        // here, so the cast that follows holds.
        view = Utils.findRequiredView(source, R.id.cb_for_sale, "method 'onCheckedChanged'");
        view_cb_for_sale_checked = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state, forwarded as is.
                target.onCheckedChanged(p0, p1);
            }
        });
    }

    /**
     * Clears in two passes, the 23 activity fields and then the eight listeners, and may run only
     * once.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoodsPublishActivity target = this.target;
        // A repeat call stops here, before touching view_ fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call hits the check above.
        this.target = null;

        // Activity code reading these fields after unbind gets null.
        target.titleLayout = null;
        target.publishImageRecycler = null;
        target.tvPublishImageTitle = null;
        target.cbForSale = null;
        target.tvTitle = null;
        target.etTitle = null;
        target.tvCategoryTag = null;
        target.tvCategoryValue = null;
        target.layoutCategoryArrow = null;
        target.layoutCategory = null;
        target.tvDescEdit = null;
        target.layoutDesc = null;
        target.etTexture = null;
        target.etStock = null;
        target.etPrice = null;
        target.etInstitution = null;
        target.etTeacher = null;
        target.tvCreateTime = null;
        target.etSize = null;
        target.btnSubmitBottom = null;
        target.imageGridView = null;
        target.llCreateTime = null;
        target.publishImageLinearLayoutEdit = null;

        // Each listener is removed before its slot is nulled, releasing the anonymous listener and
        // the activity it captured.
        view_layout_category.setOnClickListener(null);
        view_layout_category = null;
        view_layout_category_arrow.setOnClickListener(null);
        view_layout_category_arrow = null;
        view_tv_category_value.setOnClickListener(null);
        view_tv_category_value = null;
        view_layout_desc.setOnClickListener(null);
        view_layout_desc = null;
        view_btn_submit_bottom.setOnClickListener(null);
        view_btn_submit_bottom = null;
        view_ll_create_time.setOnClickListener(null);
        view_ll_create_time = null;
        view_tv_publish_image_title.setOnClickListener(null);
        view_tv_publish_image_title = null;
        ((CompoundButton) view_cb_for_sale_checked).setOnCheckedChangeListener(null);
        view_cb_for_sale_checked = null;
    }
}
