/*
 * Binds one order line into a buyer-side row. Product details are always drawn first. The refund
 * area is then filled only for lines that are neither closed nor awaiting payment. The refund
 * status text comes from the line's own refund code. The boolean passed to bind() selects between
 * two modes. One shows the status plus a view-refund button. The other shows only an apply button,
 * styled through a ButtonBinding, whose click opens refund type selection or the refund result.
 */
package com.bravevia.eth.widget.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.order.refund.RefundResultActivity;
import com.bravevia.eth.order.refund.RefundTypeSelectActivity;
import com.bravevia.eth.ui.main.RatioImageView;

public final class RefundOrderHolder extends BaseViewHolder {
  TextView titleText;
  TextView priceText;
  TextView orderTypeText;
  TextView quantityText;
  TextView originPriceText;
  View weekReturnView;
  RatioImageView coverImage;
  TextView refundButton;
  TextView refundStatusText;
  LinearLayout serviceLayout;

  /**
   * Used only in the apply-button mode of bindRefund, where it writes text, gray style and
   * listener to refundButton.
   */
  ButtonGroupHolder.ButtonBinding refundButtonState;

  public RefundOrderHolder(View itemView) {
    super(itemView);
    coverImage = (RatioImageView) itemView.findViewById(R.id.iv_cover);
    titleText = (TextView) itemView.findViewById(R.id.tv_title);
    priceText = (TextView) itemView.findViewById(R.id.tv_price);
    orderTypeText = (TextView) itemView.findViewById(R.id.tv_order_type);
    quantityText = (TextView) itemView.findViewById(R.id.tv_quantity);
    originPriceText = (TextView) itemView.findViewById(R.id.tv_origin_price);
    refundButton = (TextView) itemView.findViewById(R.id.btn_refund);

    refundStatusText = (TextView) itemView.findViewById(R.id.tv_refund_status);
    weekReturnView = itemView.findViewById(R.id.tv_week_return);
    serviceLayout = (LinearLayout) itemView.findViewById(R.id.layout_product_service);

    refundButtonState = new ButtonGroupHolder.ButtonBinding(refundButton);
  }

  /**
   * orderLine must not be null. bindInfo returns early on null, but status is read right after.
   * The third argument reaches bindRefund as showStatus.
   */
  public final void bind(final OrderLine orderLine, final int refund, boolean autoReturn) {
    bindInfo(orderLine);
    // Closed or unpaid lines hide both refund views and drop the listener, so a recycled row
    // cannot launch a refund screen for a previous line.
    if (!(orderLine.status == OrderStatus.STATUS_CLOSE.code || orderLine.status == OrderStatus.STATUS_WAIT_FOR_PAY.code)) {
      bindRefund(orderLine, refund, autoReturn);
    } else {
      refundStatusText.setVisibility(View.GONE);
      refundButton.setVisibility(View.GONE);
      refundButton.setOnClickListener(null);
    }
  }

  /**
   * On null it returns without touching any view, leaving whatever an earlier binding drew.
   */
  private void bindInfo(OrderLine orderLine) {
    if (orderLine == null) {
      return;
    }
    titleText.setText(orderLine.title);
    orderTypeText.setText(TagUtil.getTagText(orderLine));

    // Unit price is realPay / quantity. For example, realPay 3000 and quantity 3 pass 1000 to
    // formatAmount. Quantity 0 shows "0" instead of dividing by zero.
    String price = orderLine.quantity == 0 ? "0" : MoneyUtils.formatAmount(orderLine.realPay / orderLine.quantity);
    priceText.setText(String.format("¥ %s", price));
    quantityText.setText("x" + orderLine.quantity);

    // OR-ing the flag keeps existing paint flags, and repeating it on rebind has no further
    // effect.
    originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    String originPrice = orderLine.quantity == 0 ? "0" : MoneyUtils.formatAmount(orderLine.price / orderLine.quantity);
    originPriceText.setText(itemView.getContext().getString(R.string.order_item_origin_price, originPrice));

    // The struck-through original price is hidden when nothing was discounted (realPay equals
    // price) or when the sale type is the DAHUO code. Otherwise it is shown.
    int originPriceVisibility = orderLine.realPay == orderLine.price || orderLine.saleType == GoodsType.DAHUO.code ? View.GONE : View.VISIBLE;
    originPriceText.setVisibility(originPriceVisibility);

    // The same default image serves as both placeholder and error image, so a failed or null cover
    // still fills the slot.
    com.bumptech.glide.Glide.with(itemView.getContext())
        .load(orderLine.cover)
        .apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.widget_default_face).placeholder(R.mipmap.widget_default_face))
        .into(coverImage);

    weekReturnView.setVisibility(originPriceVisibility);
    weekReturnView.setVisibility(View.GONE);

  }

  /**
   * The status text is derived from orderLine.refund. refundType only matters when refund is 0,
   * where CANNOT_APPLY yields no status at all.
   */
  private void bindRefund(final OrderLine orderLine, final int refundType, boolean showStatus) {
    String statusText;
    String buttonText = itemView.getContext().getString(R.string.buyer_refund_apply);

    // This is copied into a final local so the click listener sees the value from bind time, even
    // if the line changes later.
    final int refund = orderLine.refund;
    // Worked cases: 1 or 0 (allowed) gives the apply text. 3, 11 and 8 give failed. 5 and 12 give
    // success. 7 gives the buyer-applying text. Any other code, such as 2, falls to refunding.
    if (refund == 1) {
      statusText = itemView.getContext().getString(R.string.buyer_refund_apply);
    } else if (refund == 0) {
      if (refundType == RefundType.CANNOT_APPLY.code) {     //不允许申请退货退款
        statusText = null;
      } else {
        statusText = itemView.getContext().getString(R.string.buyer_refund_apply);
      }
    } else if ((refund == 3) || (refund == 11) || (refund == 8)) {  //退货退款失败
      statusText = itemView.getContext().getString(R.string.buyer_refund_failed);
    } else if ((refund == 5) || (refund == 12)) {   //退货退款成功
      statusText = itemView.getContext().getString(R.string.buyer_refund_success);
    } else if (refund == 7) {
      statusText = itemView.getContext().getString(R.string.refund_goods_status_applying_buyer);
    } else { //其他
      statusText = itemView.getContext().getString(R.string.buyer_refunding);
    }
    refundStatusText.setTextColor(Color.parseColor("#C63535"));
    refundStatusText.setText(statusText);
    // The button is hidden first and shown again only when a status exists. It is then relabeled
    // to view-refund and opens the result page for refundOrderId.
    if (showStatus) {
      refundButton.setVisibility(View.GONE);
      if (!Strings.isNullOrEmpty(statusText)) {
        refundStatusText.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.VISIBLE);
        refundButton.setText(R.string.text_view_refund);
        refundButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            RefundResultActivity.start(itemView.getContext(), orderLine.refundOrderId);
          }
        });
      } else {
        // With no status, both views stay hidden.
        refundStatusText.setVisibility(View.GONE);
      }
    } else {
      refundStatusText.setVisibility(View.GONE);
      refundButton.setVisibility(View.VISIBLE);
      refundButtonState.text = buttonText;
      // styleGray() returns the binding itself, so the listener lands on the same object. At click
      // time, refund 0 opens type selection with oid ("" when null), id and realPay, and other
      // codes open the result page.
      refundButtonState.styleGray().clickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          if (refund == 0) {
            RefundTypeSelectActivity.start(itemView.getContext(), orderLine.oid == null ? "" : orderLine.oid, orderLine.id, orderLine.realPay);
          } else {
            RefundResultActivity.start(itemView.getContext(), orderLine.refundOrderId);
          }
        }
      };
      // This pushes the stored text, gray stroke background, dark text color and listener onto
      // refundButton.
      refundButtonState.apply();

    }

  }


}
