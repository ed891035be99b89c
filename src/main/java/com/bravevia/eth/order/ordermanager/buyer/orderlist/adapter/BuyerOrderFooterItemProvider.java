/*
 * Renders the footer row of a buyer's order list. The row has a price summary, action buttons
 * chosen from the order status, pay type, goods type and refund status, and, for step payments,
 * the paid and outstanding amounts. onCreateViewHolder inflates the footer layout and builds a
 * ViewHolder. That constructor binds the views, wraps the button area in a ButtonGroupHolder and
 * stamps the provider's bindTime. onBindViewHolder resets the button group on each bind before
 * setting buttons. Each button click reports the order id and a fixed action code to the shared
 * OrderActionListener.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.common.date.DurationUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.OrderActionListener;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter.model.OrderItem;
import com.bravevia.eth.widget.viewholder.ButtonGroupHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class BuyerOrderFooterItemProvider extends ItemViewBinder<OrderItem, BuyerOrderFooterItemProvider.ViewHolder> {

    /**
     * Shared by the click handlers of every holder. Each handler checks it for null, so with a
     * null listener the buttons do nothing.
     */
    OrderActionListener listener;

    /**
     * Written by each ViewHolder constructor, so it holds the creation time of the most recently
     * created holder, and all items share it. The wait-for-pay countdown measures elapsed time
     * from it.
     */
    long bindTime;

    public BuyerOrderFooterItemProvider(OrderActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing this stores the provider in the holder. The holder's constructor also stamps
        // bindTime on this same provider.
        return new ViewHolder(this, inflater.inflate(R.layout.item_orderlist_footer, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OrderItem item) {
        final Context context = holder.itemView.getContext();
        // The show-all area is hidden on every bind, whatever the item.
        holder.viewShowAll.setVisibility(View.GONE);
        // The modified-price text is chosen when realPay differs from totalPrice, except for DAHUO
        // goods, which always get the real-pay text. For example, totalPrice 100.00 and realPay
        // 80.00 on any other goods type picks the modified string.
        boolean isDaHuo = !(item.totalPrice == item.realPay);
        if (item.goodsType == GoodsType.DAHUO.code) {
            isDaHuo = false;
        }
        // Both strings are formatted with the quantity and the formatted realPay, and the result
        // is parsed as HTML.
        holder.tvPayInfo.setText(Html.fromHtml(context.getString(isDaHuo ?
                R.string.goods_item_price_modified_buyer :
                R.string.goods_item_price_real_pay_buyer, String.valueOf(item.quantity), MoneyUtils.formatAmount(item.realPay))));

        final ButtonGroupHolder buttons = holder.footerButtons;
        // Holders are recycled, so the group is reset before any branch sets a button. A status
        // with no branch below, or a branch that sets nothing, leaves the group in its reset
        // state.
        buttons.reset();
        // Each status branch fills the third and/or fourth slot, and the rated branch also fills
        // the first. The action code passed to the listener tells it which button was pressed: 1
        // pay, 2 continue step pay, 3 online-bank pay, 4 delete, 5 remind shipping, 6 the
        // in-boarding button, 7 refund, 8 show delivery, 9 confirm receipt, 10 rating, 11 rated.
        if (item.status == OrderStatus.STATUS_WAIT_FOR_PAY.code) {

            // The pay type picks the third button's label and action code: STEP sends 2, BANK
            // sends 3, and any other pay type sends 1.
            if(item.payType== PayType.STEP.code){
                //N期付款
                ButtonGroupHolder.ButtonBinding third = buttons.thirdAction;
                // The click listener is set on the binding that styleGreen returns, not on third,
                // and apply is called on that same returned binding. Every button in this file
                // follows this pattern.
                third.text = third.view.getContext().getString(R.string.text_continue_pay);
                ButtonGroupHolder.ButtonBinding styled = third.styleGreen();
                styled.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAction(item.orderId, 2);
                    }
                };
                styled.apply();
            }else if(item.payType== PayType.BANK.code){
                //网银直连
                ButtonGroupHolder.ButtonBinding third = buttons.thirdAction;
                third.text = third.view.getContext().getString(R.string.text_ebank_pay);
                ButtonGroupHolder.ButtonBinding styled = third.styleGreen();
                styled.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAction(item.orderId, 3);
                    }
                };
                styled.apply();
            }else{
                ButtonGroupHolder.ButtonBinding third = buttons.thirdAction;
                third.text = third.view.getContext().getString(R.string.text_pay);
                ButtonGroupHolder.ButtonBinding styled = third.styleGreen();
                styled.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAction(item.orderId, 1);
                    }
                };
                styled.apply();
            }

            final ButtonGroupHolder.ButtonBinding fourth = buttons.fourthAction;
            // Auction goods get nothing in the fourth slot here.
            if (item.goodsType != GoodsType.AUCTION.code) {
                // remainTime is in seconds, counted down from the moment the holder was created
                long left = item.remainTime * 1000L - (System.currentTimeMillis() - bindTime);
                // When remainTime in milliseconds minus the time since bindTime reaches zero or
                // below, the fourth button gets empty text. For example, remainTime 60 with 61,000
                // ms elapsed gives left = -1000.
                if (left <= 0) {
                    fourth.text = "";
                    fourth.apply();
                } else {
                    String leftTimeStr = fourth.view.getContext().getString(R.string.text_remain_time,
                            fourth.view.getContext().getString(R.string.od_hint_subtitle_not_pay,
                                    DurationUtils.formatMillisDuration(item.remainTime)));
                    fourth.text = leftTimeStr;
                    fourth.useHtmlTransparent()
                            .apply();
                }
            }
        }
        //已付款
        else if (item.status == OrderStatus.STATUS_PAYED.code) {
            //是否已经退款 item.refundStatus
            if ((item.refundStatus == 1
                    || item.refundStatus == -4)
                    || item.refundStatus == 2
                    || item.refundStatus == 6
                    || item.refundStatus == 7
                    || item.refundStatus == 10
                    || item.refundStatus == 9
                    || item.refundStatus == 11
                    || item.refundStatus == 12) {
                // Refund statuses 1, -4, 2, 6, 7, 9, 10, 11 and 12 hide the third button entirely.
                // The wait-for-deliver branch below checks the same set.
                buttons.thirdAction.view.setVisibility(View.GONE);
            } else if (item.goodsType != GoodsType.BOARD.code) {
                // Any other refund status shows remind-shipping, except for BOARD goods, which
                // keep the reset state.
                bindRemainShippingButton(buttons.thirdAction, item);
            }
        } else if (item.status == OrderStatus.STATUS_CLOSE.code) {//已关闭
            // Closed orders always get delete in the fourth slot. If the order has a shipment, the
            // third slot shows delivery when shipped and the refund-success button otherwise.
            if (item.hasShipment) {
                bindDeleteButton(buttons.fourthAction, item);
                if (item.shipped) {
                    bindShowDeliveryButton(buttons.thirdAction, item);
                } else {
                    bindRefundButton(buttons.thirdAction, item);
                }
            } else {
                bindDeleteButton(buttons.fourthAction, item);
            }
        } else if (item.status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {//待发货
            // BOARD goods are checked before the refund status here, so they get the
            // refund-success button whatever refundStatus holds.
            if (item.goodsType == GoodsType.BOARD.code) {
                bindRefundButton(buttons.thirdAction, item);
            } else if ((item.refundStatus == 1 || item.refundStatus == -4)
                    || item.refundStatus == 2
                    || item.refundStatus == 6
                    || item.refundStatus == 7
                    || item.refundStatus == 10
                    || item.refundStatus == 9
                    || item.refundStatus == 11
                    || item.refundStatus == 12) {
                buttons.thirdAction.view.setVisibility(View.GONE);
            } else {
                bindRemainShippingButton(buttons.thirdAction, item);
            }
        } else if (item.status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {//待确认
            // Wait-for-confirm and wait-for-rating orders share one layout: show delivery in the
            // fourth slot and a green action in the third, sending 9 and 10 respectively.
            bindShowDeliveryButton(buttons.fourthAction, item);

            ButtonGroupHolder.ButtonBinding third = buttons.thirdAction;
            third.text = third.view.getContext().getString(R.string.text_confirm_receive_good);
            ButtonGroupHolder.ButtonBinding styled = third.styleGreen();
            styled.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAction(item.orderId, 9);
                }
            };
            styled.apply();
        } else if (item.status == OrderStatus.STATUS_WAIT_FOR_RATING.code) {//待评价
            bindShowDeliveryButton(buttons.fourthAction, item);

            ButtonGroupHolder.ButtonBinding third = buttons.thirdAction;
            third.text = third.view.getContext().getString(R.string.text_rating);
            ButtonGroupHolder.ButtonBinding styled = third.styleGreen();
            styled.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAction(item.orderId, 10);
                }
            };
            styled.apply();
        } else if (item.status == OrderStatus.STATUS_RATED.code) {//已评价
            // Rated orders are the only branch that uses the first slot. Their third and fourth
            // slots get show delivery and delete.
            ButtonGroupHolder.ButtonBinding first = buttons.firstAction;
            first.text = first.view.getContext().getString(R.string.text_rated);
            ButtonGroupHolder.ButtonBinding styled = first.styleGreen();
            styled.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAction(item.orderId, 11);
                }
            };
            styled.apply();

            bindDeleteButton(buttons.fourthAction, item);
            bindShowDeliveryButton(buttons.thirdAction, item);
        } else if (item.status == OrderStatus.STATUS_IN_BOARDING.code) {//拼团中
            // In-boarding orders get a single third button that sends action code 6.
            ButtonGroupHolder.ButtonBinding third = buttons.thirdAction;
            third.text = third.view.getContext().getString(R.string.my_order_btn_un_group);
            ButtonGroupHolder.ButtonBinding styled = third.styleGreen();
            styled.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAction(item.orderId, 6);
                }
            };
            styled.apply();
        }

        final Context ctx = holder.itemView.getContext();

        // The step-payment texts apply only to STEP orders whose goodsType is not zero.
        if (item.goodsType == 0 || item.payType != PayType.STEP.code) {
            holder.tvStepToPay.setVisibility(View.GONE);
            return;
        }
        holder.tvStepToPay.setVisibility(View.VISIBLE);

        // A fully paid step order hides both amount texts. For example, stepPaidAmount 100.00
        // equals realPay 100.00.
        if (item.stepPaidAmount == item.realPay) {
            holder.tvStepPayed.setVisibility(View.GONE);
            holder.tvStepToPay.setVisibility(View.GONE);
            return;
        }
        holder.tvStepToPay.setVisibility(View.VISIBLE);
        holder.tvStepPayed.setVisibility(View.VISIBLE);
        // Otherwise both texts show: the amount paid so far, then the outstanding remainder.
        holder.tvStepPayed.setText(ctx.getString(R.string.step_payed, MoneyUtils.formatAmount(item.stepPaidAmount)));
        // The outstanding amount is realPay minus stepPaidAmount: 100.00 real pay with 30.00 paid
        // shows 70.00.
        holder.tvStepToPay.setText(ctx.getString(R.string.step_to_pay, MoneyUtils.formatAmount(item.realPay - item.stepPaidAmount)));
    }

    /*
     * 提醒发货
     * */
    private void bindRemainShippingButton(ButtonGroupHolder.ButtonBinding button
            , final OrderItem item) {
        // Binds the remind-shipping button in the given slot with action code 5. The captured item
        // makes the click report the id of the order bound at that time.
        button.text = button.view.getContext().getString(R.string.text_remain_shipping);
        ButtonGroupHolder.ButtonBinding styled = button.styleGreen();
        styled.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAction(item.orderId, 5);
            }
        };
        styled.apply();
    }

    /*
     * 退款成功
     * */
    private void bindRefundButton(ButtonGroupHolder.ButtonBinding button
            , final OrderItem item) {
        // Binds the refund-success button with action code 7. It is used for closed orders with an
        // unshipped shipment and for BOARD orders awaiting delivery.
        button.text = button.view.getContext().getString(R.string.text_refund_success);
        ButtonGroupHolder.ButtonBinding styled = button.styleGreen();
        styled.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAction(item.orderId, 7);
            }
        };
        styled.apply();
    }

    /*
     * 显示物流
     * */
    private void bindShowDeliveryButton(ButtonGroupHolder.ButtonBinding button, final OrderItem item) {
        // Binds the show-delivery button with action code 8, in the third or fourth slot depending
        // on the status.
        button.text = button.view.getContext().getString(R.string.om_btn_show_delivery);
        ButtonGroupHolder.ButtonBinding styled = button.styleGreen();
        styled.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAction(item.orderId, 8);
            }
        };
        styled.apply();
    }

    /*
     * 删除订单
     * */
    private void bindDeleteButton(ButtonGroupHolder.ButtonBinding button, final OrderItem item) {
        // Binds the delete-order button with action code 4. Each caller places it in the fourth
        // slot.
        button.text = button.view.getContext().getString(R.string.text_delete_order);
        ButtonGroupHolder.ButtonBinding styled = button.styleGreen();
        styled.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAction(item.orderId, 4);
            }
        };
        styled.apply();
    }

    /**
     * Non-static so that its constructor can write the provider's bindTime. It holds the footer's
     * views and a ButtonGroupHolder over the button area.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_all)
        TextView tvShowAll;
        @BindView(R.id.view_show_all)
        LinearLayout viewShowAll;
        @BindView(R.id.tv_pay_info)
        TextView tvPayInfo;
        @BindView(R.id.tv_step_payed)
        TextView tvStepPayed;
        @BindView(R.id.tv_step_to_pay)
        TextView tvStepToPay;
        @BindView(R.id.view_step_pay_info)
        LinearLayout viewStepPayInfo;

        BuyerOrderFooterItemProvider provider;
        ButtonGroupHolder footerButtons;
        @BindView(R.id.layout_bottom_buttons)
        View layoutButtons;

        ViewHolder(BuyerOrderFooterItemProvider adapter, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            provider = adapter;

            // Must come after ButterKnife.bind, which is what fills layoutButtons; before that
            // call the field is null.
            footerButtons = new ButtonGroupHolder(layoutButtons);

            // Writes the enclosing provider's field, not a per-holder one, so each new holder
            // resets the time that all items count down from.
            bindTime = System.currentTimeMillis();
        }
    }
}
