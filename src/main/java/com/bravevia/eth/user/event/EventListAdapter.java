/*
 * Renders ShareBean items as event rows. onCreateDefaultViewHolder inflates one row layout into an
 * EventViewHolder, which caches its child views. onBindViewHolder then fills the title, cover,
 * start date, type label and title color from the item and its extra map. The cover loads through
 * the base adapter's requestManager, which is Glide since RequestOptions is applied. The title
 * color depends on whether the item's key appears in the "sub_list" preferences, which are fetched
 * once when the adapter is created.
 */
package com.bravevia.eth.user.event;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.ETHApplication;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.bean.ShareBean;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.util.KeyboardUtil;

import java.util.List;
import java.util.Map;

/**
 * Binds ShareBean items to event rows. The base adapter calls back into this class for each item
 * through onBindViewHolder.
 */
final class EventListAdapter extends BaseRefreshAdapter implements BaseRecyclerAdapter.ItemBinder {
    /**
     * Only its contains check on each item's key is used, to choose between the dimmed and the
     * normal title color.
     */
    private ETHApplication.Preferences subListConfig = ETHApplication.getPreferences("sub_list");

    EventListAdapter(BaseRefreshAdapter.BaseAdapterCallback callback) {
        super(callback, 2);
        // The adapter is its own item binder.
        itemBinder = this;
    }

    @Override
    public final RecyclerView.ViewHolder createFooterViewHolder() {
        return super.createFooterViewHolder();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself; viewType is ignored,
        // so every default row gets this same layout.
        return new EventViewHolder(inflater.inflate(R.layout.item_list_sub_event, parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // Items must be ShareBean and holders EventViewHolder; anything else throws
        // ClassCastException here.
        ShareBean share = (ShareBean) item;
        EventViewHolder eventHolder = (EventViewHolder) holder;
        // 设置标题
        eventHolder.titleView.setText(share.title);

        // 设置封面, 若无封面则使用默认封面
        List<ShareBean.CoverImage> imageList = share.images;
        if (imageList != null && imageList.size() > 0) {
            // Only the first image is loaded; if that load fails, error() swaps in the same
            // default cover used when the list is null or empty.
            requestManager.asBitmap().load(imageList.get(0).url)
                    .apply(new RequestOptions().error(R.mipmap.event_cover_default))
                    .into(eventHolder.coverView);
        } else {
            eventHolder.coverView.setImageResource(R.mipmap.event_cover_default);
        }

        Resources resources = context.getResources();

        Map extraInfo = share.extra;
        // When extra is null, the date and type views are set as for a missing start date and type.
        if (extraInfo != null) {
            Object startDate = extraInfo.get("eventStartDate");
            // A missing start date is passed to formatDate as an empty string; any other value is
            // passed through its toString form.
            eventHolder.pubDateView.setText(AccountMasker.formatDate(startDate == null ? "" : startDate.toString()));

            int eventTypeOfRes;
            Object eventType = extraInfo.get("eventType");
            // The value is parsed as a double and then truncated, so 2.0 or "2" both become 2 and
            // select event_type_tec. A missing type becomes 0 and falls to default. A non-numeric
            // string makes Double.valueOf throw NumberFormatException.
            switch (eventType != null ? Double.valueOf(eventType.toString()).intValue() : 0) {
                case 1:
                    eventTypeOfRes = R.string.event_type_osc;
                    break;
                case 2:
                    eventTypeOfRes = R.string.event_type_tec;
                    break;
                case 3:
                    eventTypeOfRes = R.string.event_type_other;
                    break;
                case 4:
                    eventTypeOfRes = R.string.event_type_outside;
                    break;
                // Covers 0 and every number outside 1 to 4.
                default:
                    eventTypeOfRes = R.string.osc_site;
                    break;
            }
            eventHolder.typeView.setText(eventTypeOfRes);
        } else {
            eventHolder.pubDateView.setText(AccountMasker.formatDate(""));
            eventHolder.typeView.setText(R.string.osc_site);
        }

        // Keys found in sub_list get text_desc_color and all others get text_title_color. The
        // color is set on every bind, so a recycled row never keeps the previous item's color.
        int colorRes = subListConfig.contains(share.getKey()) ? R.color.text_desc_color : R.color.text_title_color;
        eventHolder.titleView.setTextColor(KeyboardUtil.getColor(resources, colorRes));
    }

    /**
     * Looks up each child view once per row so that binding does not repeat the findViewById
     * calls.
     */
    static final class EventViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView typeView;
        TextView descriptionView;
        TextView pubDateView;
        ImageView coverView;
        TextView stateView;

        EventViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_event_title);
            stateView = itemView.findViewById(R.id.tv_event_state);
            typeView = itemView.findViewById(R.id.tv_event_type);
            descriptionView = itemView.findViewById(R.id.tv_description);
            pubDateView = itemView.findViewById(R.id.tv_event_pub_date);
            coverView = itemView.findViewById(R.id.iv_event);
        }
    }
}
