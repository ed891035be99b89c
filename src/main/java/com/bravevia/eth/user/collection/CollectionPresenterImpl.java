/*
 * Presenter for the user-favourites list: it registers itself with its view when constructed and
 * can fill that view from a locally cached list of UserFavorites.
 */
package com.bravevia.eth.user.collection;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bravevia.eth.user.model.UserFavorites;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.bean.page.PageResult;
import com.bravevia.eth.util.CacheUtil;

import java.lang.reflect.Type;
import java.util.List;

final class CollectionPresenterImpl implements UserCollectionContract.CollectionPresenter {

    private final UserCollectionContract.CollectionView view;
    private Type listType;

    CollectionPresenterImpl(UserCollectionContract.CollectionView view) {
        this.view = view;
        this.listType = new TypeToken<ApiResponse<PageResult<UserFavorites>>>() {
        }.getType();

        // Hands itself to the view so the view can call back into this presenter from now on.
        view.setPresenter(this);
    }

    @Override
    public void loadCache(Context context) {
        List<UserFavorites> list = CacheUtil.loadList(context, "user_collection_cache", UserFavorites.class);
        // A missing or empty cache leaves the view untouched rather than replacing its items with
        // nothing.
        if (list == null || list.size() == 0) {
            return;
        }

        view.setItems(list);
    }
}
