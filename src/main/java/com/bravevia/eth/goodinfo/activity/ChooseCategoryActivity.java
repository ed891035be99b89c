/*
 * Lists recommended goods for one product category in a two-column staggered grid. start passes
 * the category code as an intent extra. initTitleBar reads it, builds the one-item id list,
 * creates the shop service and sets the title. initTitleBar has to run before onRefreshRequested,
 * which uses both the service and the id list. Tapping an item opens ProductActivity for that item
 * and its owner.
 */
package com.bravevia.eth.goodinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.collect.Lists;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.model.ProductCategory;
import com.bravevia.eth.ui.tweet.adapter.GoodsAdapter;
import com.bravevia.eth.ui.tweet.listener.TweetListener;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.ShopService;

import java.util.List;

/**
 * 选择分类界面
 *
 */
public class ChooseCategoryActivity extends BaseRecyclerViewActivity<ShareItem> {
  /**
   * This key is shared by start and initTitleBar.
   */
  private static String CATEGORY_EXTRA_KEY = "FIELD_CATEGORY";
  private ShopService shopService;
  private List<Integer> categoryIds;
  /**
   * Stays 0 when the intent carries no category extra.
   */
  private int category = 0;

  public static void start(final Context context, final int cate) {
    IntentBuilder builder = new IntentBuilder();
    builder.context = context;
    context.startActivity(builder
        .setClass(ChooseCategoryActivity.class)
        .putExtra(ChooseCategoryActivity.CATEGORY_EXTRA_KEY, cate)
        .intent);
  }

  @Override
  public final void initTitleBar() {
    super.initTitleBar();
    Intent intent = getIntent();
    this.category = intent.getIntExtra(ChooseCategoryActivity.CATEGORY_EXTRA_KEY, this.category);
    // Builds a one-element list; for example, category 3 gives [3].
    categoryIds = Lists.newArrayList(this.category);
    shopService = ServiceFactory.createShopService();
    ProductCategory pc = ProductCategory.fromCode(category);
    // fromCode returns null for an unknown code, and the title is then left empty.
    String cate = pc != null ? this.getString(pc.titleRes) : "";
    titleLayout.setBackgroundResource(R.drawable.shape_gradient);
    titleLayout.getCenterTextView().setText(cate);
    titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public final void onRefreshRequested() {
    super.onRefreshRequested();
    // 刷新时从头请求，否则带上下一页的标记
    String section = this.refreshing ? "" : pageData.nextPageToken;
    // Both a refresh and a next-page load go through the base class's callback.
    shopService
        .getRecommendGood(section, this.categoryIds)
        .enqueue(callback);
  }

  @Override
  public final RecyclerView.LayoutManager createLayoutManager() {
    // Two columns that scroll vertically.
    return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
  }

  @Override
  public final BaseRecyclerAdapter<ShareItem> createAdapter() {
    GoodsAdapter goodsAdapter = new GoodsAdapter(getContext(), 0);
    goodsAdapter.clickListener = new TweetListener() {
      @Override
      public void onEvent(ShareItem item) {
        // Opens the product page with the item's iid and userId.
        ProductActivity.start(getContext(), item.iid, item.userId);
      }
    };
    return goodsAdapter;
  }
}
