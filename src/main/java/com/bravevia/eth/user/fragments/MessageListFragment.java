/*
 * Shows the current user's messages with MessageAdapter. When a refresh finishes, it records that
 * on the hosting UserMessageActivity. A tapped message opens the send screen for its sender.
 */
package com.bravevia.eth.user.fragments;

import android.content.Context;

import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.bean.MessageItem;
import com.bravevia.eth.user.activities.UserMessageActivity;
import com.bravevia.eth.user.activities.UserSendMessageActivity;
import com.bravevia.eth.user.adapter.MessageAdapter;

public final class MessageListFragment extends BaseSwipeRecyclerFragment<MessageItem> {

	public String currentUserId;
	private UserMessageActivity messageActivity;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// The reference is kept only when the host is UserMessageActivity; otherwise it stays null
		// and onLoadFinished skips the notification.
		if (context != null && context instanceof UserMessageActivity) {
			messageActivity = (UserMessageActivity) context;
		}
	}

	@Override
	public final void onLoadFinished(int result) {
		super.onLoadFinished(result);

		// 刷新完成
		if (messageActivity != null && refreshing) {
			// Sets bit 1 of the activity's refreshFlags. The tab is then reported as refreshed
			// only if it is the current pager item, index 2.
			messageActivity.refreshFlags |= 1;
			if (messageActivity.mViewPager.getCurrentItem() == 2) {
				messageActivity.onTabRefreshed(2);
			}
		}
	}

	@Override
	public final void onViewReady() {
		super.onViewReady();

		// currentUserId is read from AccountManager once the view is ready.
		currentUserId = AccountManager.getUserId();
	}

	@Override
	public final BaseRecyclerAdapter<MessageItem> createAdapter() {
		return new MessageAdapter(this);
	}

	@Override
	public final void onItemClick(int position) {
		MessageItem messageItem = adapter2.getItem(position);
		// Skips positions with no item, and messages without a sender.
		if (messageItem == null) return;

		if (messageItem.sender != null) {
			UserSendMessageActivity.show(getContext(), messageItem.sender);
		}
	}
}
