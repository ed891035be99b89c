/*
 * Draws the footer row of the buyer order-detail list from an OrderFooter. onCreateViewHolder
 * inflates the footer layout, and the ViewHolder constructor binds its views through ButterKnife.
 * onBindViewHolder then fills the price summary, comment, order-description lines, boarding
 * status, step-payment split and sale discount. Rows are recycled between binds, so each
 * conditional block sets visibility in both of its branches. Without that, a reused row could keep
 * state from the previous order it showed.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.order2.Boarding;
import com.bravevia.eth.model.helper.PriceFormatter;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.model.OrderFooter;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class BuyerOrderDetailFooterProvider extends ItemViewBinder<OrderFooter,
    BuyerOrderDetailFooterProvider.ViewHolder> {

  /**
   * Set only by the constructor.
   */
  BuyerOrderDetailFooterProvider.FooterItem item;
  @NonNull
  @Override
  public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
    // only so the root's layout params are resolved.
    View view = inflater.inflate(R.layout.view_buyer_order_detail_footer, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final OrderFooter order) {
    final Context context = viewHolder.itemView.getContext();
    // The show-all control is hidden on every bind, no matter what the order holds.
    viewHolder.btnShowAll.setVisibility(View.GONE);
    // The goods count is passed as a string, and both amounts go through MoneyUtils, so
    // PriceFormatter receives display-ready text.
    viewHolder.tvRealPay.setText(
        PriceFormatter.formatPrice(context, String.valueOf(order.goods_count), MoneyUtils.formatAmount(order.order_amount), MoneyUtils.formatAmount(order.total_amount)));
    viewHolder.tvComment.setText(order.comment);
    // The description is rebuilt completely on each bind. See bindDesc for the order of the lines.
    viewHolder.bindDesc(order);
    if(order.board_info == null){
      // With no board_info, the row becomes INVISIBLE rather than GONE, so it keeps its space and
      // the footer height stays stable.
      viewHolder.tvPartnerLayout.setVisibility(View.INVISIBLE);
    }else{
      viewHolder.tvPartnerLayout.setVisibility(View.VISIBLE);
      // A boarded status gets the end text, an unboarded one the title text. Any other case shows the
      // member count, and the string is parsed as HTML so its markup styles the text.
      if(order.board_info.info.flag == Boarding.BoardStatus.BOARDED.code){
        viewHolder.tvPartnerStatus.setText(R.string.board_details_end);
      }else if(order.board_info.info.flag == Boarding.BoardStatus.UNBOARD.code){
        viewHolder.tvPartnerStatus.setText(R.string.board_details_title);
      }else {
        Spanned colorText = Html.fromHtml(viewHolder.tvPartnerStatus.getContext()
            .getString(R.string.board_details_menber, order.board_info.info.boardedCount));
        viewHolder.tvPartnerStatus.setText(colorText);
      }
      viewHolder.tvPartnerLayout.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        }
      });
    }

    // The step panel is shown only for STEP pay types that are not full-price-coupon orders.
    // Either exception hides the whole panel.
    if(order.is_fullprice_coupon || order.pay_type != PayType.STEP.code){
      viewHolder.viewStepPay.setVisibility(View.GONE);
    }else {
      viewHolder.viewStepPay.setVisibility(View.VISIBLE);
      // When left_step_order_price equals the whole order amount, both step lines are hidden
      // inside the visible panel.
      if (order.left_step_order_price == order.order_amount) {
        viewHolder.tvStepPayed.setVisibility(View.GONE);
        viewHolder.tvStepToPay.setVisibility(View.GONE);
      } else {
        // Both lines are made visible again here, because a recycled holder may have hidden them
        // for an earlier order.
        viewHolder.tvStepToPay.setVisibility(View.VISIBLE);
        viewHolder.tvStepPayed.setVisibility(View.VISIBLE);
        viewHolder.tvStepPayed.setText(context.getString(R.string.step_payed,
            MoneyUtils.formatAmount(order.left_step_order_price)));
        // The to-pay figure is order_amount minus left_step_order_price. For example, an order
        // amount of 100 with 30 already paid shows 70.
        viewHolder.tvStepToPay.setText(context.getString(R.string.step_to_pay,
            MoneyUtils.formatAmount(order.order_amount - order.left_step_order_price)));
      }
    }

    viewHolder.viewStepPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });

    // The activities entry is hidden on every bind.
    viewHolder.tvToActivities.setVisibility(View.GONE);

    // Equal amounts mean there is no discount, so the sale row is hidden. Otherwise, with a
    // total_amount of 120 and an order_amount of 100, the total line shows 100 and the sale line
    // shows 20.
    if (order.order_amount == order.total_amount) {
      viewHolder.viewSale.setVisibility(View.GONE);
    } else {
      viewHolder.viewSale.setVisibility(View.VISIBLE);
      viewHolder.tvTotalPrice.setText(
          viewHolder.itemView.getContext().getString(R.string.tv_total_price, MoneyUtils.formatAmount(order.order_amount)));
      viewHolder.tvSale.setText(viewHolder.itemView.getContext()
          .getString(R.string.tv_sale, MoneyUtils.formatAmount(order.total_amount - order.order_amount)));
    }
  }

  /**
   * Holds the footer's views, which ButterKnife fills by id on construction, and builds the
   * multi-line order description.
   */
  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.view_show_all)
    View btnShowAll;
    @BindView(R.id.tv_order_description)
    TextView tvOrderDesc;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.btn_to_activies)
    TextView tvToActivities;
    @BindView(R.id.view_sale)
    View viewSale;
    @BindView(R.id.view_step_pay_info)
    View viewStepPay;
    @BindView(R.id.tv_step_to_pay)
    TextView tvStepToPay;
    @BindView(R.id.tv_step_payed)
    TextView tvStepPayed;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_partner_status)
    TextView tvPartnerStatus;
    @BindView(R.id.tv_partner_layout)
    View tvPartnerLayout;
    @BindView(R.id.layout_to_activity)
    View layoutActivity;

    public ViewHolder(View itemView) {
      super(itemView);
      // This binding runs once per holder. If any annotated view is missing from the inflated
      // footer layout, it throws.
      ButterKnife.bind(this, itemView);
    }

    /**
     * Writes the order number first, then each present timestamp on a new line in this order:
     * created, paid, sent, received, cancelled. If there is no order number but a creation time
     * exists, the text begins with a line break.
     */
    void bindDesc(final OrderFooter order) {
      Context context = itemView.getContext();
      // The text is cleared first, because append() would otherwise add to text left over from a
      // previously bound order.
      tvOrderDesc.setText("");
      if (!Strings.isNullOrEmpty(order.order_no)) {
        tvOrderDesc.append(context.getString(R.string.text_order_num, order.order_no));
      }
      // Timestamps are tested with AccountMasker.isEmpty, while the order number uses
      // Strings.isNullOrEmpty.
      if (!AccountMasker.isEmpty(order.created_ctm)) {
        tvOrderDesc.append("\n");
        tvOrderDesc.append(context.getString(R.string.od_description_createtm, order.created_ctm));
      }
      if (!AccountMasker.isEmpty(order.pay_time)) {
        tvOrderDesc.append("\n");
        tvOrderDesc.append(context.getString(R.string.od_description_paytm, order.pay_time));
      }
      if (!AccountMasker.isEmpty(order.send_time)) {
        tvOrderDesc.append("\n");
        tvOrderDesc.append(context.getString(R.string.od_description_sendtm, order.send_time));
      }
      if (!AccountMasker.isEmpty(order.got_time)) {
        tvOrderDesc.append("\n");
        tvOrderDesc.append(context.getString(R.string.od_description_receivetm, order.got_time));
      }
      if (!AccountMasker.isEmpty(order.cancel_ctm)) {
        tvOrderDesc.append("\n");
        tvOrderDesc.append(context.getString(R.string.od_description_cancletm, order.cancel_ctm));
      }
    }
  }

  /**
   * Each provider instance keeps the FooterItem it was given for its whole lifetime.
   */
  public  BuyerOrderDetailFooterProvider(FooterItem item) {
    this.item = item;
  }

  /**
   * Declares no methods. The provider only stores a reference to one.
   */
  public interface FooterItem {

  }
}
