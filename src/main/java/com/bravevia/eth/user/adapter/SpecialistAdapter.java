/*
 * Binds UserInfo entries into item_specialist rows that show a name, an avatar and a specialist
 * title. Each bind casts the holder and the item, fills the three views and logs any exception
 * through Logger. If a step fails, the row is left partly filled.
 */
package com.bravevia.eth.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model.UserInfo;
import com.bravevia.eth.widget.BaseViewHolder;

public final class SpecialistAdapter extends BaseRecyclerAdapter {

    public SpecialistAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new SpecialistViewHolder(inflater.inflate(R.layout.item_specialist, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        // The cast happens inside the try, so a holder of another type is logged rather than
        // thrown.
        try {
            final SpecialistViewHolder viewHolder = (SpecialistViewHolder) holder;

            final UserInfo userInfo = (UserInfo) getItem(position);

            viewHolder.userNameText.setText(userInfo.username);

            // Avatar loading is skipped when there is no context; otherwise ic_default shows until
            // Glide delivers the image.
            if (context != null) {
                Glide.with(context)
                        .load(userInfo.avatar)
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
                        .into(viewHolder.avatarView);
            }

            // Unlike the other user lists, this adapter never hides the ctf block; an empty
            // specialistTitleName just leaves ctfText blank.
            viewHolder.ctfText.setText(userInfo.specialistTitleName);

        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    final class SpecialistViewHolder extends BaseViewHolder {
        RelativeLayout layoutInfo;
        ImageView avatarView;
        TextView userNameText;
        LinearLayout ctfLayout;
        TextView ctfText;

        public SpecialistViewHolder(View itemView) {
            super(itemView);
            layoutInfo = findView(R.id.layout_info);
            avatarView = findView(R.id.image_view_avatar);
            userNameText = findView(R.id.tv_username);
            ctfLayout = findView(R.id.layout_ctf);
            ctfText = findView(R.id.tv_ctf);
        }
    }

}
