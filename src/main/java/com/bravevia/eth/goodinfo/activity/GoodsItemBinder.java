/*
 * Binds each Product in a multitype list to one of two row layouts, chosen by the mode given at
 * construction. One binder instance therefore serves either the off-shelf list or the on-shelf
 * list, never both. onCreateViewHolder and onBindViewHolder both branch on that same mode, which
 * is what keeps the holder casts valid. The shared holder base fills the image, title,
 * type-and-stock line, price and sale hint, and each subclass then wires its own buttons. Every
 * click goes to the AuctionOperationListener with the bound product, except edit, which goes
 * through editGood.
 */
package com.bravevia.eth.goodinfo.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.helper.TagUtil;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.order.OrderItemView;

import me.drakeet.multitype.ItemViewBinder;

public final class GoodsItemBinder extends ItemViewBinder<Product, GoodsItemBinder.BaseGoodHolder> {

    Context context;
    AuctionOperationListener listener;
    // 0: off-shelf items, otherwise on-shelf items
    private int mode;

    /**
     * Leaves context and listener null and mode 0, so rows take the off-shelf layout and every
     * listener call is skipped by its null check.
     */
    public GoodsItemBinder() {

    }

    public GoodsItemBinder(Context context, int mode, AuctionOperationListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public final BaseGoodHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Any value other than 0 picks the on-shelf layout, including -1.
        if (mode == 0) {
            return new ShelfOffHolder(this, inflater.inflate(R.layout.item_good_manager_shelf_off, parent, false));
        } else {
            return new ShelfOnHolder(this, inflater.inflate(R.layout.item_good_manager_shelf_on, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseGoodHolder holder, @NonNull Product good) {
        // The cast holds only because mode never changes after construction, and
        // onCreateViewHolder picked the holder class from the same value.
        if (mode == 0) {
            ((ShelfOffHolder) holder).bindGood(good);
        } else {
            ((ShelfOnHolder) holder).bindGood(good);
        }
    }

    /**
     * Edit clicks from both holder kinds come through here; with no listener set, the click does
     * nothing.
     */
    protected final void editGood(Product good) {
        if (listener != null) {
            listener.onEdit(good);
        }
    }

    /**
     * 下架
     */
    final class ShelfOffHolder extends BaseGoodHolder {

        GoodsItemBinder adapter;
        View shelfOnButton;
        View modifyButton;
        View deleteButton;

        /**
         * Looks up the buttons once per created view; the same holder is later reused for other
         * products, so click handlers are set in bindGood instead.
         */
        public ShelfOffHolder(GoodsItemBinder adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
            shelfOnButton = findView(R.id.btn_shell_on);
            modifyButton = findView(R.id.btn_modify);
            deleteButton = findView(R.id.btn_delete);
        }

        @Override
        public void bindGood(Product good) {
            // Fills the shared product fields before this row's buttons are wired.
            super.bindGood(good);

            //上架
            View shelfOnButton = this.shelfOnButton;
            shelfOnButton.setVisibility(View.VISIBLE);
            // Set anew on each bind so the closure captures the product shown now, not the one the
            // recycled view held before; the debouncing listener drops rapid repeat taps.
            shelfOnButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onToggleSale(good);
                    }
                }
            });

            //编辑
            View modifyButton = this.modifyButton;
            modifyButton.setVisibility(View.VISIBLE);
            modifyButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    adapter.editGood(good);
                }
            });

            //删除
            View deleteButton = this.deleteButton;
            deleteButton.setVisibility(View.VISIBLE);
            // The delete button reports through onMoveUp, and the listener decides what that does.
            deleteButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onMoveUp(good);
                    }
                }
            });
        }

    }

    /**
     * 上架
     */
    final class ShelfOnHolder extends BaseGoodHolder {

        GoodsItemBinder adapter;
        View moveDownButton;
        View moveUpButton;
        View modifyButton;
        View shelfOffButton;
        View inviteButton;

        public ShelfOnHolder(GoodsItemBinder adapter, View view) {
            super(adapter, view);
            this.adapter = adapter;
            moveDownButton = findView(R.id.btn_position_down);
            moveUpButton = findView(R.id.btn_position_up);
            modifyButton = findView(R.id.btn_modify);
            shelfOffButton = findView(R.id.btn_shelf_off);
            inviteButton = findView(R.id.btn_invite);
        }

        @Override
        public void bindGood(Product good) {
            super.bindGood(good);

            //下沉
            moveDownButton.setVisibility(View.VISIBLE);
            // Hidden only when top is non-null and exactly 0; for example top = 0 gives GONE,
            // while top = 3 or a null top gives VISIBLE.
            moveUpButton.setVisibility(good.top != null && good.top == 0 ? View.GONE : View.VISIBLE);
            moveDownButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onMoveDown(good);
                    }
                }
            });
            //置顶
            moveUpButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onCopy(good);
                    }
                }
            });

            //编辑
            View modifyButton = this.modifyButton;
            modifyButton.setVisibility(View.VISIBLE);
            modifyButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    adapter.editGood(good);
                }
            });
            //下架
            View shelfOffButton = this.shelfOffButton;
            shelfOffButton.setVisibility(View.VISIBLE);
            shelfOffButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onRemove(good);
                    }
                }
            });


            //邀请填写点评
            View inviteButton = this.inviteButton;
            inviteButton.setVisibility(View.VISIBLE);
            // The invite button reports through onPreview.
            inviteButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onPreview(good);
                    }
                }
            });

        }

    }

    /**
     * Declared non-static, so each holder reads the binder's context and listener fields directly.
     */
    class BaseGoodHolder extends BaseViewHolder {

        GoodsItemBinder owner;
        OrderItemView orderView;
        TextView hintText;
        View rightButtonLayout;

        public BaseGoodHolder(GoodsItemBinder owner, View view) {
            super(view);
            this.owner = owner;

            // OrderItemView wraps this holder's root view, so its setters write into this row's
            // layout.
            orderView = new OrderItemView(view);
            hintText = (TextView) findView(R.id.tv_hint);//商品修改提示
            rightButtonLayout = findView(R.id.layout_btn_right);
        }

        public void bindGood(Product good) {
            orderView.setImage(good.getPicUrl());
            orderView.setTitle(good.getTitle());

            // A null type counts as in stock; only a non-null type that TagUtil.isInStock rejects
            // gets the custom label.
            String goodType = good.getType() == null || TagUtil.isInStock(good.getType())
                    ? context.getString(R.string.text_good_type_available) : context.getString(R.string.text_good_type_custom);
            // Example: an in-stock good with stock 12 shows the available label, four spaces, then
            // the stock string formatted with "12".
            orderView.setDescription(goodType + "    " + context.getString(R.string.text_product_stock_value, String.valueOf(good.getStock())));
            orderView.setPrice(MoneyUtils.formatAmount(good.getPrice()));


            // Tapping the row outside the buttons calls onReorder with this product.
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onReorder(good);
                    }
                }
            });
            // A sale status of 0 shows the hint; any other value hides it.
            boolean available = good.getSaleStatus() != 0;
            if (available) {
                hintText.setVisibility(View.GONE);
            } else {
                hintText.setVisibility(View.VISIBLE);
            }

            // An empty or all-digit description sets empty text, and anything else is shown as is;
            // the text is set even while the hint is hidden.
            if (TextUtils.isDigitsOnly(good.getSaleDesc())) {
                hintText.setText("");
            } else {
                hintText.setText(good.getSaleDesc());
            }
            // Shown on every bind for both holder kinds.
            rightButtonLayout.setVisibility(View.VISIBLE);
        }

    }

}
