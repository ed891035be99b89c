/*
 * Renders AuctionItemDetail rows in a multitype RecyclerView list, using one of two layouts chosen
 * by the viewType passed at construction: 0 gives the shelf-off row and any other value gives the
 * shelf-on row. onCreateViewHolder and onBindViewHolder both branch on that same field, so each
 * holder a binder creates is cast back to its own type. The shared base holder fills the picture,
 * title, stock, time range and prices. Each subclass then shows its action buttons and attaches
 * per-item click listeners that route to the binder's listener, which is checked for null before
 * every call.
 */
package com.bravevia.eth.goodinfo.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.auction.bean.AuctionItemDetail;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.order.ProductViewHolder;

import me.drakeet.multitype.ItemViewBinder;

final public class ShelfItemBinder extends ItemViewBinder<AuctionItemDetail, RecyclerView.ViewHolder> {

  Context context;
  ShelfActionListener listener;

  // 0 shelf off
  // 1 shelf on
  private int viewType;

  /**
   * The cast is sound only because onCreateViewHolder branched on the same viewType; for example,
   * a binder built with 0 only ever creates ShelfOffHolder.
   */
  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull AuctionItemDetail item) {
    ShelfBaseHolder baseHolder = (ShelfBaseHolder) holder;
    if (viewType == 0) {
      ((ShelfOffHolder) baseHolder).bind(item);
      return;
    }
    ((ShelfOnHolder) baseHolder).bind(item);
  }

  /**
   * Both row types send their modify button here; with a null listener the click does nothing.
   */
  protected void modifyItem(AuctionItemDetail item) {
    if (listener != null) {
      listener.onModify(item);
    }
  }

  public ShelfItemBinder(Context context, int viewType, ShelfActionListener listener) {
    this.context = context;
    this.listener = listener;
    this.viewType = viewType;
  }

  /**
   * Leaves context and listener null and viewType at 0, which selects the shelf-off layout; bind
   * reads context, so it has to be set before any row is bound.
   */
  public ShelfItemBinder() {
  }

  /**
   * Inflating with attachToRoot false takes the parent's layout params but leaves attaching the
   * row to RecyclerView.
   */
  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
    // 0 shelf off
    // 1 shelf on
    if (viewType == 0) {
      return new ShelfOffHolder(this, inflater.inflate(R.layout.item_good_auction_manager_shelf_off,
          parent, false));
    }
    return new ShelfOnHolder(this, inflater.inflate(R.layout.item_good_auction_manager_shelf_on,
        parent, false));
  }

  /**
   * Declared as an inner class, not a static one, so it reads the enclosing binder's context for
   * Glide and for string formatting.
   */
  class ShelfBaseHolder extends BaseViewHolder {

    ShelfItemBinder binder;
    ProductViewHolder itemViews;
    TextView hintView;
    View rightButtonLayout;

    public ShelfBaseHolder(ShelfItemBinder binder, View view) {
      super(view);
      this.binder = binder;
      itemViews = new ProductViewHolder(view);
      hintView = (TextView) findView(R.id.tv_hint);
      rightButtonLayout = findView(R.id.layout_btn_right);
    }

    /**
     * The views are looked up once in the constructor and reused on each bind as RecyclerView
     * recycles holders.
     */
    public void bind(AuctionItemDetail itemDetail) {
      com.bumptech.glide.Glide.with(context).load(itemDetail.cover).into(itemViews.picture);
      itemViews.title.setText(itemDetail.title);
      itemViews.stock.setText(context.getString(R.string.text_product_auction_stock_value, String.valueOf(itemDetail.count)));
      itemViews.setPrice(MoneyUtils.formatAmount(itemDetail.price));

      // A new no-op listener is set on each bind, replacing whatever the recycled row carried.
      itemView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // 条目点击暂不处理
        }
      });

      itemViews.auctionTime.setText(TimeUtils.formatDayHour(itemDetail.startTime) + "-" + TimeUtils.formatDayHour(itemDetail.endTime));
      // This second setPrice replaces the bare amount set above with the amount wrapped in
      // text_price_value.
      itemViews.setPrice(getString(R.string.text_price_value, MoneyUtils.formatAmount(itemDetail.price)));
      itemViews.priceStep.setText(getString(R.string.text_price_value, MoneyUtils.formatAmount(itemDetail.stepPrice)));

      // A null ceiling clears the field with an empty string, so a recycled row does not keep the
      // previous item's ceiling.
      if (itemDetail.ceilingPrice == null) {
        itemViews.setPriceCeiling("");
      } else {
        itemViews.setPriceCeiling(getString(R.string.text_price_value, MoneyUtils.formatAmount(itemDetail.ceilingPrice)));
      }
      rightButtonLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Row for on-shelf items; its bind shows the modify and shelf-off buttons.
   */
  final class ShelfOnHolder extends ShelfBaseHolder {
    ShelfItemBinder binder;
    View modifyButton, shelfOffButton, moveUpButton, moveDownButton;

    public ShelfOnHolder(ShelfItemBinder binder, View view) {
      super(binder, view);
      this.binder = binder;
      moveUpButton = findView(R.id.btn_position_up);
      moveDownButton = findView(R.id.btn_position_down);
      modifyButton = findView(R.id.btn_modify);
      shelfOffButton = findView(R.id.btn_shelf_off);
    }

    @Override
    public void bind(AuctionItemDetail itemDetail) {
      super.bind(itemDetail);

      modifyButton.setVisibility(View.VISIBLE);
      // A new listener on each bind captures the current item, so a recycled holder acts on the
      // item it now shows and not on an earlier one.
      modifyButton.setOnClickListener(new ShelfOnModifyClickListener(this, itemDetail));

      shelfOffButton.setVisibility(View.VISIBLE);
      shelfOffButton.setOnClickListener(new ShelfOnShelfOffClickListener(this, itemDetail));
    }
  }

  /**
   * Row for off-shelf items; its bind shows the shelf-on, modify and delete buttons, each with a
   * listener holding this item.
   */
  final class ShelfOffHolder extends ShelfBaseHolder {
    View modifyButton, shelfOnButton, deleteButton;
    ShelfItemBinder binder;

    public ShelfOffHolder(ShelfItemBinder binder, View view) {
      super(binder, view);
      this.binder = binder;
      shelfOnButton = findView(R.id.btn_shell_on);
      modifyButton = findView(R.id.btn_modify);
      deleteButton = findView(R.id.btn_delete);
    }

    @Override
    public void bind(AuctionItemDetail itemDetail) {
      super.bind(itemDetail);

      shelfOnButton.setVisibility(View.VISIBLE);
      shelfOnButton.setOnClickListener(new ShelfOffShelfOnClickListener(this, itemDetail));

      modifyButton.setVisibility(View.VISIBLE);
      modifyButton.setOnClickListener(new ShelfOffModifyClickListener(this, itemDetail));

      deleteButton.setVisibility(View.VISIBLE);
      deleteButton.setOnClickListener(new ShelfOffDeleteClickListener(this, itemDetail));
    }

  }

}
