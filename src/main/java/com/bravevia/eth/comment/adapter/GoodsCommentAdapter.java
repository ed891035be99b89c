/*
 * Turns a list of EvaluationItem comments into RecyclerView rows through BaseRecyclerAdapter's
 * default holder hooks. onCreateDefaultViewHolder inflates the row layout and binds its views.
 * onBindViewHolder then fills the avatar, name, emoji-parsed content and formatted time from the
 * item. One click listener, built on the first bind, is shared by every avatar, and each avatar
 * carries its item as a tag.
 */
package com.bravevia.eth.comment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.ui.emoji.EmojiParser;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

import org.joda.time.DateTime;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class GoodsCommentAdapter extends BaseRecyclerAdapter {

    /**
     * Built once on the first bind and then kept, so all rows share this one instance.
     */
    private View.OnClickListener clickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new GoodsEvaluationBeanHolderView(LayoutInflater.from(context).inflate(R.layout.list_item_tweet_comment, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, int p) {
        // The cast sits before the try, so an object of another type throws to the caller instead
        // of being logged.
        final EvaluationItem item = (EvaluationItem) object;
        try {
            GoodsEvaluationBeanHolderView mHolder = (GoodsEvaluationBeanHolderView) holder;

            mHolder.ivPortrait.setup(item.userId, item.username, item.avatar);
            mHolder.ivPortrait.setTag(R.id.iv_tag, item);
            if (clickListener == null) {
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // The tagged item is read, but no action follows
                        v.getTag(R.id.iv_tag);
                    }
                };
            }
            mHolder.ivPortrait.setOnClickListener(clickListener);
            mHolder.tvName.setText(item.username);
            mHolder.tvContent.setText(EmojiParser.parse(context.getResources(), (item.content)));
            mHolder.tvTime.setText(AccountMasker.formatTime(new DateTime(item.createTime).toCalendar(null)));
        }catch (Exception e){
            Logger.e(e, "");
        }
    }

    /**
     * Protected in a final class, so only code in this package can create the adapter. The base
     * class receives a null context.
     */
    protected GoodsCommentAdapter() {
        super(null, 0);
    }

    /**
     * Holds one comment row. Its constructor binds the seven annotated fields through the matching
     * ViewBinding class, which sets them from outside the holder.
     */
    public static final class GoodsEvaluationBeanHolderView extends RecyclerView.ViewHolder {
        public GoodsEvaluationBeanHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.identityView)
        public IdentityView identityView;

        @BindView(R.id.iv_avatar)
        public PortraitView ivPortrait;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_pub_date)
        public TextView tvTime;

        @BindView(R.id.tv_delete)
        public TextView tvDelete;

        @BindView(R.id.btn_comment)
        public ImageView btnReply;

        @BindView(R.id.tv_content)
        public HtmlTextView tvContent;
    }
}
