/*
 * Looks up the auction publish page's views in the given root view and stores 34 of them in the
 * activity's fields. It also gives 20 views a debounced click listener that forwards to the
 * activity's one onViewClicked method, which receives the tapped view and must tell them apart
 * itself. The clickable views are kept in this object's own view_ fields too, because unbind must
 * detach each listener and five of those views have no field on the activity. unbind undoes both
 * steps, activity fields first and then listeners, and throws if it runs a second time.
 */
package com.bravevia.eth.publish.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Binds the views of AuctionPublishActivity by id and wires its click handler. Every lookup is
 * required, so a layout missing any of these ids fails here in the constructor.
 */
public class AuctionPublishActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set by the constructor and nulled first in unbind, so null
     * here means the bindings were already cleared.
     */
    private AuctionPublishActivity target;

    /**
     * Each view_ field holds one view that received a click listener, so unbind can detach it
     * without searching the layout again.
     */
    private View view_tv_publish_image_title;
    private View view_btn_submit_bottom;
    private View view_ll_create_time;
    private View view_ll_众筹拍单价;
    private View view_tv_众筹拍单价;
    /**
     * iv_众筹拍单价_arrow, like layout_session_arrow, iv_start_date_arrow, iv_start_time_arrow and
     * iv_price_step_arrow, is held only here and has no field on the activity.
     */
    private View view_iv_众筹拍单价_arrow;
    private View view_layout_category;
    private View view_layout_category_arrow;
    private View view_tv_category_value;
    private View view_layout_session;
    private View view_layout_session_arrow;
    private View view_tv_session_value;
    private View view_et_start_date;
    private View view_iv_start_date_arrow;
    private View view_et_start_time;
    private View view_iv_start_time_arrow;
    private View view_et_price_step;
    private View view_iv_price_step_arrow;
    private View view_layout_desc;
    private View view_tv_desc_edit;

    /**
     * target is final because every anonymous listener below captures it. Those captures keep the
     * activity reachable from its views until unbind removes the listeners.
     */
    @UiThread
    public AuctionPublishActivity_ViewBinding(final AuctionPublishActivity target, View source) {
        this.target = target;

        // Scratch slot reused for each clickable view: the view is fetched, copied into its view_
        // field, then given its listener.
        View view;
        // Field lookups run first. The first missing id, or a view of the wrong type, throws an
        // IllegalStateException naming the field, leaving earlier fields assigned and no listener
        // attached.
        target.etCellingPrice = Utils.findRequiredViewAsType(source, R.id.et_celling_price, "field 'etCellingPrice'", EditText.class);
        target.etInstitution = Utils.findRequiredViewAsType(source, R.id.et_institution, "field 'etInstitution'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        // etPriceStep, etStartDate and etStartTime are typed TextView, not EditText, so any
        // TextView in the layout satisfies them. The same three ids are click targets below.
        target.etPriceStep = Utils.findRequiredViewAsType(source, R.id.et_price_step, "field 'etPriceStep'", TextView.class);
        target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
        target.etStartDate = Utils.findRequiredViewAsType(source, R.id.et_start_date, "field 'etStartDate'", TextView.class);
        target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartTime'", TextView.class);
        target.etTeacher = Utils.findRequiredViewAsType(source, R.id.et_teacher, "field 'etTeacher'", EditText.class);
        target.etTexture = Utils.findRequiredViewAsType(source, R.id.et_texture, "field 'etTexture'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        // et_目标众筹人数 and the other non-ASCII names must match R.id entries and activity fields
        // spelled exactly the same.
        target.et_目标众筹人数 = Utils.findRequiredViewAsType(source, R.id.et_目标众筹人数, "field 'et_目标众筹人数'", EditText.class);
        target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'imageGridView'", GridView.class);
        // layoutAuctionSession is bound to R.id.layout_session, so the field name and the id
        // differ; search by the id when changing the layout.
        target.layoutAuctionSession = Utils.findRequiredViewAsType(source, R.id.layout_session, "field 'layoutAuctionSession'", LinearLayout.class);
        target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'layoutCategory'", LinearLayout.class);
        // layoutCategoryArrow must be an ImageView at this id, and the same id also gets a click
        // listener below.
        target.layoutCategoryArrow = Utils.findRequiredViewAsType(source, R.id.layout_category_arrow, "field 'layoutCategoryArrow'", ImageView.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
        // llJingPai and llZhongChou are only stored; no listener is attached to either here.
        target.llJingPai = Utils.findRequiredViewAsType(source, R.id.ll_jingpai, "field 'llJingPai'", LinearLayout.class);
        target.llZhongChou = Utils.findRequiredViewAsType(source, R.id.ll_zhongchou, "field 'llZhongChou'", LinearLayout.class);
        // ll_众筹拍单价 is stored here and fetched again below as a click target, and both lookups
        // return the same view.
        target.ll_众筹拍单价 = Utils.findRequiredViewAsType(source, R.id.ll_众筹拍单价, "field 'll_众筹拍单价'", LinearLayout.class);
        target.publishImageLinearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.publish_image_linear_layout_edit, "field 'publishImageLinearLayoutEdit'", LinearLayout.class);
        target.publishImageRecycler = Utils.findRequiredViewAsType(source, R.id.publish_image_recycler, "field 'publishImageRecycler'", RecyclerView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
        target.tvCategoryTag = Utils.findRequiredViewAsType(source, R.id.tv_category_tag, "field 'tvCategoryTag'", TextView.class);
        target.tvCategoryValue = Utils.findRequiredViewAsType(source, R.id.tv_category_value, "field 'tvCategoryValue'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvDescEdit = Utils.findRequiredViewAsType(source, R.id.tv_desc_edit, "field 'tvDescEdit'", TextView.class);
        target.tvPublishImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_image_title, "field 'tvPublishImageTitle'", TextView.class);
        target.tvPublishImageTitleEdit = Utils.findRequiredViewAsType(source, R.id.tv_publish_image_title_edit, "field 'tvPublishImageTitleEdit'", TextView.class);
        target.tvSessionTag = Utils.findRequiredViewAsType(source, R.id.tv_session_tag, "field 'tvSessionTag'", TextView.class);
        target.tvSessionValue = Utils.findRequiredViewAsType(source, R.id.tv_session_value, "field 'tvSessionValue'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_众筹拍单价 = Utils.findRequiredViewAsType(source, R.id.tv_众筹拍单价, "field 'tv_众筹拍单价'", TextView.class);
        target.btnSubmitBottom = Utils.findRequiredViewAsType(source, R.id.btn_submit_bottom, "field 'btnSubmitBottom'", TextView.class);
        // Click targets are fetched untyped, some for the second time, since only
        // View.setOnClickListener is needed. The description string only labels the exception
        // thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_publish_image_title, "method 'onViewClicked'");
        view_tv_publish_image_title = view;
        // ButterKnife's DebouncingOnClickListener keeps one gate shared by all its instances and
        // reopens it with a post to the main thread. A second tap that arrives before that post
        // runs, even on another view of this page, is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, passed through unchanged so the shared handler can branch
                // on its id.
                target.onViewClicked(p0);
            }
        });
        // Submit gets the same debounced listener as every other view, so a submit tap is dropped
        // if it arrives before the previous click's reopening post has run.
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
        // The 众筹拍单价 row, its text and its arrow each get a listener, so onViewClicked may receive
        // any of the three views for a tap on that row.
        view = Utils.findRequiredView(source, R.id.ll_众筹拍单价, "method 'onViewClicked'");
        view_ll_众筹拍单价 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_众筹拍单价, "method 'onViewClicked'");
        view_tv_众筹拍单价 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_众筹拍单价_arrow, "method 'onViewClicked'");
        view_iv_众筹拍单价_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The category row, its arrow and its value text follow the same pattern: three views, one
        // handler.
        view = Utils.findRequiredView(source, R.id.layout_category, "method 'onViewClicked'");
        view_layout_category = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // The session row, arrow and value text likewise each forward to the handler. The row is
        // the view stored as layoutAuctionSession.
        view = Utils.findRequiredView(source, R.id.layout_session, "method 'onViewClicked'");
        view_layout_session = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_session_arrow, "method 'onViewClicked'");
        view_layout_session_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_session_value, "method 'onViewClicked'");
        view_tv_session_value = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The start date text and its arrow both forward taps, and the arrow is kept only in
        // view_iv_start_date_arrow.
        view = Utils.findRequiredView(source, R.id.et_start_date, "method 'onViewClicked'");
        view_et_start_date = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_start_date_arrow, "method 'onViewClicked'");
        view_iv_start_date_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The start time text and its arrow follow the same pairing.
        view = Utils.findRequiredView(source, R.id.et_start_time, "method 'onViewClicked'");
        view_et_start_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_start_time_arrow, "method 'onViewClicked'");
        view_iv_start_time_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The price step text and its arrow work the same way; etPriceStep is the TextView bound
        // above at this id.
        view = Utils.findRequiredView(source, R.id.et_price_step, "method 'onViewClicked'");
        view_et_price_step = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_price_step_arrow, "method 'onViewClicked'");
        view_iv_price_step_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description row and its edit text are the last two clickable views, and tv_desc_edit
        // is also stored as tvDescEdit.
        view = Utils.findRequiredView(source, R.id.layout_desc, "method 'onViewClicked'");
        view_layout_desc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_desc_edit, "method 'onViewClicked'");
        view_tv_desc_edit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the 34 activity fields, then detaches and drops the 20 listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        AuctionPublishActivity target = this.target;
        // A repeat call throws here, before the view_ fields, already null by then, could fail
        // with a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so even if a later step throws, a retry hits the check
        // above rather than running twice.
        this.target = null;

        // After this, activity code that reads any of these view fields sees null, so it must not
        // touch them once the bindings are cleared.
        target.etCellingPrice = null;
        target.etInstitution = null;
        target.etPrice = null;
        target.etPriceStep = null;
        target.etSize = null;
        target.etStartDate = null;
        target.etStartTime = null;
        target.etTeacher = null;
        target.etTexture = null;
        target.etTitle = null;
        target.et_目标众筹人数 = null;
        target.imageGridView = null;
        target.layoutAuctionSession = null;
        target.layoutCategory = null;
        target.layoutCategoryArrow = null;
        target.layoutDesc = null;
        target.llCreateTime = null;
        target.llJingPai = null;
        target.llZhongChou = null;
        target.ll_众筹拍单价 = null;
        target.publishImageLinearLayoutEdit = null;
        target.publishImageRecycler = null;
        target.titleLayout = null;
        target.tvCategoryTag = null;
        target.tvCategoryValue = null;
        target.tvCreateTime = null;
        target.tvDescEdit = null;
        target.tvPublishImageTitle = null;
        target.tvPublishImageTitleEdit = null;
        target.tvSessionTag = null;
        target.tvSessionValue = null;
        target.tvTitle = null;
        target.tv_众筹拍单价 = null;
        target.btnSubmitBottom = null;

        // Removing the listener drops the anonymous object and the activity it captured. Nulling
        // the slot then leaves this binding holding no views.
        view_tv_publish_image_title.setOnClickListener(null);
        view_tv_publish_image_title = null;
        view_btn_submit_bottom.setOnClickListener(null);
        view_btn_submit_bottom = null;
        view_ll_create_time.setOnClickListener(null);
        view_ll_create_time = null;
        // The 众筹拍单价 views are detached in the order they were wired, though any order works, since
        // each view has its own slot.
        view_ll_众筹拍单价.setOnClickListener(null);
        view_ll_众筹拍单价 = null;
        view_tv_众筹拍单价.setOnClickListener(null);
        view_tv_众筹拍单价 = null;
        view_iv_众筹拍单价_arrow.setOnClickListener(null);
        view_iv_众筹拍单价_arrow = null;
        view_layout_category.setOnClickListener(null);
        view_layout_category = null;
        view_layout_category_arrow.setOnClickListener(null);
        view_layout_category_arrow = null;
        view_tv_category_value.setOnClickListener(null);
        view_tv_category_value = null;
        view_layout_session.setOnClickListener(null);
        view_layout_session = null;
        view_layout_session_arrow.setOnClickListener(null);
        view_layout_session_arrow = null;
        view_tv_session_value.setOnClickListener(null);
        view_tv_session_value = null;
        view_et_start_date.setOnClickListener(null);
        view_et_start_date = null;
        view_iv_start_date_arrow.setOnClickListener(null);
        view_iv_start_date_arrow = null;
        view_et_start_time.setOnClickListener(null);
        view_et_start_time = null;
        view_iv_start_time_arrow.setOnClickListener(null);
        view_iv_start_time_arrow = null;
        view_et_price_step.setOnClickListener(null);
        view_et_price_step = null;
        view_iv_price_step_arrow.setOnClickListener(null);
        view_iv_price_step_arrow = null;
        view_layout_desc.setOnClickListener(null);
        view_layout_desc = null;
        // This is the last listener removed. After it, taps on these views do nothing until a new
        // binding is created.
        view_tv_desc_edit.setOnClickListener(null);
        view_tv_desc_edit = null;
    }
}
