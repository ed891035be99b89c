/*
 * A recycler adapter whose rows are inflated from list_cell_tweet_like_user and wrapped in
 * LikeUsersHolderView. ButterKnife.bind in the holder constructor fills the identity, portrait and
 * name fields through the generated binding class in the same package.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

public final class TweetLikeUsersAdapter extends BaseRecyclerAdapter<Object> {

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving RecyclerView to add the row itself.
        return new LikeUsersHolderView(LayoutInflater.from(context).inflate(R.layout.list_cell_tweet_like_user, parent, false));
    }

    public static final class LikeUsersHolderView extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so the binding class in this package can assign them and
         * null them.
         */
        @BindView(R.id.identityView)
        IdentityView identityView;
        @BindView(R.id.iv_avatar)
        PortraitView ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;

        public LikeUsersHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
    }

    protected TweetLikeUsersAdapter() {
        super(null, 0);
    }
}
