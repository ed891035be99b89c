/*
 * Shows article search results: each row is inflated from the article list-item layout, its holder
 * binds the title and content views, and each bound item is cast to ArticleItem so its title and
 * content fill those views.
 */
package com.bravevia.eth.search.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.bean.ArticleItem;

public final class SearchArticleAdapter extends BaseRecyclerAdapter {
	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object o, final int position) {
		// The cast assumes every item in this adapter is an ArticleItem; any other type throws
		// ClassCastException.
		ArticleItem articleItem = (ArticleItem) o;
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.mViewTitle.setText(articleItem.getTitle());
		viewHolder.mViewContent.setText(articleItem.getContent());
	}

	@Override
	public final RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_search_article, parent, false));
	}

	protected SearchArticleAdapter() {
		super(null, 0);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_title)
		TextView mViewTitle;
		@BindView(R.id.tv_content)
		TextView mViewContent;

		public ViewHolder(final View view) {
			super(view);
			// Runs the generated holder binding, which fills both fields or throws if either id is
			// missing from the row.
			ButterKnife.bind(this, view);
		}
	}
}
