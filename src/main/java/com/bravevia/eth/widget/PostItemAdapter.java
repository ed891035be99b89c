/*
 * Adapts a list of tracking entries to list rows that show the status text and the date, reusing
 * recycled rows.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.order2.TrackInfo;

import java.util.List;

/**
 * 物流轨迹列表：每条显示内容和时间
 */
public class PostItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TrackInfo> items;

    public PostItemAdapter(Context context, List<TrackInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public TrackInfo getItem(int position) {
        // Reads the list given to the constructor, so changes to that list show after
        // notifyDataSetChanged.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; both text views are looked up again on every
        // call because no holder is kept.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_postal_track, parent, false);
        TrackInfo item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_track_content)).setText(item.trackStatus);
        ((TextView) view.findViewById(R.id.tv_track_time)).setText(item.trackDate);
        return view;
    }
}
