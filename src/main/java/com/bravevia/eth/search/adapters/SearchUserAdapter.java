/*
 * Shows user search results: each row is inflated from the crafts content layout into a
 * ContentViewHolder, and binding fills it from a UserProfile with name, city, a products line
 * built from paintingCount, and the avatar loaded by Glide. The craftsmen icon, action icon and
 * action container are hidden on every bind. The adapter's own annotated fields are separate from
 * the holder's; the shown methods read the holder's fields only.
 */
package com.bravevia.eth.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model.profile.UserProfile;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchUserAdapter extends BaseRecyclerAdapter {
	/**
	 * These adapter-level view fields are what SearchUserAdapter_ViewBinding assigns and clears;
	 * rows use the ContentViewHolder fields below.
	 */
	@BindView(R.id.iv_action)
	ImageView ivAction;
	@BindView(R.id.iv_avatar)
	CircleImageView ivAvatar;
	@BindView(R.id.iv_craftsmen)
	ImageView ivCraftsmen;
	@BindView(R.id.ll_action)
	LinearLayout llAction;
	@BindView(R.id.tv_action)
	TextView tvAction;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_others)
	TextView tvOthers;

	public SearchUserAdapter(Context context) {
		super(context, 2);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_search_outputstream_crafts_content, parent, false);
		return new ContentViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object data, int position) {
		// The cast assumes the list holds only UserProfile items.
		UserProfile userInfo = (UserProfile) data;
		final ContentViewHolder typeHolder = (ContentViewHolder) holder;
		typeHolder.tvName.setText(userInfo.name);
		typeHolder.tvDesc.setText(userInfo.city);
		// Set on every bind, so whatever a recycled holder showed before cannot leave these views
		// visible.
		typeHolder.ivCraftsmen.setVisibility(View.GONE);
		// The count's string form fills the format argument of text_result_products, so a
		// paintingCount of 12 passes "12"; a null count throws NullPointerException here.
		typeHolder.tvOthers.setText(context.getString(R.string.text_result_products, userInfo.paintingCount.toString()));
		com.bumptech.glide.Glide.with(context).load(userInfo.avatar).into(typeHolder.ivAvatar);
		typeHolder.llAction.setVisibility(View.GONE);
		typeHolder.ivAction.setVisibility(View.GONE);
		typeHolder.tvAction.setText(R.string.text_follow);
	}

	public static class ContentViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_avatar)
		CircleImageView ivAvatar;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_desc)
		TextView tvDesc;
		@BindView(R.id.iv_craftsmen)
		ImageView ivCraftsmen;
		@BindView(R.id.tv_others)
		TextView tvOthers;
		@BindView(R.id.iv_action)
		ImageView ivAction;
		@BindView(R.id.tv_action)
		TextView tvAction;
		@BindView(R.id.ll_action)
		LinearLayout llAction;

		public ContentViewHolder(final View view) {
			super(view);
			// Uses the generated holder binding, so all eight ids must be present in the crafts
			// content layout.
			ButterKnife.bind(this, view);
		}
	}
}
