/*
 * Shows goods search results as rows inflated from the goods content layout, each bound from a
 * ShareItem. Binding puts the full title in the title view, a "[ shortened title ] shortened
 * username" line in the name view, the price formatted by MoneyUtils in the price view and the
 * picture loaded by Glide into the cover.
 */
package com.bravevia.eth.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.widget.SquareImageView;

public final class SearchGoodsAdapter extends BaseRecyclerAdapter {
	public SearchGoodsAdapter(Context context) {
		super(context, 2);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_outputstream_goods_content, parent, false));
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object data, final int position) {
		// Each item is cast to ShareItem, so the list must hold only that type.
		ShareItem shareItem = (ShareItem) data;
		ViewHolder viewHolder = (ViewHolder) holder;
		// A title over 13 chars is cut to 13 plus "...", and a username over 8 to 8 plus "...". A
		// 20-char title shows 13 chars then "...". A null title stays null; a null username
		// throws.
		String title = shareItem.title != null && shareItem.title.length() > 13 ? shareItem.title.substring(0, 13) + "..." : shareItem.title;
		String name = shareItem.username.length() > 8 ? shareItem.username.substring(0, 8) + "..." : shareItem.username;
		viewHolder.tvTitle.setText(shareItem.title);
		// With title "Handmade wooden bowl" and username "craftsperson" this shows "[ Handmade
		// wood... ] craftspe..."; a null title becomes the text "null" through string
		// concatenation.
		viewHolder.tvName.setText("[ " + title + " ] " + name);
		viewHolder.tvPrice.setText(MoneyUtils.formatAmount(shareItem.price));
		// Glide ties the load to context, and on a recycled holder it replaces any earlier request
		// for the same cover view.
		com.bumptech.glide.Glide.with(context).load(shareItem.pic).into(viewHolder.ivCover);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_cover)
		SquareImageView ivCover;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.iv_price)
		ImageView ivPrice;
		@BindView(R.id.tv_price)
		TextView tvPrice;


		public ViewHolder(final View view) {
			super(view);
			// Needs the generated holder binding; all five ids must exist in the goods layout or
			// this throws.
			ButterKnife.bind(this, view);
		}
	}
}
