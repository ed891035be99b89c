/*
 * Pairs the favourites presenter, which can load cached items, with a list view that shows
 * UserFavorites items.
 */
package com.bravevia.eth.user.collection;

import android.content.Context;

import com.bravevia.eth.base.BasePresenter;
import com.bravevia.eth.base.ListDataView;
import com.bravevia.eth.user.model.UserFavorites;

interface UserCollectionContract {

    interface CollectionPresenter extends BasePresenter {

        void loadCache(Context context);
    }

    interface CollectionView extends ListDataView<CollectionPresenter, UserFavorites> {
    }
}
