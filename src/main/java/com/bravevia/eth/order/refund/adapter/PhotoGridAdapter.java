/*
 * Feeds a grid with photo thumbnails from a list of attachments, loading each url through Glide
 * and showing an add-photo icon for an empty url. Taps on a thumbnail or on its delete area go to
 * OnPhotoActionListener with the attachment at the row's current position. setPhotos replaces the
 * contents of the adapter's own list and refreshes the grid. Row views are recycled, with a
 * ViewHolder stored as each view's tag that keeps the looked-up child views and the position.
 */
package com.bravevia.eth.order.refund.adapter;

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

public final class PhotoGridAdapter extends BaseAdapter {
    /**
     * Decides whether delete areas are shown; both constructors leave it false.
     */
    private boolean editable = false;
    private Context context;
    private List<Attachment> photos;
    private LayoutInflater inflater;
    private OnPhotoActionListener listener;

    public PhotoGridAdapter(Context context, OnPhotoActionListener listener) {
        this.context = context;
        this.editable = false;
        // The adapter owns this list, so later changes to a caller's list reach the grid only
        // through another setPhotos call.
        photos = Lists.newArrayList();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * The byte argument is not read. This constructor matches the first one except that editable
     * keeps its field default of false.
     */
    public PhotoGridAdapter(Context context, OnPhotoActionListener listener, byte marker) {
        this.context = context;
        photos = Lists.newArrayList();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * Copies the items into the owned list; passing null makes addAll throw, and an empty list
     * empties the grid.
     */
    public void setPhotos(List<Attachment> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View contentView;
        // A recycled view already carries its holder and its click listeners from when it was
        // inflated.
        if (null != convertView) {
            contentView = convertView;
            holder = (ViewHolder) contentView.getTag();

        } else {
            holder = new ViewHolder();
            // With a null parent, the layout params of the XML root are not applied during
            // inflation.
            contentView = inflater.inflate(R.layout.gv_filter_image, null);
            holder.thumbnail = (ImageView) contentView.findViewById(R.id.fiv);
            holder.thumbnail.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // holder.position is read at tap time, not when the listener is made. A view
                    // first made for row 0 and reused for row 5 therefore previews photos.get(5).
                    listener.onPreview(photos.get(holder.position));
                }
            });
            holder.deleteContainer = (LinearLayout) contentView.findViewById(R.id.ll_del);
            holder.deleteContainer.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    listener.onDelete(photos.get(holder.position));
                }
            });
            // Visibility is chosen only when a row is first inflated, so recycled rows keep the
            // state they were created with.
            if (editable) {
                holder.deleteContainer.setVisibility(View.VISIBLE);
            } else {
                holder.deleteContainer.setVisibility(View.GONE);
            }
            holder.durationText = (TextView) contentView.findViewById(R.id.tv_duration);

            contentView.setTag(holder);

        }


        // Rewritten on every call so that the listeners above follow the view through recycling.
        holder.position = position;

        if (photos.size() > 0) {
            Attachment photo = photos.get(position);

            String thumbnail = photo.url;

            // An empty url shows the add-photo icon.
            if (TextUtils.isEmpty(thumbnail)) {
                holder.thumbnail.setImageResource(R.drawable.icon_add_photo);
            } else {
                // ic_default is shown while Glide loads the thumbnail.
                Glide.with(context).load(thumbnail).apply(new RequestOptions().placeholder(R.drawable.ic_default))
                        .into(holder.thumbnail);
            }
        }

        return contentView;
    }



    public final static class ViewHolder {
        public ImageView thumbnail;
        LinearLayout deleteContainer;
        /**
         * Adapter position of the item this view currently shows.
         */
        int position;

        public TextView durationText;
    }

    public interface OnPhotoActionListener {
        void onDelete(Attachment photo);

        void onPreview(Attachment photo);
    }



}
