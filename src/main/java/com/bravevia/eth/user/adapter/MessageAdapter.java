/*
 * Lists messages, each showing the sender's portrait, identity badge, name, parsed content and a
 * friendly timestamp. A single ItemClickListener instance serves every row.
 * onCreateDefaultViewHolder stores each holder in its portrait view's tag under R.id.iv_face, and
 * the listener reads that tag back to find the current adapter position and open the sender's home
 * screen. A message without a sender falls back to a fixed placeholder name, with the portrait
 * hidden.
 */
package com.bravevia.eth.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.bean.MessageItem;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.util.text.RankUtil;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

public final class MessageAdapter extends BaseRefreshAdapter {

    /**
     * Shared by all rows. The position is read from the tagged holder at click time, so a recycled
     * row opens the user it currently shows; a null sender is ignored.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            final UserInfo userInfo = ((MessageItem) getItem(position)).sender;
            if (userInfo != null) {
                OtherUserHomeActivity.start(callback.getContext(), userInfo.getId());
            }
        }
    };


    public MessageAdapter(final BaseRefreshAdapter.BaseAdapterCallback callback) {
        super(callback, 2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_list_message, parent, false);
        final MessageViewHolder holder = new MessageViewHolder(view);
        // the click listener reads the holder back from this tag
        holder.portraitView.setTag(R.id.iv_face, holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        MessageItem messageItem = (MessageItem) item;
        final MessageViewHolder holder = (MessageViewHolder) viewHolder;
        final UserInfo userInfo = messageItem.sender;
        holder.identityView.setup(userInfo);
        if (userInfo != null) {
            holder.portraitView.setVisibility(View.VISIBLE);
            holder.portraitView.setup(userInfo);
            holder.userNameText.setText(userInfo.getName());
        } else {
            // INVISIBLE keeps the portrait's space in the layout, and the placeholder name
            // replaces any name left from a recycled row.
            holder.portraitView.setVisibility(View.INVISIBLE);
            holder.userNameText.setText("匿名用户");
        }

        holder.portraitView.setOnClickListener(itemClickListener);

        holder.contentText.setText(RankUtil.getInstance().parse(context, messageItem.content));
        holder.timeText.setText(AccountMasker.toFriendlyTime(messageItem.pubDate));
    }

    abstract class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int position = ((MessageViewHolder) view.getTag(R.id.iv_face)).getAdapterPosition();
            // A holder reports NO_POSITION when it is not tied to a current item, such as during a
            // pending layout or after removal; the click is dropped in that case.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onClick(view, position);
        }

        public abstract void onClick(View v, int pos);
    }

    static final class MessageViewHolder extends RecyclerView.ViewHolder {

        PortraitView portraitView;
        IdentityView identityView;
        TextView userNameText;
        TextView contentText;
        TextView timeText;

        MessageViewHolder(View itemView) {
            super(itemView);
            portraitView = itemView.findViewById(R.id.iv_user_avatar);
            identityView = itemView.findViewById(R.id.identityView);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
