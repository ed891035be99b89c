/*
 * Renders EventInfo items as list rows, each with a title, start time, cover image, status badge
 * and category label. The adapter registers itself as the base adapter's item binder, so the base
 * class hands each typed item to onBindViewHolder. Built with a listener, it enters selectable
 * mode, where every row shows a delete view that reports its item through OnEventClickListener.
 * The one-argument constructor leaves that view hidden.
 */
package com.bravevia.eth.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.g.model.EventInfo;
import com.bravevia.eth.util.KeyboardUtil;

public final class EventAdapter extends BaseRecyclerAdapter<EventInfo> implements BaseRecyclerAdapter.ItemBinder<EventInfo> {
    /**
     * Read only by the delete view's click handler, which checks for null, so a selectable adapter
     * can still be built without a listener.
     */
    OnEventClickListener listener;
    private boolean selectable = false;

    /**
     * Selectable variant: it sets itself as item binder so the base class routes binding here, and
     * turns on the per-row delete view. It passes the same 0 to the base class as the other
     * constructor.
     */
    public EventAdapter(Context context, OnEventClickListener listener){
        super(context, 0);

        itemBinder = this;
        selectable = true;
        this.listener = listener;
    }

    /**
     * 构造函数
     */
    EventAdapter(Context context) {
        // Used for the plain event list, where selectable stays false and listener stays null.
        super(context, 0);

        itemBinder = this;
    }

    /**
     * Callback for the delete view in selectable mode; it receives the EventInfo that was bound to
     * that row.
     */
    public static interface OnEventClickListener{
        public void onItemClick(EventInfo info);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createEmptyViewHolder() {
        // Wraps emptyView, held by the base adapter, in a plain holder.
        return new BaseViewHolder(emptyView);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row view itself.
        return new EventViewHolder(inflater.inflate(R.layout.item_list_sub_event, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull final EventInfo info, int position) {
        EventViewHolder viewHolder = (EventViewHolder) holder;
        // Both branches set the delete view's visibility, so a recycled holder never keeps it from
        // another row. The listener captures the final info, so a click reports the item bound at
        // that moment, and the debouncing listener drops rapid repeat taps.
        if(selectable){
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null){
                        listener.onItemClick(info);
                    }
                }
            });
        }else{
            viewHolder.deleteView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(info.title);
        viewHolder.pubDateView.setText(info.startTime);
        // Glide shows event_cover_default until info.cover loads, and a new load into the same
        // ImageView replaces one still pending from the row's previous item.
        if (context != null)
            Glide.with(context)
                    .load(info.cover)
                    .apply(new RequestOptions().placeholder(R.mipmap.event_cover_default))
                    .into(viewHolder.coverView);

        // Read once here for the title colours set in each status branch below.
        Resources resources = context.getResources();
        // Only statuses 1 to 3 are styled. Any other value hides stateView and resets the title
        // colour, so a recycled holder shows nothing from its previous item.
        switch (info.status) {
            // Statuses 1 and 3 share the bg_event_end background, badge colour and light grey
            // title and differ only in badge text. Status 2 has its own background and badge
            // colour and a black title.
            case 1:
                applyStatusStyle(viewHolder.stateView, R.string.event_status_end, R.drawable.bg_event_end,
                        0x1A000000);
                applyTextColor(viewHolder.titleView,
                        KeyboardUtil.getColor(resources, R.color.light_gray));
                break;
            case 2:
                applyStatusStyle(viewHolder.stateView, R.string.event_status_ing, R.drawable.bg_event_ing,
                        0xFF24CF5F);
                applyTextColor(viewHolder.titleView,
                        KeyboardUtil.getColor(resources, R.color.black));
                break;
            case 3:
                applyStatusStyle(viewHolder.stateView, R.string.event_status_sing_up, R.drawable.bg_event_end,
                        0x1A000000);
                applyTextColor(viewHolder.titleView, KeyboardUtil.getColor(resources, R.color.light_gray));
                break;
            default:
                viewHolder.stateView.setVisibility(View.GONE);
                applyTextColor(viewHolder.titleView,
                        KeyboardUtil.getColor(resources, R.color.black));
                break;
        }

        // Categories 1 to 4 map to fixed labels, and any other value falls back to osc_site, so
        // typeRes is always assigned before setText. For example, category 4 shows
        // event_type_outside.
        @StringRes int typeRes;
        switch (info.category) {
            case 1:
                typeRes = R.string.event_type_eth;
                break;
            case 2:
                typeRes = R.string.event_type_tec;
                break;
            case 3:
                typeRes = R.string.event_type_other;
                break;
            case 4:
                typeRes = R.string.event_type_outside;
                break;
            default:
                typeRes = R.string.osc_site;
                break;
        }
        viewHolder.typeView.setText(typeRes);
    }

    /**
     * Sets text, background and colour together and forces the badge visible. This undoes the GONE
     * that the default status case may have left on a recycled holder.
     */
    private static void applyStatusStyle(TextView stateView, @StringRes int stringRes,
                                         @DrawableRes int backgroundRes, @ColorInt int textColor) {
        stateView.setText(stringRes);
        stateView.setVisibility(View.VISIBLE);
        stateView.setBackgroundResource(backgroundRes);
        stateView.setTextColor(textColor);
    }

    /**
     * Takes an already resolved colour int, not a resource id, and makes the title visible on
     * every bind.
     */
    private static void applyTextColor(TextView titleView, @ColorInt int textColor) {
        titleView.setTextColor(textColor);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Finds all row views once when the holder is created, so binding does no lookups.
     */
    static final class EventViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView stateView;
        TextView typeView;
        TextView descriptionView;
        TextView pubDateView;
        ImageView coverView;
        TextView deleteView;

        EventViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_event_title);
            stateView = itemView.findViewById(R.id.tv_event_state);
            typeView = itemView.findViewById(R.id.tv_event_type);
            descriptionView = itemView.findViewById(R.id.tv_description);
            pubDateView = itemView.findViewById(R.id.tv_event_pub_date);
            coverView = itemView.findViewById(R.id.iv_event);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }
    }
}
