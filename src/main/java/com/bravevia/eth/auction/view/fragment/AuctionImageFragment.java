/*
 * Shows the main images of one auction lot. newInstance puts the lot id in the arguments, and
 * initView reads it back and creates the auction service. onViewReady then requests the lot; on
 * success, while the fragment is still added, a GoodsImageFragment for the lot's goods id fills
 * the child container. The request uses fieldId and auctionService, so initView must have run
 * first.
 */
package com.bravevia.eth.auction.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.goods.AuctionItem;
import com.bravevia.eth.goodinfo.fragment.GoodsImageFragment;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.web.sdk.base.AuctionService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拍卖商品主图
 */

public final class AuctionImageFragment extends BaseFragment {


    AuctionService auctionService;
    Fragment fragment;
    private String fieldId;
    private FragmentManager fragmentManager;
    AuctionItem detail;
    public static AuctionImageFragment newInstance(String fieldId) {

        AuctionImageFragment fragment = new AuctionImageFragment();
        // The id is stored under "FIELD_ID", the same key initView reads, so both must change
        // together.
        fragment.setArguments(new BundleBuilder()
                .put("FIELD_ID", fieldId)
                .bundle);
        return fragment;

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_pure_auction_image;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        fieldId = getArguments().getString("FIELD_ID");
        auctionService = ServiceFactory.createAuctionService();

    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        auctionService.get(fieldId).enqueue(new Callback<AuctionItem>() {
            @Override
            public void onResponse(Call<AuctionItem> call, Response<AuctionItem> response) {
                // isAdded stops a response that arrives after the fragment has left its activity
                // from starting a child transaction.
                if(response.isSuccessful() && isAdded()){
                    detail = response.body();
                    fragment = GoodsImageFragment.newInstance(detail.ethGoods.goodsId);
                    fragmentManager = getChildFragmentManager();
                    // replace swaps out any image fragment already in the container.
                    // commitAllowingStateLoss lets the commit go through after state was saved,
                    // where commit() would throw.
                    fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();

                }

            }

            @Override
            public void onFailure(Call<AuctionItem> call, Throwable t) {

            }
        });
    }
}
