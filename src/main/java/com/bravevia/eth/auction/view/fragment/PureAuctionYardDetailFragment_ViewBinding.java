/*
 * Binds the detail fragment's annotated view fields to views in an inflated layout and routes
 * clicks on two of them to the fragment's onViewClicked. The constructor looks up each required
 * view by id, failing with a message that names the field when a view is missing or of the wrong
 * type. unbind clears every field it set, detaches both click listeners and can run only once; the
 * two clickable views are kept so it can reach them.
 */
package com.bravevia.eth.auction.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PureAuctionYardDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the bindings as released.
   */
  private PureAuctionYardDetailFragment target;

  /**
   * The description text view, kept so unbind can remove its click listener.
   */
  private View viewSource;

  /**
   * The verify icon view, kept for the same reason.
   */
  private View viewSource1;

  /**
   * Must run on the main thread with the fragment's root view as source; views the fragment finds
   * by hand in initView are not set here.
   */
  @UiThread
  public PureAuctionYardDetailFragment_ViewBinding(final PureAuctionYardDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivCraftsmanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_craftsman_avatar, "field 'ivCraftsmanAvatar'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // Found as a plain View first because it serves both as the field and as the click source; the
    // message names both for the error.
    view = Utils.findRequiredView(source, R.id.tv_craftsman_desc, "field 'tvCraftsmanDesc' and method 'onViewClicked'");
    target.tvCraftsmanDesc = Utils.castView(view, R.id.tv_craftsman_desc, "field 'tvCraftsmanDesc'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, then passes the tapped
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the verify icon, which shares the handler; onViewClicked tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.iv_craftsman_verify, "field 'ivCraftsmanVerify' and method 'onViewClicked'");
    target.ivCraftsmanVerify = Utils.castView(view, R.id.iv_craftsman_verify, "field 'ivCraftsmanVerify'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageviewFollow = Utils.findRequiredViewAsType(source, R.id.imageview_follow, "field 'imageviewFollow'", ImageView.class);
    target.textviewFollow = Utils.findRequiredViewAsType(source, R.id.textview_follow, "field 'textviewFollow'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    target.textViewArtistInstitution = Utils.findRequiredViewAsType(source, R.id.text_view_artist_institution, "field 'textViewArtistInstitution'", TextView.class);
    target.textViewArtistTeacher = Utils.findRequiredViewAsType(source, R.id.text_view_artist_teacher, "field 'textViewArtistTeacher'", TextView.class);
    target.textViewWorksCreateTime = Utils.findRequiredViewAsType(source, R.id.text_view_works_create_time, "field 'textViewWorksCreateTime'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductAuctionTime = Utils.findRequiredViewAsType(source, R.id.tv_product_auction_time, "field 'tvProductAuctionTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvProductPriceStep = Utils.findRequiredViewAsType(source, R.id.tv_product_price_step, "field 'tvProductPriceStep'", TextView.class);
    target.tvProductPriceCelling = Utils.findRequiredViewAsType(source, R.id.tv_product_price_celling, "field 'tvProductPriceCelling'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", HtmlTextView.class);
    target.layoutPrice1 = Utils.findRequiredViewAsType(source, R.id.layout_price_1, "field 'layoutPrice1'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.layoutAuctionDetail = Utils.findRequiredViewAsType(source, R.id.layout_auction_detail, "field 'layoutAuctionDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PureAuctionYardDetailFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    target.ivCraftsmanAvatar = null;
    target.tvUsername = null;
    target.tvCraftsmanDesc = null;
    target.ivCraftsmanVerify = null;
    target.imageviewFollow = null;
    target.textviewFollow = null;
    target.btnFollow = null;
    target.textViewArtistInstitution = null;
    target.textViewArtistTeacher = null;
    target.textViewWorksCreateTime = null;
    target.tvProductTitle = null;
    target.tvProductAuctionTime = null;
    target.layoutTime = null;
    target.tvProductPrice = null;
    target.layoutPrice = null;
    target.tvProductPriceStep = null;
    target.tvProductPriceCelling = null;
    target.tvDesc = null;
    target.layoutPrice1 = null;
    target.layoutContainer = null;
    target.layoutAuctionDetail = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, after which the
    // stored views are released.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
