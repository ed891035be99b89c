package com.bravevia.eth.publish.view.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravevia.eth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for upload. Each picked picture has a delete button; while fewer than
 * maxCount are picked, a last cell with the add icon asks for more through AddImageCallback.
 */
public final class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final AddImageCallback addImageCallback;
    private ImageActionListener imageActionListener;

    /**
     * The picked media. Callers hand in their own list, so removals here are seen by them.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * At most this many pictures; the add cell is hidden once they are all picked.
     */
    public int maxCount = 9;

    public PublishImageAdapter(Context context, AddImageCallback addImageCallback) {
        this.inflater = LayoutInflater.from(context);
        this.addImageCallback = addImageCallback;
    }

    public void setImageActionListener(ImageActionListener listener) {
        this.imageActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mediaList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.icon_add_photo);
            holder.deleteLayout.setVisibility(View.GONE);
            holder.image.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (addImageCallback != null) {
                        addImageCallback.onAddImage();
                    }
                }
            });
            return;
        }
        LocalMedia media = mediaList.get(position);
        // A cut picture is shown from its cut path, any other from its original path.
        String path = media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(holder.itemView.getContext()).load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_default))
                .into(holder.image);
        holder.deleteLayout.setVisibility(View.VISIBLE);
        holder.deleteLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The position is read at tap time, so it follows earlier removals.
                int index = holder.getAdapterPosition();
                if (index >= 0 && index < mediaList.size()) {
                    mediaList.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, getItemCount());
                    if (imageActionListener != null) {
                        imageActionListener.onListChanged();
                    }
                }
            }
        });
        holder.image.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                int index = holder.getAdapterPosition();
                if (imageActionListener != null && index >= 0 && index < mediaList.size()) {
                    imageActionListener.onItemClick(index);
                }
            }
        });
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final LinearLayout deleteLayout;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del);
        }
    }

    /**
     * Tapping the add cell.
     */
    public interface AddImageCallback {
        void onAddImage();
    }

    public interface ImageActionListener {
        /**
         * A picture was removed from the list.
         */
        void onListChanged();

        /**
         * A picked picture was tapped; position indexes the media list.
         */
        void onItemClick(int position);
    }
}
