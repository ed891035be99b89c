/*
 * Category search screen built on BaseBackActivity. Its layout comes from getLayoutId, and its
 * drawer and title bar are bound by the generated ButterKnife class. initData reads a title and an
 * int array of category ids from the launching intent, creates a ShopService, and attaches a
 * drawer listener. Back navigation finishes the activity.
 */
package com.bravevia.eth.search;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.web.sdk.base.ShopService;

/**
 * 分类搜索页面
 */
public class CategorySearchActivity extends BaseBackActivity {
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    private String title = "";
    private int[] categoryIds;
    private ShopService shopService;



    @Override
    public int getLayoutId() {
        return R.layout.activity_category_search;
    }

    @Override
    public void initData() {
        super.initData();
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        title = getIntent().getStringExtra("title");
        // The extra key is "categoryId" even though it carries an array; a launcher must use this
        // exact key, or the field stays null.
        categoryIds = getIntent().getIntArrayExtra("categoryId");
        shopService = ServiceFactory.createShopService();
        // The listener only forwards onDrawerClosed to the base class, so closing the drawer adds
        // no behaviour.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }






    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
