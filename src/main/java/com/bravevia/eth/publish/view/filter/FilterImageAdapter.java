/*
 * Backs an image grid of Attachment items. Each cell loads its url with Glide, falls back to an
 * add-photo icon when the url is empty, and can show a delete control that hands the row's
 * Attachment to OnDeleteListener. setItems replaces the contents and refreshes the view. Cells are
 * recycled through a ViewHolder kept in the view's tag, so listeners are attached once per
 * inflated view while per-row data is refreshed on every getView call.
 */
package com.bravevia.eth.publish.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.model.Attachment;

import java.util.List;

public final class FilterImageAdapter extends BaseAdapter {

    private OnDeleteListener listener;

    /**
     * Fixed at construction. The two-argument constructor leaves it false, which hides the delete
     * control.
     */
    private boolean showDelete = false;

    public FilterImageAdapter(Context context, OnDeleteListener listener) {
        this.context = context;
        this.items = Lists.newArrayList();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public FilterImageAdapter(Context context, OnDeleteListener listener, boolean showDelete) {
        this.context = context;
        this.showDelete = showDelete;
        this.items = Lists.newArrayList();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * only show up after another setItems call.
     */
    public final void setItems(List<Attachment> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private List<Attachment> items;
    private Context context;
    private LayoutInflater inflater;

    public final static class ViewHolder {
        public ImageView image;
        public TextView duration;
        LinearLayout deleteLayout;
    }


    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up and listeners attached only when a new view is inflated.
        // Recycled views keep theirs and only get new data below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gv_filter_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.fiv);
            holder.image.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // a click on the image only looks up the item, the listener is not notified
                    items.get(position);
                }
            });
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_del);
            holder.deleteLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    listener.onDetele(items.get((Integer) v.getTag()));
                }
            });
            // Visibility is set only at inflation. That is enough because showDelete never changes
            // after construction.
            if (showDelete) {
                holder.deleteLayout.setVisibility(View.VISIBLE);
            } else {
                holder.deleteLayout.setVisibility(View.GONE);
            }
            holder.duration = (TextView) convertView.findViewById(R.id.tv_duration);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag must be refreshed on every call, recycled or new, for the delete listener to
        // resolve the right item.
        holder.deleteLayout.setTag(position);
        if (items.size() > 0) {
            String url = items.get(position).url;
            // A null or empty url shows the add-photo icon instead of loading an image.
            if (TextUtils.isEmpty(url)) {
                holder.image.setImageResource(R.drawable.icon_add_photo);
            } else {
                // ic_default is shown while Glide loads the url.
                Glide.with(context).load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                        .into(holder.image);
            }
        }
        return convertView;
    }

    /**
     * Receives the Attachment at the tapped row's current position.
     */
    public interface OnDeleteListener {
        void onDetele(Attachment photo);
    }
}
