/*
 * Draws the footer row of a seller's order in a multi-type list: a payment summary line plus
 * action buttons chosen by order status, goods type, pay type and group-buy state.
 * onCreateViewHolder inflates the footer and wraps its button area in a ButtonGroupHolder. On
 * every bind, onBindViewHolder resets that group, then styles, labels and applies each button it
 * shows. Clicks go to the shared SellerOrderListener as onOrderAction(item.index, code), where the
 * code tells the actions apart: 1 contact buyer, 2 modify price, 3 show delivery, 4 not deliver, 5
 * delete.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.enums.AuctionStatus;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.model.SellerOrderItem;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.ButtonGroupHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class SellerOrderFooterItemProvider extends ItemViewBinder<SellerOrderItem, SellerOrderFooterItemProvider.ViewHolder> {

    /**
     * Receives every footer action and may be null, in which case each click handler does nothing.
     */
    SellerOrderListener listener;

    public SellerOrderFooterItemProvider(SellerOrderListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_orderlist_footer, null);
        return new ViewHolder(this, rootView);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final SellerOrderItem item) {
        Context context = holder.itemView.getContext();

        // Hidden on every bind, so a recycled holder never keeps a visible show-all row from an
        // earlier order.
        holder.viewShowAll.setVisibility(View.GONE);

        //总价与实付不一致时显示修改价，大货订单除外
        boolean isPriceModified = item.totalPrice != item.realPay && item.goodsType != GoodsType.DAHUO.code;

        // Example: totalPrice 100 and realPay 90 on a normal order pick the modified-price string,
        // while the same numbers on a DAHUO order pick the real-pay string. Either string receives
        // the item count and the formatted realPay and is parsed as HTML, so it may carry markup.
        holder.tvPayInfo.setText(Html.fromHtml(context.getString(isPriceModified ? R.string.goods_item_price_modified_craftsmen : R.string.goods_item_price_real_pay, String.valueOf(item.count), MoneyUtils.formatAmount(item.realPay))));
        ButtonGroupHolder buttons = holder.buttons;

        // Reset comes first so buttons bound for another order in a recycled holder do not remain.
        buttons.reset();
        // Every button here follows the same order: take the styled binding, set its text and
        // click listener, then call apply().
        ButtonGroupHolder.ButtonBinding contactBuyer = buttons.fourthAction.styleGray();
        contactBuyer.text = buttons.fourthAction.view.getContext().getString(R.string.text_contact_buyer);
        contactBuyer.clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(item.index, 1);
                }
            }
        };
        contactBuyer.apply();

        // No branch below touches the fourth button, so after this line it stays hidden whatever
        // the status.
        buttons.fourthAction.view.setVisibility(View.GONE);
        // Only the third button varies by status, and a status matched by none of these branches
        // leaves it as reset() left it.
        if (item.orderStatus == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
            if (item.goodsType == GoodsType.NORMAL.code) {
                // A price change is offered only while payment is pending, only for normal goods,
                // and only when the pay type is neither STEP nor BANK.
                if (item.payType != PayType.STEP.code && item.payType != PayType.BANK.code) {
                    ButtonGroupHolder.ButtonBinding modifyPrice = buttons.thirdAction.styleGray();
                    modifyPrice.text = buttons.thirdAction.view.getContext().getString(R.string.om_btn_modify_price);
                    modifyPrice.clickListener = new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            if (listener != null) {
                                listener.onOrderAction(item.index, 2);
                            }
                        }
                    };
                    modifyPrice.apply();
                }
            }
            //大货待确认订单
            if(item.goodsType==GoodsType.DAHUO.code){
            }
        } else if (item.orderStatus == OrderStatus.STATUS_PAYED.code) {
            if (item.goodsType == GoodsType.NORMAL.code) {

                ButtonGroupHolder.ButtonBinding modifyPrice = buttons.thirdAction.styleGreen();
                modifyPrice.text = buttons.thirdAction.view.getContext().getString(R.string.om_btn_modify_price);
                modifyPrice.clickListener = new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                    }
                };
                modifyPrice.apply();
            }
            //拼团模式：拼团中时清空按钮，拼团失败后显示删除
            if(item.goodsType==GoodsType.DAHUO.code){
                // While the group buy is OPEN, the third button is emptied and binding ends here,
                // so nothing placed after this if-chain would run for this case.
                if(item.auctionStatus== AuctionStatus.OPEN.code){
                    ButtonGroupHolder.ButtonBinding binding = buttons.thirdAction;
                    binding.text = "";
                    binding.clickListener = null;
                    binding.apply();
                    return;
                }else if(item.auctionStatus== AuctionStatus.FAILURE.code){
                    // A failed group buy lets the seller delete the order.
                    ButtonGroupHolder.ButtonBinding binding=buttons.thirdAction;
                    bindDelete(binding,item);
                }
            }
        } else if (item.orderStatus == OrderStatus.STATUS_CLOSE.code) {
            // Closed orders offer deletion whatever the goods type.
            ButtonGroupHolder.ButtonBinding binding = buttons.thirdAction;
            bindDelete(binding, item);
        } else if (item.orderStatus == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            // Unless the order is shippable, no button is bound here and the row shows only what reset()
            // left.
            if (item.shippable) {
                ButtonGroupHolder.ButtonBinding notDeliver = buttons.thirdAction.styleGreen();
                notDeliver.text = buttons.thirdAction.view.getContext().getString(R.string.om_btn_not_deliver);
                notDeliver.clickListener = new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onOrderAction(item.index, 4);
                        }
                    }
                };
                notDeliver.apply();
            }
        } else if (item.orderStatus == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            // The confirm, rating and rated statuses all show the same delivery button.
            ButtonGroupHolder.ButtonBinding binding = buttons.thirdAction;
            bindShowDelivery(binding, item);
        } else if (item.orderStatus == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
            ButtonGroupHolder.ButtonBinding binding = buttons.thirdAction;
            bindShowDelivery(binding, item);
        } else if (item.orderStatus == OrderStatus.STATUS_RATED.code) {
            ButtonGroupHolder.ButtonBinding binding = buttons.thirdAction;
            bindShowDelivery(binding, item);
        }
    }

    /**
     * Styles the given button gray, labels it show-delivery, and on click reports code 3 with the
     * item's index.
     */
    private void bindShowDelivery(ButtonGroupHolder.ButtonBinding binding, final SellerOrderItem item) {
        ButtonGroupHolder.ButtonBinding styled = binding.styleGray();
        styled.text = binding.view.getContext().getString(R.string.om_btn_show_delivery);
        styled.clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(item.index, 3);
                }
            }
        };
        styled.apply();
    }

    /**
     * Unlike the other button helpers, this calls no style method, so the button keeps whatever
     * style it already has; a click reports code 5.
     */
    private void bindDelete(ButtonGroupHolder.ButtonBinding binding, final SellerOrderItem item) {
        binding.text = binding.view.getContext().getString(R.string.text_delete_order);
        binding.clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null)
                    listener.onOrderAction(item.index, 5);
            }
        };
        binding.apply();
    }

    /**
     * Holds the footer views and a ButtonGroupHolder built over the bottom button layout.
     */
    static class ViewHolder extends BaseViewHolder {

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
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.layout_bottom_buttons)
        View layoutButtons;
        SellerOrderFooterItemProvider provider;
        ButtonGroupHolder buttons;

        public ViewHolder(SellerOrderFooterItemProvider provider, View view) {
            super(view);
            // The bind must run first, because layoutButtons is null until then and the
            // ButtonGroupHolder below wraps it.
            ButterKnife.bind(this, view);
            this.provider = provider;
            buttons = new ButtonGroupHolder(layoutButtons);
        }
    }
}
