/*
 * Lists past search terms plus an optional "clear history" row. getItemViewType picks view type 3
 * for HistoryItems built with the two-argument constructor, onCreateDefaultViewHolder inflates the
 * clear layout or the history layout for that type, and onBindViewHolder sets text only on history
 * rows, leaving the clear row as inflated.
 */
package com.bravevia.eth.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;

public final class SearchHistoryAdapter extends BaseRecyclerAdapter {
	public SearchHistoryAdapter(Context context) {
		super(context, 0);
	}

	// Items with a non-zero type are shown as the "clear history" row (view type 3).
	@Override
	public final int getItemViewType(int position) {
		return ((HistoryItem) mItems.get(position)).type != 0 ? 3 : super.getItemViewType(position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
		if (viewType == 3) {
			// Inflating with a null parent means the row root's layout width and height attributes
			// are not applied.
			return new ClearViewHolder(inflater.inflate(R.layout.item_list_clear_search, null));
		}
		return new HistoryViewHolder(inflater.inflate(R.layout.item_list_search_history, null));
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final Object o, final int position) {
		final HistoryItem item = (HistoryItem) o;
		// Uses the holder's own type, so a clear row never reaches the HistoryViewHolder cast
		// below.
		if (holder.getItemViewType() != 3) {
			HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
			historyViewHolder.textView.setText(item.text);
		}
	}

	public static class HistoryItem {
		/**
		 * 0 for a plain search term; the two-argument constructor sets 1, which getItemViewType
		 * maps to the clear row.
		 */
		public int type;
		public String text;

		public HistoryItem(String text) {
			this.text = text;
		}

		/**
		 * The byte only tells this overload apart from the one-argument constructor; its value has
		 * no effect.
		 */
		public HistoryItem(String text, byte b) {
			this.text = text;
			type = 1;
		}

		@Override
		public boolean equals(Object other) {
			if (other instanceof HistoryItem && other != null) {
				return text.equals(((HistoryItem) other).text);
			} else {
				return super.equals(other);
			}
		}
	}

	final class HistoryViewHolder extends RecyclerView.ViewHolder {
		TextView textView;

		HistoryViewHolder(View item) {
			super(item);
			textView = (TextView) item.findViewById(R.id.tv_search);
		}
	}

	final class ClearViewHolder extends RecyclerView.ViewHolder {
		TextView clearView;

		ClearViewHolder(View item) {
			super(item);
			clearView = (TextView) item.findViewById(R.id.tv_search);
		}
	}
}
