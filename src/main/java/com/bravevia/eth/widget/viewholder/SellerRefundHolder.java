/*
 * Binds one order line into a seller-side row. Product details such as title, tag, unit and
 * original prices, quantity and cover are drawn the same way as in the buyer row. Unless the line
 * is closed, a seller refund label is chosen from the line's refund code and written into the
 * status view. Both refund views are then set GONE, so the label is set but neither view is
 * visible.
 */
package com.bravevia.eth.widget.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.ui.main.RatioImageView;

public final class SellerRefundHolder extends BaseViewHolder {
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

  ButtonGroupHolder.ButtonBinding refundButtonState;

  public SellerRefundHolder(View itemView) {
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
   * orderLine must not be null, since status is read after bindInfo's early return. Only closed
   * lines skip bindRefund, and their refund views keep the visibility from any earlier binding.
   */
  public final void bind(final OrderLine orderLine, final int refund) {
    bindInfo(orderLine);

    if (!(orderLine.status == OrderStatus.STATUS_CLOSE.code)) {
      bindRefund(orderLine, refund);
    }
  }

  /**
   * On null it returns without changing any view.
   */
  private void bindInfo(OrderLine orderLine) {
    if (orderLine == null) {
      return;
    }
    titleText.setText(orderLine.title);
    orderTypeText.setText(TagUtil.getTagText(orderLine));

    // Unit price is realPay / quantity. For example, 3000 over 3 formats 1000. Quantity 0 shows
    // "0" to avoid dividing by zero.
    String price = orderLine.quantity == 0 ? "0" : MoneyUtils.formatAmount(orderLine.realPay / orderLine.quantity);
    priceText.setText(String.format("¥ %s", price));
    quantityText.setText("x" + orderLine.quantity);

    // OR keeps existing flags and is harmless on rebind.
    originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    String originPrice = orderLine.quantity == 0 ? "0" : MoneyUtils.formatAmount(orderLine.price / orderLine.quantity);
    originPriceText.setText(itemView.getContext().getString(R.string.order_item_origin_price, originPrice));

    // It is hidden when realPay equals price or the sale type is the DAHUO code.
    int originPriceVisibility = orderLine.realPay == orderLine.price || orderLine.saleType == GoodsType.DAHUO.code ? View.GONE : View.VISIBLE;
    originPriceText.setVisibility(originPriceVisibility);

    // The default image covers both the loading state and load failures.
    com.bumptech.glide.Glide.with(itemView.getContext())
        .load(orderLine.cover)
        .apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.widget_default_face).placeholder(R.mipmap.widget_default_face))
        .into(coverImage);

    weekReturnView.setVisibility(originPriceVisibility);
    weekReturnView.setVisibility(View.GONE);

  }

  /**
   * The label comes from orderLine.refund. refundType is read only when refund is 0, where
   * CANNOT_APPLY leaves the label null. Worked cases: 3, 11 and 8 give failed. 5 and 12 give
   * success. 7 gives agree-goods. Any other code, including 1, gives the apply label.
   */
  private void bindRefund(final OrderLine orderLine, final int refundType) {
    String buttonText = null;

    int refund = orderLine.refund;
    if (refund == 0) {
      if (refundType == RefundType.CANNOT_APPLY.code) {     //不允许申请退货退款
        buttonText = null;
      } else {
        buttonText = itemView.getContext().getString(R.string.seller_refund_apply);
      }
    } else if ((refund == 3) || (refund == 11) || (refund == 8)) {  //退货退款失败
      buttonText = itemView.getContext().getString(R.string.seller_refund_failed);
    } else if ((refund == 5) || (refund == 12)) {   //退货退款成功
      buttonText = itemView.getContext().getString(R.string.seller_refund_success);
    } else if (refund == 7) {  //同意退货
      buttonText = itemView.getContext().getString(R.string.seller_refund_agree_goods);
    } else { //其他
      buttonText = itemView.getContext().getString(R.string.seller_refund_apply);
    }
    refundStatusText.setTextColor(Color.parseColor("#C63535"));
    // Visibility set here follows whether a label exists, but the lines below replace it.
    if (!Strings.isNullOrEmpty(buttonText)) {
      refundStatusText.setVisibility(View.VISIBLE);
    } else {
      refundStatusText.setVisibility(View.GONE);
    }
    refundStatusText.setText(buttonText);

    // Both views end GONE whatever label was chosen. No click listener is set on refundButton in
    // this class.
    refundStatusText.setVisibility(View.GONE);
    refundButton.setVisibility(View.GONE);
  }


}
