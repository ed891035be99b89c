/*
 * Screen listing express companies so the user can pick one. start launches it for a result with
 * request code 22. A refresh fetches the list from LogisticsService and hands the response to the
 * inherited callback. Tapping a row returns that row's id and name with RESULT_OK and closes the
 * screen. The load-more footer is removed, so data arrives only through refreshes.
 */
package com.bravevia.eth.order.express;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.UserInfo;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.LogisticsService;

public class ExpressCompanySelectActivity extends BaseRecyclerViewActivity {

  /**
   * Created on the first refresh and reused by every later refresh.
   */
  private LogisticsService logisticsService;

  /**
   * Called when an item is clicked.
   *
   * @param item item.
   * @param position position.
   */
  @Override
  public final void onItemClicked(Object item, int position) {

    // Items come from ExpressCompanyAdapter, so each one is a UserInfo.
    UserInfo info = (UserInfo) item;

    // The caller reads the "id" and "name" extras in its result for request code 22.
    setResult(
        RESULT_OK,
        new IntentBuilder().putExtra("id", info.id).putExtra("name", info.name).intent);

    finish();
  }

  @Override
  public final void onRefreshRequested() {
    super.onRefreshRequested();
    if (logisticsService == null) {
      logisticsService = ServiceFactory.createLogisticsService();
    }
    // The request runs asynchronously; the inherited callback fills the adapter when the response
    // arrives.
    logisticsService.list().enqueue(callback);
  }




  public static void start(Activity activity) {
    IntentBuilder builder = new IntentBuilder();
    builder.context = activity;
    // The caller must match request code 22 to recognise this result.
    activity.startActivityForResult(builder.setClass(ExpressCompanySelectActivity.class).intent, 22);
  }

  @Override
  public final void initView()
  {
    super.initView();
    titleLayout.setBackgroundResource(R.drawable.shape_gradient);
    titleLayout.getCenterTextView().setText(R.string.express_company_select_title);
    titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        onBackPressed();
      }
    });
    // Without a footer the list has no paging; one list call fills it whole.
    swipeToLoadLayout.setLoadMoreFooterView(null);
  }



  @Override
  public final void initViews() {
    super.initViews();
  }



  @Override
  public final void onRefresh() {
    // The refreshing flag and the adapter's load state are set before the request starts, so they
    // are already in place when the callback runs.
    refreshing = true;
    adapter.setLoadState(5, true);
    onRefreshRequested();
  }


  @Override
  public final BaseRecyclerAdapter<UserInfo> createAdapter() {
    // The adapter takes the activity's context, which it needs to load each row's image.
    return new ExpressCompanyAdapter(getContext());
  }
}
