package com.bravevia.eth.goodinfo.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.goodinfo.adapter.GoodsImageAdapter;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.ShopService;

/**
 * A pull-to-refresh list of a good's image strings. Tapping an item opens the whole list in
 * ImageGalleryActivity, starting at that position.
 */
public final class GoodsImageFragment extends BaseSwipeRecyclerFragment {
    private String goodId;
    private ShopService shopService;

    public static Fragment newInstance(String goodId) {
        Fragment fragment = new GoodsImageFragment();
        // The key must match the one initView reads back.
        fragment.setArguments(new BundleBuilder().put("good_id", goodId).bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onLoadFinished(int loadType) {
        super.onLoadFinished(loadType);
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        goodId = getArguments().getString("good_id");
        // One cached list per goods, so a page never shows another goods' pictures first.
        cacheKey = cacheKey + "_" + goodId;

        shopService = ServiceFactory.createShopService();

        // Load-more is off: requestData fetches the full list in a single call, so there is no
        // further page to ask for.
        swipeLayout.setLoadMoreEnabled(false);
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();

    }

    @Override
    public final void requestData() {
        super.requestData();

        // Relies on initView having run first, since goodId and shopService are only set there.
        // The result goes to the inherited callback.
        shopService.getImageStringList(goodId).enqueue(callback);
    }

    @Override
    public final BaseRecyclerAdapter<String> createAdapter() {
        return new GoodsImageAdapter(getContext());
    }

    @Override
    public final void onItemLoaded(Object item, int position) {
        // Copies every adapter item into an array sized by getDataSize(). The position indexes that
        // array, so it lines up only while the item list and the count agree.
        ImageGalleryActivity.show(getContext(), (String[]) adapter2.getItems().toArray(new String[adapter2.getDataSize()]), position);
    }
}
