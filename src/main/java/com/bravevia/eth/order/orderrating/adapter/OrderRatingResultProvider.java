/*
 * Binds a read-only rating row for each ItemNote, the display counterpart of the edit row. It
 * loads the cover into ivPic with a default placeholder and sets the title and content text. It
 * then styles a badge whose text, text colour and outline background all follow itemNote.level.
 * Nothing here writes back to the note, so bind order and repeated binds have no side effects on
 * the data.
 */
package com.bravevia.eth.order.orderrating.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.order2.ItemNote;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class OrderRatingResultProvider extends ItemViewBinder<ItemNote,
    OrderRatingResultProvider.ViewHolder> {

  @Override
  public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ItemNote itemNote) {
    Glide.with(holder.itemView.getContext())
        .load(itemNote.itemCover)
        .apply(new RequestOptions()
        .placeholder(R.drawable.ic_default))
        .into(holder.ivPic);
    holder.tvTitle.setText(itemNote.itemTitle);
    holder.tvContent.setText(itemNote.content);

    // For example, level 2 shows mid_rate with the yellow outline. Any other value outside 1 to 3
    // leaves the badge untouched, so a recycled row keeps the badge of the note it showed before.
    switch (itemNote.level) {
      case 1:
        holder.tvRateLevel.setText(R.string.high_rate);
        holder.tvRateLevel.setTextColor(Color.parseColor("#C63535"));
        holder.tvRateLevel.setBackgroundResource(R.drawable.strock_bg_red);
        break;
      case 2:
        holder.tvRateLevel.setText(R.string.mid_rate);
        holder.tvRateLevel.setTextColor(Color.parseColor("#C9A84E"));
        holder.tvRateLevel.setBackgroundResource(R.drawable.strock_bg_yellow);
        break;
      case 3:
        holder.tvRateLevel.setText(R.string.low_rate);
        holder.tvRateLevel.setTextColor(Color.parseColor("#222222"));
        holder.tvRateLevel.setBackgroundResource(R.drawable.strock_bg_black);
        break;
      default:
        break;
    }
  }

  /**
   * Inflated with attachToRoot false because the list attaches the row itself.
   */
  @Override @NonNull public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull
      ViewGroup viewGroup) {
    return new ViewHolder(layoutInflater.inflate(R.layout.item_rating_result, viewGroup, false));
  }

  /**
   * A static nested holder, unlike the edit row's inner class. All five fields are filled by
   * ButterKnife when it is constructed.
   */
  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_pic) RatioImageView ivPic;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_rate_level) TextView tvRateLevel;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_content) TextView tvContent;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
