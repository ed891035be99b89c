/*
 * Connects a GoodsInfoFragment to its inflated layout. The constructor looks up each id under
 * source and writes the view straight into the fragment's field, so those fields need at least
 * package access. It also routes clicks on the share row to target.share(). unbind reverses all of
 * it: it nulls every field and detaches the one listener. One binding object serves one view
 * hierarchy, and unbind may run only once.
 */
package com.bravevia.eth.goodinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.GoodsUserInfoLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; null marks the bindings as cleared.
     */
    private GoodsInfoFragment target;

    /**
     * Kept here, not only in the fragment, so unbind can still reach the view to remove its
     * listener after the fragment field is nulled.
     */
    private View layoutShareFloatView;

    /**
     * View lookups and listener setup touch the hierarchy, so the constructor must run on the main
     * thread.
     */
    @UiThread
    public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
        this.target = target;

        // Reused only for the share row, which needs both a typed field and a click listener.
        View view;
        // Each Butterknife lookup throws IllegalStateException if the id is missing under source
        // or the view has a different type. The quoted description names the failing field in that
        // message.
        target.goodsUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'goodsUserInfoLayout'", GoodsUserInfoLayout.class);
        target.vpItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", Banner.class);
        target.ivActivityFloat = Utils.findRequiredViewAsType(source, R.id.iv_activity_float, "field 'ivActivityFloat'", ImageView.class);
        target.imageViewPriceFloat = Utils.findRequiredViewAsType(source, R.id.image_view_price_float, "field 'imageViewPriceFloat'", ImageView.class);
        target.textViewPriceFloat = Utils.findRequiredViewAsType(source, R.id.text_view_price_float, "field 'textViewPriceFloat'", TextView.class);
        target.textViewArtistInstitution = Utils.findRequiredViewAsType(source, R.id.text_view_artist_institution, "field 'textViewArtistInstitution'", TextView.class);
        target.textViewArtistTeacher = Utils.findRequiredViewAsType(source, R.id.text_view_artist_teacher, "field 'textViewArtistTeacher'", TextView.class);
        target.textViewWorksPublishTime = Utils.findRequiredViewAsType(source, R.id.text_view_works_publish_time, "field 'textViewWorksPublishTime'", TextView.class);
        target.textViewWorksCreateTime = Utils.findRequiredViewAsType(source, R.id.text_view_works_create_time, "field 'textViewWorksCreateTime'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
        target.textViewStockFloat = Utils.findRequiredViewAsType(source, R.id.text_view_stock_float, "field 'textViewStockFloat'", TextView.class);
        target.iconWeekFloat = Utils.findRequiredViewAsType(source, R.id.icon_week_float, "field 'iconWeekFloat'", ImageView.class);
        target.textViewServiceFloat = Utils.findRequiredViewAsType(source, R.id.text_view_service_float, "field 'textViewServiceFloat'", TextView.class);
        target.layout1Float = Utils.findRequiredViewAsType(source, R.id.layout_1_float, "field 'layout1Float'", LinearLayout.class);
        target.imageViewPraiseFloat = Utils.findRequiredViewAsType(source, R.id.image_view_praise_float, "field 'imageViewPraiseFloat'", ImageView.class);
        target.textViewPraiseFloat = Utils.findRequiredViewAsType(source, R.id.text_view_praise_float, "field 'textViewPraiseFloat'", TextView.class);
        target.layoutLikeFloat = Utils.findRequiredViewAsType(source, R.id.layout_like_float, "field 'layoutLikeFloat'", LinearLayout.class);
        target.imageViewCommentFloat = Utils.findRequiredViewAsType(source, R.id.image_view_comment_float, "field 'imageViewCommentFloat'", ImageView.class);
        target.textViewCommentFloat = Utils.findRequiredViewAsType(source, R.id.text_view_comment_float, "field 'textViewCommentFloat'", TextView.class);
        target.layoutCommentFloat = Utils.findRequiredViewAsType(source, R.id.layout_comment_float, "field 'layoutCommentFloat'", LinearLayout.class);
        target.textViewCollectFloat = Utils.findRequiredViewAsType(source, R.id.text_view_collect_float, "field 'textViewCollectFloat'", TextView.class);
        // The lookup and the cast are split here so the untyped view can take the listener. The
        // description names both the field and share, so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.layout_share_float, "field 'layoutShareFloat' and method 'share'");
        target.layoutShareFloat = Utils.castView(view, R.id.layout_share_float, "field 'layoutShareFloat'", LinearLayout.class);
        layoutShareFloatView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it through a post. A second click from any such listener before that post
        // runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                // Reached only while the binding is live, because unbind removes this listener.
                target.share();
            }
        });
        target.postAction = Utils.findRequiredViewAsType(source, R.id.post_action, "field 'postAction'", LinearLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.textViewGoodsDesc = Utils.findRequiredViewAsType(source, R.id.text_view_goods_desc, "field 'textViewGoodsDesc'", HtmlTextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.diverTips = Utils.findRequiredView(source, R.id.diver_tips, "field 'diverTips'");
        target.iconApply = Utils.findRequiredViewAsType(source, R.id.icon_apply, "field 'iconApply'", ImageView.class);
        target.viewApplyMen = Utils.findRequiredViewAsType(source, R.id.view_apply_men, "field 'viewApplyMen'", LinearLayout.class);
        target.iconSupport = Utils.findRequiredViewAsType(source, R.id.icon_support, "field 'iconSupport'", ImageView.class);
        target.viewMsgSupport = Utils.findRequiredViewAsType(source, R.id.view_msg_support, "field 'viewMsgSupport'", LinearLayout.class);
        target.iconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'iconPhone'", ImageView.class);
        target.viewPhoneSupport = Utils.findRequiredViewAsType(source, R.id.view_phone_support, "field 'viewPhoneSupport'", LinearLayout.class);
        target.iconOfficalWechat = Utils.findRequiredViewAsType(source, R.id.icon_offical_wechat, "field 'iconOfficalWechat'", ImageView.class);
        target.viewWechatSupport = Utils.findRequiredViewAsType(source, R.id.view_wechat_support, "field 'viewWechatSupport'", LinearLayout.class);
        target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
        // The last lookup. A missing id anywhere above throws before this point, leaving the
        // fragment with only some fields set.
        target.fabUpSlide = Utils.findRequiredViewAsType(source, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
    }

    /**
     * Subclasses that override unbind must call this so every field and the listener are released.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the views are released.
        GoodsInfoFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's references to the old view hierarchy. Fragment code that reads
        // these fields after unbind sees null.
        target.goodsUserInfoLayout = null;
        target.vpItemGoodsImg = null;
        target.ivActivityFloat = null;
        target.imageViewPriceFloat = null;
        target.textViewPriceFloat = null;
        target.textViewArtistInstitution = null;
        target.textViewArtistTeacher = null;
        target.textViewWorksPublishTime = null;
        target.textViewWorksCreateTime = null;
        target.layoutPrice = null;
        target.textViewStockFloat = null;
        target.iconWeekFloat = null;
        target.textViewServiceFloat = null;
        target.layout1Float = null;
        target.imageViewPraiseFloat = null;
        target.textViewPraiseFloat = null;
        target.layoutLikeFloat = null;
        target.imageViewCommentFloat = null;
        target.textViewCommentFloat = null;
        target.layoutCommentFloat = null;
        target.textViewCollectFloat = null;
        target.layoutShareFloat = null;
        target.postAction = null;
        target.layoutTop = null;
        target.textViewGoodsDesc = null;
        target.topBar = null;
        target.diverTips = null;
        target.iconApply = null;
        target.viewApplyMen = null;
        target.iconSupport = null;
        target.viewMsgSupport = null;
        target.iconPhone = null;
        target.viewPhoneSupport = null;
        target.iconOfficalWechat = null;
        target.viewWechatSupport = null;
        target.svGoodsInfo = null;
        target.fabUpSlide = null;

        // The anonymous listener holds target, so detaching it stops the view from keeping the
        // fragment reachable.
        layoutShareFloatView.setOnClickListener(null);
        layoutShareFloatView = null;
    }
}
