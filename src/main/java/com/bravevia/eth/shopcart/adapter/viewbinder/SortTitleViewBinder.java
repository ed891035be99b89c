/*
 * Shows a section title row in the cart's recommendation list and chooses the text from the
 * RecommendConfig type code. The inflated layout root is used directly as the title, so it has to
 * be a TextView or the cast in the holder fails.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.shopcart.model.RecommendConfig;

import me.drakeet.multitype.ItemViewBinder;

public final class SortTitleViewBinder extends ItemViewBinder<RecommendConfig, SortTitleViewBinder.SortTitleViewHolder> {

    @NonNull
    @Override
    public final SortTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SortTitleViewHolder(inflater.inflate(R.layout.item_shop_cart_sort_title, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull SortTitleViewHolder holder, @NonNull RecommendConfig item) {
        int res;
        if (item.type.equals(RecommendConfig.RecommendType.RECOMMEND.code)) {
            res = R.string.title_cart_recommend;
        } else if (item.type.equals(RecommendConfig.RecommendType.SIMILAR.code)) {
            res = R.string.text_similar_works_subtitle;
        } else {
            res = R.string.app_name;
        }
        holder.title.setText(res);
    }

    final class SortTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        SortTitleViewHolder(View view) {
            super(view);
            title = (TextView) view;
        }
    }
}
