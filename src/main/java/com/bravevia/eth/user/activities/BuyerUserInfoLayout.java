/*
 * Shows a buyer's account panel. It inflates layout_deal_buyer into itself, looks up the order
 * tabs, list entries and badge views, and makes most entries open the matching order, refund,
 * auction, address, event, seller, comment, settings or service screen. Callers fill the badge and
 * count text views through the getters and clear them with resetBadges. setApplySellerVisibility
 * shows or hides the seller entry.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.auction.view.activity.MyAuctionActivity;
import com.bravevia.eth.comment.InviteCommentManagerActivity;
import com.bravevia.eth.comment.MyCommentActivity;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.setting.activity.MoreServiceActivity;
import com.bravevia.eth.setting.activity.SystemSettingActivity;
import com.bravevia.eth.widget.EthFrameLayout;

public class BuyerUserInfoLayout extends EthFrameLayout {
  private LinearLayout tabsLayout;
  private RelativeLayout unpayLayout;
  private ImageView unpayIcon;
  private TextView orderBadgeUnpay;
  private RelativeLayout unshippedLayout;
  private ImageView unshippedIcon;
  private TextView orderBadgeUnshipped;
  private RelativeLayout unReceivedLayout;
  private ImageView unReceivedIcon;
  private TextView orderBadgeUnReceived;
  private RelativeLayout unratedLayout;
  private ImageView unratedIcon;
  private TextView orderBadgeUnrated;
  private RelativeLayout allOrderLayout;
  private ImageView allOrderIcon;
  private TextView orderBadge;
  private LinearLayout refundLayout;
  private TextView buyerRefundCount;
  private LinearLayout auctionOrderLayout;
  private TextView auctionOrderCount;
  private LinearLayout securityDepositLayout;
  private TextView securityDepositBadge;
  private LinearLayout addressLayout;
  private LinearLayout myEventLayout;
  private LinearLayout inviteFriendsLayout;
  private LinearLayout applySellerLayout;
  private TextView applyCraftsLabel;
  private ImageView applyStatusIcon;
  private LinearLayout myCommentLayout;
  private LinearLayout settingLayout;
  private LinearLayout moreServiceLayout;
  private LinearLayout inviteCommentLayout;
  private TextView inviteCommentNumberView;

  public BuyerUserInfoLayout(Context context) {
    super(context);
  }

  public BuyerUserInfoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Views are looked up right after the inflate, because findViewById searches only this layout's
   * children. A missing id gives null, and the following setOnClickListener call on it throws.
   */
  @Override
  public final void initView(AttributeSet attrs) {
    super.initView(attrs);
    inflate(getContext(), R.layout.layout_deal_buyer, this);
    tabsLayout = (LinearLayout) findViewById(R.id.tabs);
    unpayLayout = (RelativeLayout) findViewById(R.id.ll_unpay);
    // Each of the five order tabs opens BuyerOrderListActivity through a different start method;
    // the badge next to each is exposed by its own getter.
    unpayLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BuyerOrderListActivity.startWaitForPay(getContext());
      }
    });
    unpayIcon = (ImageView) findViewById(R.id.icon_unpay);
    orderBadgeUnpay = (TextView) findViewById(R.id.order_badge_unpay);
    unshippedLayout = (RelativeLayout) findViewById(R.id.ll_unshiped);
    unshippedLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BuyerOrderListActivity.startWaitForDeliver(getContext());
      }
    });
    unshippedIcon = (ImageView) findViewById(R.id.icon_unshipped);
    orderBadgeUnshipped = (TextView) findViewById(R.id.order_badge_unshiped);
    unReceivedLayout = (RelativeLayout) findViewById(R.id.ll_un_recieved);
    unReceivedLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BuyerOrderListActivity.startWaitForConfirm(getContext());
      }
    });
    unReceivedIcon = (ImageView) findViewById(R.id.icon_un_recieved);
    orderBadgeUnReceived = (TextView) findViewById(R.id.order_badge_un_recieved);
    unratedLayout = (RelativeLayout) findViewById(R.id.ll_un_unrated);
    unratedLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BuyerOrderListActivity.startWaitForRating(getContext());
      }
    });
    unratedIcon = (ImageView) findViewById(R.id.icon_unrated);
    orderBadgeUnrated = (TextView) findViewById(R.id.order_badge_un_unrated);
    allOrderLayout = (RelativeLayout) findViewById(R.id.ll_all_order);
    allOrderLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
       BuyerOrderListActivity.startAll(getContext());
      }
    });
    allOrderIcon = (ImageView) findViewById(R.id.icon_all_order);
    orderBadge = (TextView) findViewById(R.id.order_badge);
    refundLayout = (LinearLayout) findViewById(R.id.my_refund);
    refundLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        RefundsAndAfterSalesActivity.start(getContext());
      }
    });
    buyerRefundCount = (TextView) findViewById(R.id.buyer_refund_count);
    auctionOrderLayout = (LinearLayout) findViewById(R.id.my_auction_order);
    auctionOrderLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MyAuctionActivity.start(getContext());
      }
    });
    auctionOrderCount = (TextView) findViewById(R.id.auction_orders_count);
    // securityDepositLayout and inviteFriendsLayout get no click listener in this method.
    securityDepositLayout = (LinearLayout) findViewById(R.id.my_security_deposit);
    securityDepositBadge = (TextView) findViewById(R.id.my_security_deposit_red);
    addressLayout = (LinearLayout) findViewById(R.id.my_address);
    addressLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        DeliverAddressManagerActivity.startForManage(getContext());
      }
    });
    myEventLayout = (LinearLayout) findViewById(R.id.ll_item_my_event);
    myEventLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MyEventManagerActivity.start(getContext());
      }
    });
    inviteFriendsLayout = (LinearLayout) findViewById(R.id.invent_friends);
    // Its visibility is changed from outside through setApplySellerVisibility.
    applySellerLayout = (LinearLayout) findViewById(R.id.apply_men);
    applySellerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        SellerApplyActivity.start(getContext());
      }
    });
    applyCraftsLabel = (TextView) findViewById(R.id.tv_apply_crafts);
    applyStatusIcon = (ImageView) findViewById(R.id.apply_status);
    myCommentLayout = (LinearLayout) findViewById(R.id.my_comment);
    myCommentLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      MyCommentActivity.start(getContext());
      }
    });
    settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
    settingLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        SystemSettingActivity.start(getContext());
      }
    });
    moreServiceLayout = (LinearLayout) findViewById(R.id.more_service);
    moreServiceLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MoreServiceActivity.start(getContext());
      }
    });
    inviteCommentLayout = (LinearLayout) findViewById(R.id.invite_comment);
    inviteCommentLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        InviteCommentManagerActivity.start(getContext());
      }
    });
    inviteCommentNumberView = (TextView) findViewById(R.id.invite_comment_number);
  }
  /**
   * The getters return the views themselves, so callers set text and visibility directly and
   * resetBadges later undoes it.
   */
  public TextView getOrderBadgeUnpay() {
    return orderBadgeUnpay;
  }

  public TextView getOrderBadgeUnshipped() {
    return orderBadgeUnshipped;
  }

  public TextView getOrderBadgeUnReceived() {
    return orderBadgeUnReceived;
  }

  public TextView getOrderBadgeUnrated() {
    return orderBadgeUnrated;
  }

  public TextView getOrderBadge() {
    return orderBadge;
  }

  public TextView getBuyerRefundCount() {
    return buyerRefundCount;
  }

  /**
   * Replaces only the stored reference. getBuyerRefundCount and resetBadges then use the given
   * view, while the inflated one stays in the layout with its current text.
   */
  public void setBuyerRefundCount(TextView buyerRefundCount) {
    this.buyerRefundCount = buyerRefundCount;
  }

  public TextView getAuctionOrderCount() {
    return auctionOrderCount;
  }

  /**
   * Like setBuyerRefundCount, this swaps only the reference that getAuctionOrderCount and
   * resetBadges use.
   */
  public void setAuctionOrderCount(TextView auctionOrderCount) {
    this.auctionOrderCount = auctionOrderCount;
  }

  /**
   * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
   */
  public void setApplySellerVisibility(int visibility) {
    applySellerLayout.setVisibility(visibility);
  }

  public TextView getInviteCommentNumber() {
    return inviteCommentNumberView;
  }

  /**
   * Swaps only the stored reference; resetBadges never touches this view.
   */
  public void setInviteCommentNumber(TextView inviteCommentNumberView) {
    this.inviteCommentNumberView = inviteCommentNumberView;
  }

  /**
   * Hides and empties the five order badges plus the auction and refund counts. INVISIBLE keeps
   * their space, so the row does not shift. securityDepositBadge and inviteCommentNumberView keep
   * what they show. The fields are null before initView runs, so calling this earlier throws.
   */
  public final void resetBadges() {
    orderBadgeUnpay.setVisibility(INVISIBLE);
    orderBadgeUnpay.setText("");
    orderBadgeUnshipped.setVisibility(INVISIBLE);
    orderBadgeUnshipped.setText("");
    orderBadgeUnReceived.setVisibility(INVISIBLE);
    orderBadgeUnReceived.setText("");
    orderBadgeUnrated.setVisibility(INVISIBLE);
    orderBadgeUnrated.setText("");
    orderBadge.setVisibility(INVISIBLE);
    orderBadge.setText("");
    auctionOrderCount.setVisibility(INVISIBLE);
    auctionOrderCount.setText("");
    buyerRefundCount.setVisibility(INVISIBLE);
    buyerRefundCount.setText("");
  }
}
