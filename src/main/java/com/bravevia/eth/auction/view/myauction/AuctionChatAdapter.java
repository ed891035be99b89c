/*
 * Binds a list of AuctionOffer chat items to eight row kinds: own, others' and admin comments, own
 * and others' offers, invalid offers, log lines and a footer spacer. getItemViewType hands
 * chatItemType to onCreateDefaultViewHolder, which maps 1 to 8 onto holder classes, and
 * onBindViewHolder then fills a row by testing the holder's class. Own comments and own offers
 * also reflect chatItemStatus: a spinner while sending, a resend button on failure and server text
 * from systemContent. Offer rows show the offer in green, or struck through when offerState is
 * false, under a label coloured by offerInvalid. Creation and binding both catch exceptions and
 * log them instead of rethrowing.
 */
package com.bravevia.eth.auction.view.myauction;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.auction.bean.AuctionOffer;
import com.bravevia.eth.widget.BaseViewHolder;

import butterknife.internal.DebouncingOnClickListener;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 拍卖行聊天列表适配器
 */
public final class AuctionChatAdapter extends BaseRecyclerAdapter {

  AuctionChatListener listener;

  /**
   * Each item chooses its row layout. chatItemType is returned unchanged as the view type, and
   * onCreateDefaultViewHolder only knows values 1 to 8.
   */
  @Override
  public final int getItemViewType(int position) {
    // The cast assumes every item is an AuctionOffer; any other item throws ClassCastException
    // here, where nothing catches it.
    AuctionOffer msg = (AuctionOffer) getItem(position);
    return msg.chatItemType;
  }

  public AuctionChatAdapter(Context context, final AuctionChatListener listener) {
    super(context, 0);
    this.listener = listener;
  }

  /**
   * Branches on the holder class rather than the view type, so the branch taken follows whatever
   * onCreateDefaultViewHolder built. Any exception is caught and passed to Logger.e with an empty message,
   * which can leave the row partly bound instead of ending the list.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, Object item, int position) {
    // This cast sits outside the try, so a non-AuctionOffer item propagates instead of being
    // logged.
    final AuctionOffer data = (AuctionOffer) item;

    try {
      // With no context, or with an Activity that is finishing, the method returns before touching
      // the holder, so a recycled row keeps whatever it showed before.
      if (context == null || (context instanceof Activity) && ((Activity) context).isFinishing()) {
        return;
      }

      if (holder instanceof SelfCommentHolder) {
        final SelfCommentHolder viewHolder = (SelfCommentHolder) holder;
        // Hidden first because holders are recycled, so an earlier bind's text cannot linger; only
        // statuses 2 and 3 below show it again. A chatItemStatus outside 1 to 3 matches no case
        // and leaves statusLayout, progressBar and resendButton as the previous bind left them.
        viewHolder.responseInfoView.setVisibility(View.GONE);
        if (context != null) {
          // Glide shows ic_default while the avatar loads.
          Glide.with(context)
            .load(data.avatar)
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
            .into(viewHolder.avatarView);
        }
        viewHolder.usernameView.setText(data.username);
        // Every timed row in this adapter uses this same TimeUtils formatter, so all chat rows
        // share one date style.
        viewHolder.timeView.setText(TimeUtils.formatMonthDayTimeSeconds(data.time));
        viewHolder.contentView.setText(data.logContent);

        // 1: sending, 2: sent, 3: failed
        switch (data.chatItemStatus) {
          // Sending: the status area shows the spinner, with the resend button and the response
          // text hidden.
          case 1:
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.resendButton.setVisibility(View.GONE);
            viewHolder.responseInfoView.setVisibility(View.GONE);
            break;
          // Sent: the whole status area goes away, and systemContent appears below the message
          // only when it is neither null nor empty.
          case 2: {
            viewHolder.statusLayout.setVisibility(View.GONE);
            if (com.google.common.base.Strings.isNullOrEmpty(data.systemContent)) {
              viewHolder.responseInfoView.setVisibility(View.GONE);
            } else {
              viewHolder.responseInfoView.setVisibility(View.VISIBLE);
              viewHolder.responseInfoView.setText(data.systemContent);
            }
            break;
          }
          // Failed: the status area stays, with the spinner hidden and the resend button shown;
          // systemContent follows the same non-empty rule as status 2.
          case 3: {
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            if (com.google.common.base.Strings.isNullOrEmpty(data.systemContent)) {
              viewHolder.responseInfoView.setVisibility(View.GONE);
            } else {
              viewHolder.responseInfoView.setVisibility(View.VISIBLE);
              viewHolder.responseInfoView.setText(data.systemContent);
            }
            viewHolder.resendButton.setVisibility(View.VISIBLE);
            viewHolder.resendButton.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
              }
            });
            break;
          }
        }
      } else if (holder instanceof OthersCommentHolder) {
        // Others' comments have no status or response views; only name, time, content and avatar
        // are set.
        final OthersCommentHolder viewHolder = (OthersCommentHolder) holder;
        viewHolder.usernameView.setText(data.username);
        viewHolder.timeView.setText(TimeUtils.formatMonthDayTimeSeconds(data.time));
        viewHolder.contentView.setText(data.logContent);
        if (context != null) {
          Glide.with(context)
            .load(data.avatar)
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
            .into(viewHolder.avatarView);
        }
      } else if (holder instanceof AdminCommentHolder) {
        final AdminCommentHolder viewHolder = (AdminCommentHolder) holder;
        viewHolder.usernameView.setText(data.username);
        viewHolder.timeView.setText(TimeUtils.formatMonthDayTimeSeconds(data.time));
        viewHolder.contentView.setText(data.logContent);
        if (context != null) {
          Glide.with(context)
            .load(data.avatar)
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
            .into(viewHolder.avatarView);
        }
        viewHolder.avatarView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {

          }
        });
      } else if (holder instanceof SelfOfferHolder) {
        final SelfOfferHolder viewHolder = (SelfOfferHolder) holder;
        // Hidden on every bind and never shown again in this branch, so systemContent reaches the
        // screen only through offerStateView below.
        viewHolder.responseInfoView.setVisibility(View.GONE);
        // The label text comes from !offerInvalid here. For statuses 2 and 3, a systemContent that
        // passes the check replaces the text below, but the colour chosen here stays.
        viewHolder.offerStateView.setText(!data.offerInvalid ? R.string.auction_chat_offer_valid : R.string.auction_chat_offer_invalid);
        viewHolder.offerStateView.setTextColor(!data.offerInvalid ? context.getResources().getColor(R.color.app_red) : context.getResources().getColor(R.color.color_warning));
        viewHolder.usernameView.setText(data.username);
        viewHolder.timeView.setText(TimeUtils.formatMonthDayTimeSeconds(data.time));
        // auction_chat_offer_content is formatted with logContent as its argument. The bid list
        // uses the same format string for its bid amounts.
        final String message = context.getString(R.string.auction_chat_offer_content, data.logContent);
        // When offerState is true the message is shown in app_green. When it is false the message
        // is struck through in the content view's layout colour.
        if (data.offerState) {
          viewHolder.contentView.setText(message);
          viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.app_green));
        } else {
          final SpannableString sp = new SpannableString(message);
          final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
          // The strike starts at index 3 and runs to the end, so the first three characters stay
          // plain; for a 10-character message, characters 3 to 9 are struck. A message shorter
          // than three characters makes setSpan throw, which the outer catch logs with the row
          // partly bound.
          sp.setSpan(strikethroughSpan, 3, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          viewHolder.contentView.setText(sp);
          // contentDefaultColors was captured when the holder was built, so this undoes any
          // app_green a recycled holder carries from an earlier bind.
          viewHolder.contentView.setTextColor(viewHolder.contentDefaultColors);
        }
        if (context != null) {
          Glide.with(context)
            .load(data.avatar)
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
            .into(viewHolder.avatarView);
        }
        // Unlike the comment row, status 1 hides the offer label and statuses 2 and 3 show it
        // again. Any other status leaves every status view as the previous bind left it.
        switch (data.chatItemStatus) {
          case 1:
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.resendButton.setVisibility(View.GONE);
            viewHolder.offerStateView.setVisibility(View.GONE);
            break;
          case 2:
            viewHolder.statusLayout.setVisibility(View.GONE);
            viewHolder.offerStateView.setVisibility(View.VISIBLE);
            if (!com.google.common.base.Strings.isNullOrEmpty(data.systemContent)) {
              viewHolder.offerStateView.setText(data.systemContent);
            }
            break;
          case 3: {
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.offerStateView.setVisibility(View.VISIBLE);
            if (!com.google.common.base.Strings.isNullOrEmpty(data.systemContent)) {
              viewHolder.offerStateView.setText(data.systemContent);
            }
            viewHolder.resendButton.setVisibility(View.VISIBLE);
            viewHolder.resendButton.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
              }
            });
            break;
          }
        }

      } else if (holder instanceof OthersOfferHolder) {
        final OthersOfferHolder viewHolder = (OthersOfferHolder) holder;
        // Others' offers have no send status, so the label always reflects offerInvalid and
        // systemContent is never shown.
        viewHolder.offerStateView.setText(!data.offerInvalid ? R.string.auction_chat_offer_valid : R.string.auction_chat_offer_invalid);
        viewHolder.offerStateView.setTextColor(!data.offerInvalid ? context.getResources().getColor(R.color.app_red) : context.getResources().getColor(R.color.color_warning));
        viewHolder.usernameView.setText(data.username);
        viewHolder.timeView.setText(TimeUtils.formatMonthDayTimeSeconds(data.time));
        final String message = context.getString(R.string.auction_chat_offer_content, data.logContent);
        if (data.offerState) {
          viewHolder.contentView.setText(message);
          viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.app_green));
        } else {
          // Same strikethrough from index 3 as in the own-offer branch, with the same
          // short-message edge case.
          final SpannableString sp = new SpannableString(message);
          final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
          sp.setSpan(strikethroughSpan, 3, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          viewHolder.contentView.setText(sp);
          viewHolder.contentView.setTextColor(viewHolder.contentDefaultColors);
        }
        if (context != null) {
          Glide.with(context)
            .load(data.avatar)
            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
            .into(viewHolder.avatarView);
        }
      } else if (holder instanceof InvalidOfferHolder) {
        final InvalidOfferHolder viewHolder = (InvalidOfferHolder) holder;
        // Invalid-offer rows show systemContent, while log rows below show logContent.
        viewHolder.contentView.setText(data.systemContent);
      } else if (holder instanceof LogHolder) {
        final LogHolder viewHolder = (LogHolder) holder;
        viewHolder.contentView.setText(data.logContent);
      }
    } catch (Exception e) {
      Logger.e(e, "");
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    // Stays null when viewType is outside 1 to 8 or when inflation throws, and that null is what
    // gets returned.
    RecyclerView.ViewHolder viewHolder = null;
    try {
      Context context = parent.getContext();
      // viewType is AuctionOffer.chatItemType
      switch (viewType) {
        // Types 1 and 2 are own and others' comments, 3 and 4 are own and others' offers, 5 is
        // admin comments, 6 is invalid offers, 7 is log lines and 8 is the footer spacer.
        case 1:
          viewHolder = new SelfCommentHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_comment_self, parent, false));
          break;
        case 2:
          viewHolder = new OthersCommentHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_comment_others, parent, false));
          break;
        case 3:
          viewHolder = new SelfOfferHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_offer_self, parent, false));
          break;
        case 4:
          viewHolder = new OthersOfferHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_offer_others, parent, false));
          break;
        case 5:
          viewHolder = new AdminCommentHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_comment_admin, parent, false));
          break;
        case 6:
          viewHolder = new InvalidOfferHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_invalid_offer, parent, false));
          break;
        case 7:
          viewHolder = new LogHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_log, parent, false));
          break;
        case 8:
          // onBindViewHolder has no branch for FooterSpaceHolder, so footer rows are never bound.
          viewHolder = new FooterSpaceHolder(LayoutInflater.from(context).inflate(R.layout.layout_auction_chat_item_footer_space, parent, false));
          break;
      }
    } catch (Exception e) {
      Logger.e(e, "");
    }
    return viewHolder;
  }

  /**
   * Instance field initializers run after super(itemView), so each findView lookup below already
   * sees the inflated row.
   */
  static final class SelfCommentHolder extends BaseViewHolder {
    private CircleImageView avatarView = findView(R.id.iv_avatar);
    private LinearLayout usernameLayout = findView(R.id.layout_username);
    private TextView timeView = findView(R.id.tv_time);
    private TextView usernameView = findView(R.id.tv_username);
    private RelativeLayout contentLayout = findView(R.id.layout_content);
    private LinearLayout statusLayout = findView(R.id.layout_status);
    private ImageView resendButton = findView(R.id.btn_resend);
    private ProgressBar progressBar = findView(R.id.progressBar);

    private TextView contentView = findView(R.id.tv_content);
    private TextView responseInfoView = findView(R.id.tv_response_info);

    public SelfCommentHolder(View itemView) {
      super(itemView);
    }
  }

  static final class OthersCommentHolder extends BaseViewHolder {
    private CircleImageView avatarView = findView(R.id.iv_avatar);
    private LinearLayout usernameLayout = findView(R.id.layout_username);
    private TextView usernameView = findView(R.id.tv_username);
    private TextView timeView = findView(R.id.tv_time);
    private TextView contentView = findView(R.id.tv_content);

    public OthersCommentHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Declares the same status and response views as SelfCommentHolder. onBindViewHolder sets only the name,
   * time, content, avatar and an avatar click listener.
   */
  static final class AdminCommentHolder extends BaseViewHolder {
    private CircleImageView avatarView = findView(R.id.iv_avatar);
    private LinearLayout usernameLayout = findView(R.id.layout_username);
    private TextView timeView = findView(R.id.tv_time);
    private TextView usernameView = findView(R.id.tv_username);
    private RelativeLayout contentLayout = findView(R.id.layout_content);
    private LinearLayout statusLayout = findView(R.id.layout_status);
    private ImageView resendButton = findView(R.id.btn_resend);
    private ProgressBar progressBar = findView(R.id.progressBar);

    private TextView contentView = findView(R.id.tv_content);
    private TextView responseInfoView = findView(R.id.tv_response_info);

    public AdminCommentHolder(View itemView) {
      super(itemView);
    }
  }


  static final class SelfOfferHolder extends BaseViewHolder {
    private CircleImageView avatarView = findView(R.id.iv_avatar);
    private LinearLayout usernameLayout = findView(R.id.layout_username);
    private TextView timeView = findView(R.id.tv_time);
    private TextView usernameView = findView(R.id.tv_username);
    private RelativeLayout contentLayout = findView(R.id.layout_content);
    private TextView contentView = findView(R.id.tv_content);
    /**
     * Must stay below contentView. Initializers run in declaration order, and this captures the
     * layout's own text colours before any bind changes them.
     */
    private ColorStateList contentDefaultColors = contentView.getTextColors();
    private LinearLayout statusLayout = findView(R.id.layout_status);
    private ImageView resendButton = findView(R.id.btn_resend);
    private ProgressBar progressBar = findView(R.id.progressBar);

    private TextView offerStateView = findView(R.id.tv_offer_state);
    private TextView responseInfoView = findView(R.id.tv_response_info);

    public SelfOfferHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Only the content text is looked up; the bind puts systemContent in it.
   */
  static final class InvalidOfferHolder extends BaseViewHolder {

    private TextView contentView = findView(R.id.tv_content);

    public InvalidOfferHolder(View itemView) {
      super(itemView);
    }
  }


  static final class LogHolder extends BaseViewHolder {

    private TextView contentView = findView(R.id.tv_content);

    public LogHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Like SelfOfferHolder, but without status, resend or response views.
   */
  static final class OthersOfferHolder extends BaseViewHolder {
    private CircleImageView avatarView = findView(R.id.iv_avatar);
    private LinearLayout usernameLayout = findView(R.id.layout_username);
    private TextView usernameView = findView(R.id.tv_username);
    private TextView timeView = findView(R.id.tv_time);
    private TextView contentView = findView(R.id.tv_content);
    /**
     * Same ordering rule as in SelfOfferHolder: contentView must be assigned before its colours
     * are read.
     */
    private ColorStateList contentDefaultColors = contentView.getTextColors();
    private TextView offerStateView = findView(R.id.tv_offer_state);

    public OthersOfferHolder(View itemView) {
      super(itemView);
    }
  }

  static final class FooterSpaceHolder extends BaseViewHolder {

    public FooterSpaceHolder(View itemView) {
      super(itemView);
    }
  }

  public interface AuctionChatListener {
  }
}
