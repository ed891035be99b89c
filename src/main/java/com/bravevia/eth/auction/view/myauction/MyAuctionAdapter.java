/*
 * Turns auction items into rows of a RecyclerView for a single list tab, choosing the row layout
 * and holder class from the tab's type. getItemViewType passes the type to
 * onCreateDefaultViewHolder, which builds a NormalViewHolder, PayViewHolder or FinishedViewHolder.
 * onBindViewHolder casts each row object to AuctionItemDetail and fills whichever holder it
 * receives, comparing the signed-in user's id with the item's bidder id where that matters. Row
 * taps and pay taps go to the OnAuctionActionListener passed in at construction, which may be
 * null. The type is set once in the constructor, and every row of one adapter uses it.
 */
package com.bravevia.eth.auction.view.myauction;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.auction.bean.AuctionItemDetail;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.SquareImageView;

import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adapter for the user's own auction list. Each row's view holder is chosen from the list's type
 * field, and binding branches on the holder class rather than on the type.
 */
public final class MyAuctionAdapter extends BaseRecyclerAdapter {

    /**
     * Receives taps from every holder kind; each callback checks it for null first, so the adapter
     * can be built without one.
     */
    OnAuctionActionListener listener;
    /**
     * The list type of the tab: 1 in progress, 2 awaiting payment, 3 finished.
     */
    int type;

    /**
     * Stores the listener and tab type used by every later create and bind call; the type picks
     * the holder class and also the time text of normal rows.
     */
    public MyAuctionAdapter(Context context, OnAuctionActionListener listener, int type) {
        super(context, 0);
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final int getItemViewType(int position) {
        // The list's type doubles as the view type. Any value other than 1, 2 or 3 makes
        // onCreateDefaultViewHolder return null.
        return type;
    }

    /**
     * Returns null after logging when inflation or holder construction throws, for example when a
     * view in the layout can't be cast to the type its holder expects.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The view type is the list's type: 1 normal, 2 awaiting payment, 3 finished
        switch (viewType) {
            // Types 1 and 3 inflate the same layout but get different holder classes. That way
            // onBindViewHolder can tell them apart with instanceof.
            case 1:
                try {
                    return new NormalViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_auction_normal, parent, false));
                } catch (Exception e) {
                    // The exception is logged with an empty message, and the break falls through
                    // to the null return at the end.
                    Logger.e(e, "");
                }
                break;
            case 2:
                try {
                    return new PayViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_auction_pay, parent, false));
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                break;
            case 3:
                try {
                    return new FinishedViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_auction_normal, parent, false));
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Each branch sets again every view it uses, including visibility, text and click listeners,
     * because RecyclerView hands back recycled holders that still carry the previous item's state.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj, int position) {
        // The cast sits outside every try block, so a row object that is not an AuctionItemDetail
        // throws ClassCastException out of this method.
        final AuctionItemDetail item = (AuctionItemDetail) obj;
        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalHolder = (NormalViewHolder) holder;
            try {
                // The placeholder drawable is shown in the cover view while Glide loads the image.
                if (normalHolder.adapter.context != null) {
                    Glide.with(normalHolder.adapter.context)
                            .load(item.cover)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                            .into(normalHolder.coverImage);
                }
                normalHolder.titleText.setText(item.title);
                normalHolder.nameText.setText(normalHolder.adapter.context.getString(R.string.auction_men, item.creatorName));
                // INVISIBLE rather than GONE keeps the space the name line takes, so rows with and
                // without a creator name keep the same layout.
                normalHolder.nameText.setVisibility(Strings.isNullOrEmpty(item.creatorName) ? View.INVISIBLE : View.VISIBLE);
                normalHolder.offerCountText.setText(normalHolder.adapter.context.getString(R.string.num_offer, item.offerCount));
                // A row counts as leading only when the signed-in user's id equals the item's
                // bidder id. The badge is shown in either case, styled as leading or behind.
                boolean isLeading = AccountManager.getUserId().equals(item.bidderId);
                normalHolder.offerLeadingText.setBackgroundResource(isLeading ? R.drawable.shape_round_app_green_4 : R.drawable.shape_round_gray_4_2);
                normalHolder.offerLeadingText.setText(isLeading ? R.string.auction_offer_price_leading : R.string.auction_offer_price_behind);
                normalHolder.offerLeadingText.setVisibility(View.VISIBLE);
                normalHolder.priceTagText.setText("当前价:");
                normalHolder.priceText.setText(normalHolder.adapter.context.getString(R.string.auction_current_price_2, MoneyUtils.formatAmount(item.bidPrice)));
                // Emptied and hidden on each bind so a recycled normal row never shows a session
                // type.
                normalHolder.typeText.setVisibility(View.GONE);
                normalHolder.typeText.setText("");
                // Types 1 and 2 show the time elapsed since startTime, read as epoch milliseconds,
                // against the clock at bind time, so the text changes only when the row is bound
                // again; any other type shows the expected end time in different colours.
                if (type == 1 || type == 2) {
                    normalHolder.timeTagText.setText("已进行:");
                    normalHolder.timeTagText.setTextColor(normalHolder.adapter.context.getResources().getColor(R.color.app_green));
                    normalHolder.timeText.setText(getWatchTime(new Date(item.startTime), new Date()));
                    normalHolder.timeText.setTextColor(normalHolder.adapter.context.getResources().getColor(R.color.app_green));
                } else {
                    normalHolder.timeTagText.setText("预计结拍时间:");
                    normalHolder.timeTagText.setTextColor(normalHolder.adapter.context.getResources().getColor(R.color.secondary_black));
                    normalHolder.timeText.setText(TimeUtils.formatDateTime(item.endTime));
                    normalHolder.timeText.setTextColor(normalHolder.adapter.context.getResources().getColor(R.color.main_black));
                }
                // The listener captures this bind's final item, so a tap on a recycled row reports
                // the item it now shows; the debouncing base class drops a repeat tap that arrives
                // before it re-enables clicks.
                normalHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (normalHolder.adapter.listener != null) {
                            normalHolder.adapter.listener.onItemClick(item);
                        }
                    }
                });
            } catch (Resources.NotFoundException e) {
                // Only a missing resource is caught in this branch; other exceptions thrown here
                // propagate, whereas the pay and finished branches catch every Exception.
                e.printStackTrace();
            }
        } else if (holder instanceof PayViewHolder) {
            final PayViewHolder payHolder = (PayViewHolder) holder;
            try {
                // The creator avatar and the cover are two separate Glide requests, each into its
                // own view, with the same placeholder.
                if (payHolder.adapter.context != null) {
                    Glide.with(payHolder.adapter.context)
                            .load(item.creatorAvatar)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                            .into(payHolder.avatarImage);
                }
                if (payHolder.adapter.context != null) {
                    Glide.with(payHolder.adapter.context)
                            .load(item.cover)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                            .into(payHolder.coverImage);
                }
                payHolder.nameText.setText(item.creatorName);
                payHolder.titleText.setText(item.title);
                payHolder.typeText.setVisibility(View.GONE);
                payHolder.goodsPriceText.setText(payHolder.adapter.context.getString(R.string.auction_current_price_2, MoneyUtils.formatAmount(item.price)));
                // The count is shown after an x, so a count of 2 reads x2; the same count is also
                // formatted into the order count line below.
                payHolder.goodsCountText.setText("x" + item.count);
                // The resource strings are parsed as HTML so markup inside them is rendered. The
                // order price shows bidPrice, while the goods price above shows price.
                payHolder.orderPriceText.setText(Html.fromHtml(payHolder.adapter.context.getString(R.string.auction_order_price, MoneyUtils.formatAmount(item.bidPrice))));
                payHolder.orderCountText.setText(Html.fromHtml(payHolder.adapter.context.getString(R.string.auction_order_count, String.valueOf(item.count))));
                payHolder.userLayout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                    }
                });
                // A tap on the pay button goes to onPayClick; because the button has its own
                // listener it handles that tap, and the row's onItemClick fires only for taps
                // elsewhere on the row.
                payHolder.payButton.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (payHolder.adapter.listener != null) {
                            payHolder.adapter.listener.onPayClick(item);
                        }
                    }
                });
                payHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (payHolder.adapter.listener != null) {
                            payHolder.adapter.listener.onItemClick(item);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof FinishedViewHolder) {
            final FinishedViewHolder finishedHolder = (FinishedViewHolder) holder;
            try {
                if (finishedHolder.adapter.context != null) {
                    Glide.with(finishedHolder.adapter.context)
                            .load(item.cover)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                            .into(finishedHolder.coverImage);
                }
                finishedHolder.titleText.setText(item.title);
                finishedHolder.nameText.setText(finishedHolder.adapter.context.getString(R.string.auction_men, item.creatorName));
                finishedHolder.nameText.setVisibility(Strings.isNullOrEmpty(item.creatorName) ? View.INVISIBLE : View.VISIBLE);
                // Finished rows hide the offer count that the shared normal layout also holds.
                finishedHolder.offerCountText.setVisibility(View.GONE);
                // A bidding lot whose final bid reached its ceiling (if it has one) shows the
                // ceiling; the others show the final bid.
                if (item.sessionType == 1 && item.ceilingPrice != null && new BigDecimal(item.bidPrice).compareTo(new BigDecimal(item.ceilingPrice)) >= 0) {
                    // Reached only for a session type 1 lot with a ceiling whose final bid is at
                    // or above it: with bidPrice 500 and ceilingPrice 500.00, compareTo returns 0
                    // because it ignores scale, so the ceiling is shown; with bidPrice 480 it
                    // returns -1 and the else branch shows the final bid.
                    finishedHolder.priceTagText.setText("封顶价:");
                    finishedHolder.priceText.setText(finishedHolder.adapter.context.getString(R.string.auction_current_price_2, MoneyUtils.formatAmount(item.ceilingPrice)));


                } else {
                    finishedHolder.priceTagText.setText("结拍价:");
                    finishedHolder.priceText.setText(finishedHolder.adapter.context.getString(R.string.auction_current_price_2, MoneyUtils.formatAmount(item.bidPrice)));

                }
                // Session types 1 and 2 each get a label from resources; any other value hides and
                // empties typeText so a recycled row loses its old label.
                if (item.sessionType == 1) {
                    finishedHolder.typeText.setVisibility(View.VISIBLE);
                    finishedHolder.typeText.setText(R.string.auction_type_lore);
                } else if (item.sessionType == 2) {
                    finishedHolder.typeText.setVisibility(View.VISIBLE);
                    finishedHolder.typeText.setText(R.string.auction_type_jump);
                } else {
                    finishedHolder.typeText.setVisibility(View.GONE);
                    finishedHolder.typeText.setText("");
                }
                // Finished rows always show the end time, formatted by TimeUtils from endTime,
                // unlike normal rows, where the label depends on the tab type.
                finishedHolder.timeTagText.setText("结拍时间:");
                finishedHolder.timeText.setText(TimeUtils.formatDateTime(item.endTime));
                // The success label is shown when the signed-in user is the bidder and hidden
                // otherwise.
                finishedHolder.successText.setVisibility(AccountManager.getUserId().equals(item.bidderId) ? View.VISIBLE : View.GONE);
                // As in the other branches, the tap reports this bind's item and is ignored when
                // no listener was given.
                finishedHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (finishedHolder.adapter.listener != null) {
                            finishedHolder.adapter.listener.onItemClick(item);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats the time elapsed between the two dates as days, hours, minutes and seconds,
     * leaving out leading units that are zero.
     */
    private static String getWatchTime(Date startDate, Date nowDate) {
        // The difference is in milliseconds; 86400000, 3600000, 60000 and 1000 are the lengths of
        // a day, an hour, a minute and a second.
        long diff = nowDate.getTime() - startDate.getTime();
        // For example, for a difference of 90061000 ms, days is 1, the 3661000 ms remainder gives
        // hours 1, then minutes 1 and seconds 1, so the day branch returns all four units.
        long days = diff / 86400000L;
        long hours = diff % 86400000L / 3600000L;
        long minutes = diff % 86400000L % 3600000L / 60000L;
        long seconds = diff % 86400000L % 3600000L % 60000L / 1000L;
        // Once a larger unit is above zero every smaller unit is printed even when it is zero, so
        // exactly one hour prints 0 minutes and 0 seconds.
        if (days > 0L) {
            return days + " 天 " + hours + " 小时 " + minutes + " 分钟 " + seconds + " 秒 ";
        }
        if (hours > 0L) {
            return hours + " 小时 " + minutes + " 分钟 " + seconds + " 秒 ";
        }
        if (minutes > 0L) {
            return minutes + " 分钟 " + seconds + " 秒 ";
        }
        // Under one minute only whole seconds are shown, so 59999 ms gives 59. If startDate is
        // after nowDate, diff is negative, every unit is zero or negative, no check passes, and
        // only the seconds part is returned, so -5000 ms gives -5.
        return seconds + " 秒 ";
    }

    /**
     * The type Normal view holder.
     */
    public final class NormalViewHolder extends BaseViewHolder {
        /**
         * Each holder keeps its adapter so bind code can reach the adapter's context and listener
         * through it.
         */
        MyAuctionAdapter adapter;
        private RelativeLayout coverLayout;
        SquareImageView coverImage;
        TextView offerLeadingText;
        TextView offerCountText;
        TextView titleText;
        TextView nameText;
        TextView priceTagText;
        TextView priceText;
        TextView typeText;
        TextView timeTagText;
        TextView timeText;
        private TextView noticeText;
        private TextView successText;

        /**
         * Instantiates a new Normal view holder.
         *
         * @param adapter the adapter
         * @param view    the view
         */
        public NormalViewHolder(MyAuctionAdapter adapter, View view) {
            // Finds each row view by id and caches it in a field so binding reuses it; each cast
            // assumes the view at that id in the inflated layout has that class.
            super(view);
            this.adapter = adapter;
            coverLayout = (RelativeLayout) findView(R.id.layout_cover);
            coverImage = (SquareImageView) findView(R.id.iv_cover);
            offerLeadingText = (TextView) findView(R.id.tv_offer_leading);
            offerCountText = (TextView) findView(R.id.tv_offer_count);
            titleText = (TextView) findView(R.id.tv_title);
            nameText = (TextView) findView(R.id.tv_name);
            priceTagText = (TextView) findView(R.id.tv_price_tag);
            priceText = (TextView) findView(R.id.tv_price);
            typeText = (TextView) findView(R.id.tv_type);
            timeTagText = (TextView) findView(R.id.tv_time_tag);
            timeText = (TextView) findView(R.id.tv_time);
            noticeText = (TextView) findView(R.id.tv_notice);
            successText = (TextView) findView(R.id.tv_auction_success);
        }
    }

    /**
     * The type Finished view holder.
     */
    public final class FinishedViewHolder extends BaseViewHolder {
        MyAuctionAdapter adapter;
        private RelativeLayout coverLayout;
        SquareImageView coverImage;
        private TextView offerLeadingText;
        TextView offerCountText;
        TextView titleText;
        TextView nameText;
        TextView priceTagText;
        TextView priceText;
        TextView typeText;
        TextView timeTagText;
        TextView timeText;
        private TextView noticeText;
        TextView successText;

        /**
         * Instantiates a new Finished view holder.
         *
         * @param adapter the adapter
         * @param view    the view
         */
        public FinishedViewHolder(MyAuctionAdapter adapter, View view) {
            // Uses the same ids as NormalViewHolder because both are inflated from the same normal
            // row layout; it is a separate class only so onBindViewHolder can choose the finished
            // branch with instanceof.
            super(view);
            this.adapter = adapter;
            coverLayout = (RelativeLayout) findView(R.id.layout_cover);
            coverImage = (SquareImageView) findView(R.id.iv_cover);
            offerLeadingText = (TextView) findView(R.id.tv_offer_leading);
            offerCountText = (TextView) findView(R.id.tv_offer_count);
            titleText = (TextView) findView(R.id.tv_title);
            nameText = (TextView) findView(R.id.tv_name);
            priceTagText = (TextView) findView(R.id.tv_price_tag);
            priceText = (TextView) findView(R.id.tv_price);
            typeText = (TextView) findView(R.id.tv_type);
            timeTagText = (TextView) findView(R.id.tv_time_tag);
            timeText = (TextView) findView(R.id.tv_time);
            noticeText = (TextView) findView(R.id.tv_notice);
            successText = (TextView) findView(R.id.tv_auction_success);
        }
    }

    /**
     * Holds the views of an awaiting-payment row, which has its own layout with a creator avatar,
     * goods and order lines, and a pay button.
     */
    public final class PayViewHolder extends BaseViewHolder {
        MyAuctionAdapter adapter;
        LinearLayout userLayout;
        CircleImageView avatarImage;
        TextView nameText;
        ImageView coverImage;
        TextView titleText;
        TextView typeText;
        TextView goodsPriceText;
        TextView goodsCountText;
        TextView orderCountText;
        TextView orderPriceText;
        TextView payButton;

        /**
         * Instantiates a new Pay view holder.
         *
         * @param adapter the adapter
         * @param view    the view
         */
        public PayViewHolder(MyAuctionAdapter adapter, View view) {
            // A view of another class at any of these ids makes its cast throw, which
            // onCreateDefaultViewHolder logs before returning null.
            super(view);
            this.adapter = adapter;
            userLayout = (LinearLayout) findView(R.id.layout_user);
            avatarImage = (CircleImageView) findView(R.id.iv_avatar);
            nameText = (TextView) findView(R.id.tv_name);
            coverImage = (ImageView) findView(R.id.iv_cover);
            titleText = (TextView) findView(R.id.tv_title);
            typeText = (TextView) findView(R.id.tv_type);
            goodsPriceText = (TextView) findView(R.id.tv_goods_price);
            goodsCountText = (TextView) findView(R.id.tv_goods_count);
            orderCountText = (TextView) findView(R.id.tv_order_count);
            orderPriceText = (TextView) findView(R.id.tv_order_price);
            payButton = (TextView) findView(R.id.tv_pay);
        }
    }

    /**
     * Called on debounced taps: onItemClick from every row kind, onPayClick only from the pay
     * button of awaiting-payment rows.
     */
    public interface OnAuctionActionListener {
        void onItemClick(AuctionItemDetail item);

        void onPayClick(AuctionItemDetail item);
    }
}
