/*
 * Shows one goods item as a two-page pager, an info page followed by a comment page, with actions
 * to add it to the cart, collect it, praise it, comment on it and visit the seller. start passes
 * the goods and artist ids as extras. loadData reads them and builds the pages, and onNewIntent
 * repeats this for a new intent. Two counters track the cart: cartCount is the total in the title
 * badge and cartQuantity is this goods' quantity, which is checked against stock. onResume
 * refreshes both from the server, and a successful add raises both. Collect and praise toggle
 * state on the server and keep infoFragment's displayed counts in step.
 */
package com.bravevia.eth.goodinfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.comment.GoodsCommentDetailActivity;
import com.bravevia.eth.enums.ContentType;
import com.bravevia.eth.enums.ReportTargetType;
import com.bravevia.eth.goodinfo.adapter.GoodsPagerAdapter;
import com.bravevia.eth.goodinfo.fragment.GoodsCommentFragment;
import com.bravevia.eth.goodinfo.fragment.GoodsInfoFragment;
import com.bravevia.eth.goodinfo.widget.NoScrollViewPager;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.entity.cart.CartItemUpdate;
import com.bravevia.eth.shopcart.view.ShopCartActivity;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.widget.AddCartAnimator;
import com.bravevia.eth.widget.CommentBar;
import com.bravevia.web.sdk.base.CommentService;
import com.bravevia.web.sdk.base.ShopService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends BaseActivity {
    /**
     * Tag used when logging an exception thrown while setting up the add-to-cart animation.
     */
    private static final String TAG = ProductActivity.class.getCanonicalName();

    /**
     * The extra keys must match the ones loadData reads through getIntent().
     */
    public static void start(Context context, String goodsId, String artistId) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("field_good_id", goodsId);
        intent.putExtra("field_artist_id", artistId);
        context.startActivity(intent);
    }

    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.layout_chat)
    LinearLayout layoutChat;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.layout_comment_button)
    LinearLayout layoutCommentButton;
    @BindView(R.id.layout_praise)
    LinearLayout layoutPraise;
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.tv_add_shop_cart)
    TextView tvAddShopCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Created and bound to the goods target type in initData. Its send handler posts the typed
     * comment, and its cache key identifies this goods' saved draft.
     */
    CommentBar commentBar;
    private AddCartAnimator flyAnimator;
    ShopService shopService;
    Activity activity;
    /**
     * Cart total badge in the title bar, looked up in initTitleBar and made visible on the first
     * updateCartCount call.
     */
    TextView cartCountView;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    /**
     * Recreated on each loadData call. Add-to-cart reads its loaded detail, and the collect,
     * praise and event handlers adjust its counts.
     */
    private GoodsInfoFragment infoFragment;
    private GoodsCommentFragment commentFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private CommentService commentService;

    private ImageView flyImage;
    private String goodId;
    private String artistId;
    /**
     * Total item count of the whole cart. It is set from the server in onResume and grows by the
     * number of ids returned once the add animation ends.
     */
    int cartCount = 0;

    /**
     * Quantity of this goods already in the cart, compared with stock before each add. onResume
     * sets it from the server, or to 0 if that request fails.
     */
    int cartQuantity=0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_product2;
    }

    @Override
    public final void initData() {
        // Creates the shop service and the comment bar with a send handler that posts the comment
        // for the current goodId.
        super.initData();
        shopService = ServiceFactory.createShopService();
        activity = this;
        flyAnimator = new AddCartAnimator();
        commentBar = CommentBar.create(activity);
        commentBar.targetType = ReportTargetType.Goods;
        // goodId is still unset here; loadData gives the bar its target once it reads the intent.
        commentBar.targetId = goodId;
        commentBar.setup();
        commentBar.setOnSendListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                String text = commentBar.getCommentText();
                // A null or empty text shows a hint toast and sends nothing.
                if (Strings.isNullOrEmpty(text)) {
                    ToastUtils.showLong(R.string.comment_toast);
                    return;
                }
                commentService.createGoodsComment(goodId, text, "-1").enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // On success the field is cleared, the bar closed and the draft under the
                        // bar's cache key removed, so loadData will not reopen the bar for it.
                        // Event 26 is then posted. A failed status or network error only shows the
                        // failure toast and keeps the text.
                        if (response.isSuccessful()) {
                            commentBar.editText.setText("");
                            commentBar.dismiss();
                            AppState.sessionCache.remove(commentBar.getCacheKey());
                            ToastUtils.showLong(R.string.pub_comment_success);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new Wrappers.SecondBox(26));
                        } else {
                            ToastUtils.showLong(R.string.pub_comment_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        ToastUtils.showLong(R.string.pub_comment_failed);
                    }
                });
            }
        });
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();
        // Used by the comment send handler, the praise check in loadData and praise().
        commentService = ServiceFactory.createCommentService();
        titleLayout.setBackgroundResource(R.color.theme_color);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onBackPressed();
            }
        });

        // Badge view inside the title bar that updateCartCount fills.
        cartCountView = (TextView) titleLayout.findViewById(R.id.tv_shop_cart_quantity);
        titleLayout.getRightCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Opening the cart needs a login; without one the login screen opens instead.
                if (!AccountManager.isLogin()) {
                    LoginActivity.start((Context) activity);
                    return;
                }
                ShopCartActivity.start(activity);
            }
        });

    }

    /**
     * Reads the ids from the current intent and passes the goods id to the comment bar. It then
     * rebuilds both pages, replaces the pager adapter, links the tab strip and checks whether the
     * user has praised this goods.
     */
    @Override
    public final void loadData() {
        super.loadData();
        goodId = getIntent().getStringExtra("field_good_id");
        artistId = getIntent().getStringExtra("field_artist_id");
        commentBar.targetId = goodId;

        // Cleared first because onNewIntent calls loadData again; without this the list would also
        // keep the previous goods' two fragments.
        fragments.clear();
        infoFragment = GoodsInfoFragment.newInstance(goodId, artistId);
        fragments.add(infoFragment);
        commentFragment = GoodsCommentFragment.newInstance(goodId, artistId);
        fragments.add(commentFragment);
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        // The two titles pair with the fragments list in order: the first with the info page, the
        // second with the comment page.
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"作品", "评价"});
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page switch hides the soft keyboard.
                KeyboardUtils.hideSoftInput(activity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive when switching between
        // them.
        viewPager.setOffscreenPageLimit(2);

        SmartTabLayout tabLayout = (SmartTabLayout) titleLayout.getCenterCustomView().findViewById(R.id.tab_list);
        tabLayout.setViewPager(viewPager);

        // A non-empty draft for this goods reopens the comment bar automatically.
        if (AppState.sessionCache != null &&
                !Strings.isNullOrEmpty(AppState.sessionCache.get(commentBar.getCacheKey()))) {
            commentButtonClick();
        }

        // Only checked when logged in; the praise icon's selected state is set to the server's
        // answer.
        if (AccountManager.isLogin()) {
            commentService.checkPraise(ContentType.Goods.code, goodId).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if (response.isSuccessful()) {
                        Boolean result = response.body();
                        ivPraise.setSelected(result);
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Checks run in order: logged in, not the user's own goods, detail loaded, stock above 0, and
     * cart quantity below stock. Only then is one unit added.
     */
    @OnClick(R.id.tv_add_shop_cart)
    void tvAddShopCart() {

        if (!AccountManager.isLogin()) {
            LoginActivity.start((Context) this);
            return;
        }
        //不能买自己商品
        if(AccountManager.getUser().getId().equals(artistId)){
            ToastUtils.showLong(R.string.toast_seller_can_not_buy_yourself);
            return;
        }
        // A null detail means the info page has not finished loading, so the click is ignored
        // silently.
        if (infoFragment.detail == null) {
            return;
        }

        if(infoFragment.detail.goodsNumber==0){
            ToastUtils.showLong(R.string.text_cart_works_sell_out);
            return;
        }

        // goodsNumber is the upper bound for this goods in the cart. For example, with 3 and
        // cartQuantity 3 the add is refused. cartQuantity comes from onResume and from successful
        // adds here.
        if(cartQuantity>=infoFragment.detail.goodsNumber){
            ToastUtils.showLong(R.string.toast_text_limit_stock);
            return ;
        }
        // One unit of this goods, sent as a single-item batch.
        CartItemUpdate update = new CartItemUpdate(goodId, 1);
        shopService.cartBatchAdd(Lists.newArrayList(update))
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        if (response.isSuccessful()) {
                            // The body lists the ids that were added; its size is added to
                            // cartCount once the animation ends.
                            final List<String> addedIds = response.body();
                            try {
                                int[] endLocation = new int[2];// 用于存储动画效果最终泡泡的坐标
                                int[] statLocation = new int[2];// 存放动画起始位置
                                // The flying image starts at the add button's window position and
                                // ends at the cart icon in the title bar.
                                tvAddShopCart.getLocationInWindow(statLocation);
                                titleLayout.getRightCustomView().getLocationInWindow(endLocation);
                                flyImage = new ImageView(activity);
                                flyImage.setImageResource(R.mipmap.sign);
                                flyAnimator.animationEndListener = new AddCartAnimator.OnAnimationEndListener() {
                                    @Override
                                    public void onAnimationEnd() {
                                        //动画结束后执行
                                        cartCount = cartCount + addedIds.size();
                                        updateCartCount(cartCount);
                                    }
                                };
                                // Raised at once, before the animation ends, so a second tap
                                // during the animation is already checked against the new
                                // quantity. The badge waits for the animation to finish.
                                cartQuantity++;
                                flyAnimator.playAnimation(activity, flyImage, statLocation, endLocation);
                            } catch (Exception e) {
                                // A setup exception is only logged; the server-side add has
                                // already succeeded by then.
                                com.orhanobut.logger.Logger.e(e, TAG);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable e) {

                    }
                });
    }

    /**
     * A result of true means the goods is now collected, so the icon is selected and the count
     * goes up. False means it was removed and the count goes down. Users who are not logged in are
     * sent to login.
     */
    @OnClick(R.id.layout_collect)
    void collect() {
        if (AccountManager.isLogin()) {
            shopService.createCollect(goodId).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if (response.isSuccessful()) {
                        Boolean result = response.body();
                        ivCollect.setSelected(result);
                        if (result) {
                            infoFragment.increaseCollectCount();
                        } else {
                            infoFragment.decreaseCollectCount();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {

                }
            });
        } else {
            LoginActivity.start((Context) this);
        }
    }

    /**
     * Same toggle pattern as collect, using the comment service: true selects the praise icon and
     * raises the count, false clears it and lowers the count.
     */
    @OnClick(R.id.layout_praise)
    void praise() {
        if (AccountManager.isLogin()) {
            commentService.togglePraise(ContentType.Goods.code, goodId).enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if (response.isSuccessful()) {
                        Boolean result = response.body();
                        ivPraise.setSelected(result);
                        if (result) {
                            infoFragment.increasePraiseCount();
                        } else {
                            infoFragment.decreasePraiseCount();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {

                }
            });
        } else {
            LoginActivity.start((Context) this);
        }
    }

    /**
     * Opens the comment bar with a hint and restores any draft saved under the bar's cache key.
     * loadData also calls this when a draft exists. Users who are not logged in are sent to login
     * instead.
     */
    @OnClick(R.id.layout_comment_button)
    void commentButtonClick() {
        if (AccountManager.isLogin()) {
            commentBar.show(this.getString(R.string.text_comment_hint));
            String text = AppState.sessionCache.get(commentBar.getCacheKey());
            if (text != null && !Strings.isNullOrEmpty(text)) {
                commentBar.editText.setText(text);
            }
        } else {
            LoginActivity.start((Context) this);
        }
    }

    @OnClick(R.id.layout_shop)
    void shop() {
        // Opens the home page of the artist whose id came with the intent.
        OtherUserHomeActivity.start(activity, artistId);
    }

    /**
     * Shows the badge and writes the count; for example, a count of 0 shows "0".
     */
    final void updateCartCount(Integer count) {
        cartCountView.setVisibility(View.VISIBLE);
        cartCountView.setText(String.valueOf(count));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because loadData reads the extras through getIntent();
        // otherwise the previous goods would be loaded again.
        setIntent(intent);
        loadData();
    }

    /**
     * Each time the screen comes back, for example after returning from the cart, both counters
     * are refetched. When logged out nothing is requested and the badge keeps its state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AccountManager.isLogin()) {
            shopService.cartItemCount().enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (response.isSuccessful()) {
                        cartCount = response.body();
                        updateCartCount(cartCount);
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {

                }
            });

            // Per-goods count for the current goodId, which loadData has already set.
            shopService.cartItemCount(goodId).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (response.isSuccessful()) {
                        cartQuantity = response.body();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    // On failure the quantity falls to 0, so the stock check in tvAddShopCart only
                    // refuses an add when stock is 0.
                    cartQuantity = 0;
                }
            });

        }
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox t) {
        // Only codes 16 and 25 are handled; other codes are ignored.
        switch (t.code) {
            // Code 16 comes from the info page when the loaded goods is already collected: the
            // icon shows the collected state and the count stays the server's.
            case 16:
                ivCollect.setSelected(true);
                infoFragment.showCollectCount();
                break;
            case 25:
                // Code 25 carries an EvaluationItem and opens that comment's detail page for this
                // goods.
                EvaluationItem item = (EvaluationItem) t.payload;
                // The last argument is true when the viewer is this goods' artist, who may delete any reply.
                GoodsCommentDetailActivity.start(activity, item.goodsId, item.id, artistId.equals(AccountManager.getUserId()));
                break;
        }
    }
}
