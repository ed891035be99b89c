/*
 * Loads pages of goods from ShopService.getUserGoodsItemList and turns a tap into an EventBus post
 * of Wrappers.FirstBox(42, product), followed by finish(), so whichever subscriber listens for
 * that box receives the chosen Product. The shop service is built in initTitleBar, and each load
 * request sent from onRefreshRequested hands its reply to the base class's callback.
 */
package com.bravevia.eth.publish.view.activity;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.goodinfo.activity.GoodsSelectAdapter;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.ShopService;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品：列出卖家在售的商品，选中一件后以FirstBox(42, Product)交给商品管理页生成拍品
 */
public class GoodsSelectedActivity extends BaseRecyclerViewActivity<Product> {

    private ShopService shopService;

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(GoodsSelectedActivity.class).intent);
    }

    @Override
    protected final void initTitleBar() {
        super.initTitleBar();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_goods_select);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // Created here rather than in a field initializer; onRefreshRequested uses it, so
        // initTitleBar has to run before the first load.
        shopService = ServiceFactory.createShopService();
    }

    @Override
    protected final void onRefreshRequested() {
        // 1: goods on the shelf
        String pageToken = refreshing ? "" : pageData.nextPageToken;
        // A refresh sends an empty token to start from the first page; any other load continues
        // from pageData.nextPageToken.
        shopService.getUserGoodsItemList(pageToken, 1).enqueue(callback);
    }

    @Override
    protected final void onItemClicked(Product product, int position) {
        // A null item posts nothing and leaves the screen open.
        if (product == null) {
            return;
        }
        EventBus.getDefault().post(new Wrappers.FirstBox(42, product));
        finish();
    }

    @Override
    protected final BaseRecyclerAdapter<Product> createAdapter() {
        return new GoodsSelectAdapter(this);
    }
}
