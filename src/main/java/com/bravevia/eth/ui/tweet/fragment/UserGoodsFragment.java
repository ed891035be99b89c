/*
 * Lists the goods of one user, identified by a string id passed in the fragment arguments, and
 * pages through them with the shop service.
 */
package com.bravevia.eth.ui.tweet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseRecyclerFragment2;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.ui.tweet.adapter.HomeGoodsAdapter;
import com.bravevia.web.sdk.base.ShopService;

public final class UserGoodsFragment extends BaseRecyclerFragment2<ShareItem> {
    private String userId = "";
    protected ShopService shopService = null;

    /**
     * Creating the fragment through this method puts the id under the key that parseArguments
     * reads.
     */
    public static Fragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_USER_ID", userId);
        Fragment mBaseFragment = new UserGoodsFragment();
        mBaseFragment.setArguments(bundle);
        return mBaseFragment;
    }

    @Override public final void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        // If the key is missing, get returns null and toString then throws. A value of any other
        // type is turned into its string form.
        userId = bundle.get("BUNDLE_KEY_USER_ID").toString();
    }


    @Override public final void requestData() {
        super.requestData();
        if (shopService == null) {
            shopService = ServiceFactory.createShopService();
        }
        // An empty token fetches the first page on refresh; otherwise the saved next-page token
        // continues the list.
        String str = refreshing ? "" : pageData.nextPageToken;
        shopService.getUserGoodsItemList(str, userId).enqueue(callback);
    }

    @Override public final BaseRecyclerAdapter<ShareItem> createAdapter() {
        HomeGoodsAdapter adapter = new HomeGoodsAdapter(getContext());
        return adapter;
    }
}
