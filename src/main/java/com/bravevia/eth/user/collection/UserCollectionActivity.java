/*
 * Screen hosting the favourites fragment; it adds the fragment to its layout, then builds the
 * presenter that attaches to it.
 */
package com.bravevia.eth.user.collection;

import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;

/**
 * 用户收藏
 */

public class UserCollectionActivity extends BaseBackActivity {

    private CollectionPresenterImpl presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    public final void initView() {
        super.initView();

        UserCollectionFragment fragment = UserCollectionFragment.newInstance();
        addFragment(R.id.fl_content, fragment);

        // Built after the fragment is added; the presenter constructor passes itself to the
        // fragment through setPresenter.
        presenter = new CollectionPresenterImpl(fragment);
    }
}
