/*
 * Shows one auction lot as two pages, detail and images, in a pager whose tabs sit in the title
 * bar, and starts checkout for it. The base activity hooks create the services, read the lot id
 * and seller id from the intent, and then loadData requests the lot detail and rebuilds both
 * pages. parseArguments must run before loadData, because loadData reads productId. buy() needs a
 * logged-in non-seller, plus both auctionDetail and the detail fragment's userInfo. onNewIntent
 * reuses this screen for another lot by reading the extras again and calling loadData.
 */
package com.bravevia.eth.goodinfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.fragment.AuctionImageFragment;
import com.bravevia.eth.auction.view.fragment.PureAuctionYardDetailFragment;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.auction.bean.AuctionDetail;
import com.bravevia.eth.goodinfo.adapter.GoodsPagerAdapter;
import com.bravevia.eth.goodinfo.widget.NoScrollViewPager;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.shopcart.view.CartBalanceAuctionPageActivity;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.widget.LoadingView;
import com.bravevia.web.sdk.base.AuctionService;
import com.bravevia.web.sdk.base.ShopService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拍品详情界面
 *
 */
public class AuctionProductActivity extends BaseActivity {
    private static final String CLASS_NAME =
        "com.bravevia.eth.goodinfo.activity.AuctionProductActivity";

    /**
     * These view fields are set by AuctionProductActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    /**
     * Created in initServices; loadData calls auctionService, so it must exist first.
     */
    ShopService shopService;
    AuctionService auctionService;

    AuctionDetail auctionDetail;

    /**
     * buy() reads userInfo from this fragment, so the field must point at the fragment currently
     * shown.
     */
    private PureAuctionYardDetailFragment detailFragment;
    private AuctionImageFragment imageFragment;

    /**
     * Always this. It is set in initServices and again in initTitleBar, and it serves as the
     * Context for hiding the keyboard and for starting other screens.
     */
    Activity activity;
    /**
     * Read from the extras id and user_id; each is null when its extra is missing.
     */
    private String productId;
    private String userId;

    /**
     * Cleared and refilled on each loadData, so the adapter gets exactly the two current
     * fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Puts the lot id under id and the seller id under user_id, the same keys parseArguments
     * reads.
     */
    public static void start(Context context, String id, String userId) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
            .setClass(AuctionProductActivity.class)
            .putExtra("id", id)
            .putExtra("user_id", userId)
            .intent);
    }

    @Override
    public final void initServices() {
        super.initServices();
        shopService = ServiceFactory.createShopService();
        auctionService = ServiceFactory.createAuctionService();
        activity = this;
        loadingView = new LoadingView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_product2_auction;
    }

    @Override
    public final boolean parseArguments(Bundle savedInstanceState) {
        // Reads from getIntent() rather than from the Bundle argument, so onNewIntent has to call
        // setIntent before calling this.
        productId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        return super.parseArguments(savedInstanceState);
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        activity = this;
        titleLayout.setBackgroundResource(R.color.theme_color);
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so one
        // tap does not trigger two back presses.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    private LoadingView loadingView;

    @Override
    public final void loadData() {
        super.loadData();

        // This request runs independently of the pages. auctionDetail is cleared for each lot and
        // stays null until a successful response for that lot; it stays null on failure or on an
        // error status.
        final String requestedId = productId;
        auctionDetail = null;
        auctionService.room(productId).enqueue(new Callback<AuctionDetail>() {
            @Override
            public void onResponse(Call<AuctionDetail> call, Response<AuctionDetail> response) {
                // TextUtils.equals accepts null ids. A successful response with no body still
                // leaves auctionDetail null.
                if (response.isSuccessful() && TextUtils.equals(requestedId, productId)) {
                    auctionDetail = response.body();
                }
            }

            @Override
            public void onFailure(Call<AuctionDetail> call, Throwable t) {
            }
        });

        // New fragment instances are built for the current ids on each call.
        fragments.clear();
        detailFragment = PureAuctionYardDetailFragment.newInstance(productId, userId);
        imageFragment = AuctionImageFragment.newInstance(productId);
        fragments.add(detailFragment);
        fragments.add(imageFragment);

        // The old pages' views are removed before the new adapter is attached.
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        viewPager.setAdapter(new GoodsPagerAdapter(getSupportFragmentManager(), fragments,
            new String[] {
                getString(R.string.text_auction_radio_detail),
                getString(R.string.text_auction_radio_image),
            }));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Hides the soft keyboard whenever the user switches pages.
                KeyboardUtils.hideSoftInput(activity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps both pages attached, so the detail fragment that holds userInfo is not destroyed
        // while the image page is shown.
        viewPager.setOffscreenPageLimit(2);

        View centerCustom = titleLayout.getCenterCustomView();
        SmartTabLayout tabLayout = centerCustom.findViewById(R.id.tab_list);
        // Bound after setAdapter, so the tab strip can take its titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.tv_buy})
    void buy() {
        // Checks run in order: login first, then the seller buying their own lot, then whether the
        // data has loaded.
        if (!AccountManager.isLogin()) {
            LoginActivity.start((Context) this);
            return;
        }
        // equals is called on the logged-in user's id, so a null userId just fails the comparison.
        if (AccountManager.getUser().getId().equals(userId)) {
            ToastUtils.showLong(R.string.toast_seller_can_not_buy_yourself);
            return;
        }

        // The lot and its seller load on their own; until both are here there is nothing to buy.
        if (auctionDetail == null || detailFragment.userInfo == null) {
            ToastUtils.showLong(R.string.base_loading);
            return;
        }
        CartBalanceAuctionPageActivity.start(activity, auctionDetail, detailFragment.userInfo);
    }

    @OnClick({R.id.layout_shop})
    void shop() {
        // Opens the seller's home page, using the seller id from the intent.
        OtherUserHomeActivity.start(activity, userId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent; the ids are read again and
        // loadData then repeats the request and rebuilds the pages.
        setIntent(intent);
        // The override reads from getIntent(), so the Bundle passed here matters only to the
        // superclass.
        parseArguments(intent.getExtras());

        loadData();
    }

    @Override
    public void onShowMessageEvent(Wrappers.FirstBox firstBox) {
        // A FirstBox event with code 6 closes this screen; any other code is ignored.
        switch (firstBox.code) {
            case 6:
                finish();
                break;
        }
    }
}
