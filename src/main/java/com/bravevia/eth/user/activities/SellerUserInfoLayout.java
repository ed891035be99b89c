/*
 * A seller dashboard panel that inflates layout_deal_seller into itself during init, keeps
 * references to its rows and badges, and makes most rows open a screen. Order-status tabs open the
 * seller order list with a matching filter; other rows open refunds, withdrawal, balance, shop
 * preview, return address, settings, invite-comment and history screens. Badge text views are
 * exposed through getters and setters so callers can fill in counts. resetOrderBadges clears those
 * counts, and it needs init to have run first, because most badge fields are set only there.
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
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.comment.InviteCommentManagerActivity;
import com.bravevia.eth.order.ordermanager.seller.orderlist.SellerOrderListActivity;
import com.bravevia.eth.order.refund.ReturnAddressActivity;
import com.bravevia.eth.setting.activity.SystemSettingActivity;
import com.bravevia.eth.shop.AccountBalanceActivity;
import com.bravevia.eth.shop.FirstWithdrawDepositActivity;
import com.bravevia.eth.widget.EthFrameLayout;

public class SellerUserInfoLayout extends EthFrameLayout {

    /**
     * tabsLayout and the icon fields below are assigned in init and never read inside this class.
     */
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

    private TextView allOrderBadge;

    private LinearLayout refundManagerLayout;

    private TextView sellerRefundCount;


    /**
     * Public and given no click listener in init, unlike most rows; code holding this layout can
     * reach it directly. The same applies to worksAuctionManagerLayout.
     */
    public LinearLayout worksManagerLayout;

    private TextView worksCount;

    public LinearLayout worksAuctionManagerLayout;

    private TextView worksAuctionCount;

    private LinearLayout balanceOutLayout;

    private TextView balanceLeft;

    private LinearLayout balanceDetailLayout;

    private LinearLayout shopPreviewLayout;

    private LinearLayout returnAddressLayout;

    private LinearLayout rateExplainLayout;

    private LinearLayout settingLayout;

    private LinearLayout inviteCommentLayout;
    private TextView inviteCommentNumber;

    private LinearLayout myHistoryLayout;

    public SellerUserInfoLayout(Context context) {
        super(context);
        // Looks the unpay badge up again after the superclass constructor returns; findViewById
        // returns null if no view with that id is in the tree yet.
        orderBadgeUnpay = (TextView) findViewById(R.id.order_badge_unpay);
    }

    public SellerUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        orderBadgeUnpay = (TextView) findViewById(R.id.order_badge_unpay);
    }

    /**
     * Inflates with this view as the root, so View.inflate attaches the layout as children and
     * returns this view. Every later rootView.findViewById therefore searches the newly added
     * children. Each click listener calls getContext() when the tap happens, not when init runs.
     */
    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        View rootView = inflate(getContext(), R.layout.layout_deal_seller, this);

        tabsLayout = (LinearLayout) rootView.findViewById(R.id.tabs);

        // The five order-status tabs (unpaid, awaiting delivery, awaiting confirmation, awaiting
        // rating, all) each start SellerOrderListActivity through a different static starter,
        // which picks the list filter.
        unpayLayout = (RelativeLayout) rootView.findViewById(R.id.ll_unpay);
        unpayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SellerOrderListActivity.startWaitForPay(getContext());
            }
        });
        unpayIcon = (ImageView) rootView.findViewById(R.id.icon_unpay);
        // Overwrites the reference taken in the constructor with the badge from the inflated
        // layout.
        orderBadgeUnpay = (TextView) rootView.findViewById(R.id.order_badge_unpay);


        unshippedLayout = (RelativeLayout) rootView.findViewById(R.id.ll_unshipped);
        unshippedLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SellerOrderListActivity.startWaitForDeliver(getContext());
            }
        });
        unshippedIcon = (ImageView) rootView.findViewById(R.id.icon_unshipped);
        orderBadgeUnshipped = (TextView) rootView.findViewById(R.id.order_badge_unshipped);


        // The ids are spelled "recieved"; they must match the layout exactly as written.
        unReceivedLayout = (RelativeLayout) rootView.findViewById(R.id.ll_un_recieved);
        unReceivedLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SellerOrderListActivity.startWaitForConfirm(getContext());
            }
        });
        unReceivedIcon = (ImageView) rootView.findViewById(R.id.icon_un_recieved);
        orderBadgeUnReceived = (TextView) rootView.findViewById(R.id.order_badge_un_recieved);

        unratedLayout = (RelativeLayout) rootView.findViewById(R.id.ll_unrated);
        unratedLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SellerOrderListActivity.startWaitForRating(getContext());
            }
        });
        unratedIcon = (ImageView) rootView.findViewById(R.id.icon_unrated);
        orderBadgeUnrated = (TextView) rootView.findViewById(R.id.order_badge_unrated);


        allOrderLayout = (RelativeLayout) rootView.findViewById(R.id.ll_all_order);
        allOrderLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SellerOrderListActivity.startAll(getContext());
            }
        });
        allOrderIcon = (ImageView) rootView.findViewById(R.id.icon_all_order);
        allOrderBadge = (TextView) rootView.findViewById(R.id.order_badge_all_order);

        // The refund row opens the refunds and after-sales screen. sellerRefundCount is the count
        // badge that resetOrderBadges also clears.
        refundManagerLayout = (LinearLayout) rootView.findViewById(R.id.refund_manager);
        refundManagerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                RefundsAndAfterSalesActivity.start(getContext());
            }
        });
        sellerRefundCount = (TextView) rootView.findViewById(R.id.seller_refund_count);


        worksManagerLayout = (LinearLayout) rootView.findViewById(R.id.works_manager);
        // The two works-count text views are looked up but not covered by resetOrderBadges or any
        // getter.
        worksCount = (TextView) rootView.findViewById(R.id.count_works);

        worksAuctionManagerLayout = (LinearLayout) rootView.findViewById(R.id.works_auction_manager);
        worksAuctionCount = (TextView) rootView.findViewById(R.id.count_works_auction);


        balanceOutLayout = (LinearLayout) rootView.findViewById(R.id.balance_out);
        balanceOutLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                FirstWithdrawDepositActivity.start2(getContext());
            }
        });
        balanceLeft = (TextView) rootView.findViewById(R.id.balance_left);
        // The balance text gets the same withdrawal listener as the balance row, so tapping the
        // amount opens the withdrawal screen even if the text view takes the touch itself.
        balanceLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                FirstWithdrawDepositActivity.start2(getContext());
            }
        });

        balanceDetailLayout = (LinearLayout) rootView.findViewById(R.id.balance_detail);
        // The balance detail row opens the account balance screen, not the withdrawal flow.
        balanceDetailLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AccountBalanceActivity.start(getContext());
            }
        });

        shopPreviewLayout = (LinearLayout) rootView.findViewById(R.id.shop_preview);
        shopPreviewLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the public home page of the signed-in user, so the seller sees their own
                // shop as others see it. The id is read from AccountManager at tap time.
                OtherUserHomeActivity.start(getContext(), AccountManager.getUserId());
            }
        });

        returnAddressLayout = (LinearLayout) rootView.findViewById(R.id.ll_return_address);
        returnAddressLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ReturnAddressActivity.startManage(getContext());
            }
        });

        // Looked up but given no listener.
        rateExplainLayout = (LinearLayout) rootView.findViewById(R.id.ll_rate_explain);

        settingLayout = (LinearLayout) rootView.findViewById(R.id.ll_setting);
        settingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SystemSettingActivity.start(getContext());
            }
        });

        inviteCommentLayout = (LinearLayout) rootView.findViewById(R.id.invite_comment);
        inviteCommentLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                InviteCommentManagerActivity.start(getContext());
            }
        });
        // The invite-comment count badge; it is not cleared by resetOrderBadges.
        inviteCommentNumber = (TextView) rootView.findViewById(R.id.invite_comment_number);

        myHistoryLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_history);
        myHistoryLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Like shop preview, this reads the current user id when the row is tapped.
                MyHistoryActivity.start(getContext(), AccountManager.getUserId());
            }
        });
    }

    /**
     * These setters only replace the stored reference. They do not change the view tree, so
     * resetOrderBadges afterwards acts on whatever view was set last.
     */
    public TextView getOrderBadgeUnpay() {
        return orderBadgeUnpay;
    }

    public void setOrderBadgeUnpay(TextView orderBadgeUnpay) {
        this.orderBadgeUnpay = orderBadgeUnpay;
    }

    public TextView getOrderBadgeUnshipped() {
        return orderBadgeUnshipped;
    }

    public void setOrderBadgeUnshipped(TextView orderBadgeUnshipped) {
        this.orderBadgeUnshipped = orderBadgeUnshipped;
    }

    public TextView getOrderBadgeUnReceived() {
        return orderBadgeUnReceived;
    }

    public void setOrderBadgeUnReceived(TextView orderBadgeUnReceived) {
        this.orderBadgeUnReceived = orderBadgeUnReceived;
    }

    public TextView getOrderBadgeUnrated() {
        return orderBadgeUnrated;
    }

    public void setOrderBadgeUnrated(TextView orderBadgeUnrated) {
        this.orderBadgeUnrated = orderBadgeUnrated;
    }

    /**
     * Despite the generic name, this returns and replaces the all-orders badge.
     */
    public TextView getOrderBadge() {
        return allOrderBadge;
    }

    public void setOrderBadge(TextView orderBadge) {
        this.allOrderBadge = orderBadge;
    }

    public TextView getSellerRefundCount() {
        return sellerRefundCount;
    }

    public void setSellerRefundCount(TextView sellerRefundCount) {
        this.sellerRefundCount = sellerRefundCount;
    }

    public TextView getInviteCommentNumber() {
        return inviteCommentNumber;
    }

    public void setInviteCommentNumber(TextView inviteCommentNumber) {
        this.inviteCommentNumber = inviteCommentNumber;
    }

    /**
     * Uses INVISIBLE rather than GONE, so each badge keeps its space and the icons do not shift.
     * It also empties the text so an old count cannot reappear when a badge is shown again. It
     * covers the five order badges and the refund count only.
     */
    public void resetOrderBadges() {
        orderBadgeUnpay.setVisibility(INVISIBLE);
        orderBadgeUnpay.setText("");

        orderBadgeUnshipped.setVisibility(INVISIBLE);
        orderBadgeUnshipped.setText("");

        orderBadgeUnReceived.setVisibility(INVISIBLE);
        orderBadgeUnReceived.setText("");

        orderBadgeUnrated.setVisibility(INVISIBLE);
        orderBadgeUnrated.setText("");

        allOrderBadge.setVisibility(INVISIBLE);
        allOrderBadge.setText("");

        sellerRefundCount.setVisibility(INVISIBLE);
        sellerRefundCount.setText("");
    }
}
