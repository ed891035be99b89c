/*
 * Shows a paged history list of goods for one order ID passed in the launching intent, fetched
 * from the shop service. Tapping an item opens the product screen with that same order ID.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.user.adapter.HistoryAdapter;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.ShopService;

public class MyHistoryActivity extends BaseRecyclerViewActivity<Goods> implements View.OnClickListener {

  ShopService shopService;
  /**
   * Replaced in initViews by the intent extra, which is null rather than empty if the extra was
   * not supplied.
   */
  String orderId = "";

  @Override
  public final void onItemClicked(Goods data, int position) {
    super.onItemClicked(data, position);
    ProductActivity.start(getContext(), data.goodsId, orderId);
  }

  /**
   * The extra key must match the one read in initViews.
   */
  public static void start(Context context, String orderId) {
    IntentBuilder icb = new IntentBuilder();
    icb.context = context;
    context.startActivity(icb.setClass(MyHistoryActivity.class)
            .putExtra("FIELD_ORDER_ID", orderId)
            .intent);
  }


  @Override
  public final void initInputMethod() {
    super.initInputMethod();
    // Opaque light grey, in ARGB form.
    recyclerView.setBackgroundColor(Color.parseColor("#ffeeeeee"));
    titleLayout.setBackgroundResource(R.drawable.shape_gradient);
    titleLayout.getCenterTextView().setText("成长历程");
    titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        onBackPressed();
      }
    });
    // onRefreshRequested uses this service without a null check, so this setup must run before the
    // first refresh.
    shopService = ServiceFactory.createShopService();
  }

  @Override
  public final void initViews() {
    super.initViews();
    orderId = getIntent().getStringExtra("FIELD_ORDER_ID");
  }

  @Override
  public final void onRefreshRequested() {
    super.onRefreshRequested();
    // An empty token asks for the first page
    shopService.myHistory(refreshing ? "" : pageData.nextPageToken, orderId).enqueue(callback);
  }

  @Override
  public final BaseRecyclerAdapter<Goods> createAdapter() {
    return new HistoryAdapter(this);
  }
}
