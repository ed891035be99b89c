/*
 * Shows a list of image URLs in a RecyclerView. The base adapter supplies the inflater, context
 * and items; this adapter inflates one image cell per item and hands each item's URL to Glide for
 * a center-cropped load.
 */
package com.bravevia.eth.goodinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;

public final class GoodsImageAdapter extends BaseRecyclerAdapter {
    public GoodsImageAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.goods_item_img, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        String goods = (String) item;
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (context != null) {
                com.bumptech.glide.Glide.with(context).load(goods).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(viewHolder.itemImg);
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
