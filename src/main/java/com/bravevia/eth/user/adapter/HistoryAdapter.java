/*
 * Fills rows of a history list from Goods items, showing a creation date, the goods name, an HTML
 * description and a grid of the item's images. Each bind builds a fresh FilterImageAdapter over
 * Attachment objects made from imagePathList and installs it on the row's GridView. The whole bind
 * runs inside one try block, so when a step throws, the exception is logged and the remaining
 * views keep whatever they showed before.
 */
package com.bravevia.eth.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.publish.view.filter.FilterImageAdapter;

import java.util.Date;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class HistoryAdapter extends BaseRecyclerAdapter {

    public HistoryAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_my_history, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {

        // The item comes from the bind argument rather than being looked up by position.
        final Goods goods = (Goods) item;

        final HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        try {
            // worksCreateTime is read as epoch milliseconds; when it is null the time view is
            // cleared on this bind.
            if (goods.worksCreateTime != null) {
                // The pattern writes the year, month and day, each followed by its own unit
                // marker; nullToEmpty guards against a null result from the formatter.
                holder.createTimeText.setText(Strings.nullToEmpty(DateFormatter.format(new Date(goods.worksCreateTime), "yyyy年MM月dd日")));
            } else {
                holder.createTimeText.setText("");
            }

            holder.nameText.setText(Strings.nullToEmpty(goods.goodsName));

            // HtmlTextView renders the description as HTML, so markup in goodsDesc appears
            // formatted rather than as raw tags.
            holder.descText.setHtml(Strings.nullToEmpty(goods.goodsDesc));

            // Recreated on every bind, so each row's grid holds only the current goods' images.
            final FilterImageAdapter filterImageAdapter = new FilterImageAdapter(context,
                    new FilterImageAdapter.OnDeleteListener() {
                        @Override
                        public void onDetele(Attachment attachment) {
                        }
                    }, false);

            List<Attachment> attachments = Lists.newArrayList();
            // A null or empty path list leaves attachments empty. The grid's adapter is still
            // replaced, which clears any images left from a recycled row.
            if (goods.imagePathList != null && goods.imagePathList.size() > 0) {
                for (String path : goods.imagePathList) {
                    attachments.add(new Attachment("0", path));
                }
            }

            filterImageAdapter.setItems(attachments);
            holder.imageList.setAdapter(filterImageAdapter);

        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    final static class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView createTimeText;

        private TextView orgText;

        private TextView nameText;

        private HtmlTextView descText;

        private GridView imageList;

        HistoryViewHolder(View itemView) {
            super(itemView);
            createTimeText = itemView.findViewById(R.id.tv_works_create_time);
            orgText = itemView.findViewById(R.id.tv_works_org);
            nameText = itemView.findViewById(R.id.tv_works_name);
            descText = itemView.findViewById(R.id.tv_works_desc);
            imageList = itemView.findViewById(R.id.publish_image_list);
        }
    }
}
