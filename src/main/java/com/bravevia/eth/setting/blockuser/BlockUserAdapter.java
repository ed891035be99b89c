/*
 * List adapter for blocked users. Each row shows the user's nickname and avatar and a cancel
 * button that forwards the row's profile to the listener given at construction. Rows are inflated
 * from one layout and wrapped in holders that look up their views once.
 */
package com.bravevia.eth.setting.blockuser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.UserProfile;
import com.bravevia.eth.widget.BaseViewHolder;

public final class BlockUserAdapter extends BaseRecyclerAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // A null item leaves the row unbound. Any exception during binding, such as a holder of
        // another type, is logged instead of crashing the list.
        final UserProfile profile = (UserProfile) item;
        if (profile != null) {
            try {
                BlockUserHolder viewHolder = (BlockUserHolder) holder;
                viewHolder.username.setText(profile.nickname);
                // The click listener is set on each bind, so a recycled row always reports the
                // profile it currently shows.
                viewHolder.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        if (listener != null) {
                            listener.onUnblock(profile);
                        }
                    }
                });
                Glide.with(context).load(profile.avatar).into(viewHolder.avatar);
            } catch (Exception e) {
                Logger.d("", e);
            }
        }
    }

    public interface OnUnblockListener {
        void onUnblock(UserProfile profile);
    }

    /**
     * Looks up the row's views once when the row is created, and the binder then reuses them.
     */
    public static final class BlockUserHolder extends BaseViewHolder {
        RelativeLayout layoutInfo;
        ImageView      avatar;
        TextView       username;
        LinearLayout   cancelButton;

        public BlockUserHolder(final View view) {
            super(view);
            layoutInfo = (RelativeLayout) findView(R.id.layout_info);
            avatar = (ImageView) findView(R.id.image_view_avatar);
            username = (TextView) findView(R.id.tv_username);
            cancelButton = (LinearLayout) findView(R.id.btn_cancel);
        }
    }

    OnUnblockListener listener;

    public BlockUserAdapter(Context context, OnUnblockListener listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since the RecyclerView
        // attaches the row itself.
        return new BlockUserHolder(LayoutInflater.from(context).inflate(R.layout.item_block_user, parent, false));
    }

}
