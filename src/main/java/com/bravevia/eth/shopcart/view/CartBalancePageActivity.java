/*
 * Shows the order-confirmation screen for a CartBalance passed in the launching Intent, lets the
 * buyer change the shipping address and spend points, and submits one CartBalanceRequest per
 * BalanceItem. start or startAuction puts the balance in the Intent. initViews wires the adapter
 * and the two point toggles, and loadData fetches the user's points and flattens the balance into
 * rows. A point toggle fills pointsUsed and deductionMap, and submit reads deductionMap when it
 * builds each request. A new address arrives either through onActivityResult or through an event
 * with code 19.
 */
package com.bravevia.eth.shopcart.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.cart.model.CartProduct;
import com.bravevia.eth.cart.model.MessageResult;
import com.bravevia.eth.cart.model.OrderSummary;
import com.bravevia.eth.cart.model.ShippingAddress;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.model.profile.UserPoints;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.model.entity.cart.CartBalanceRequest;
import com.bravevia.eth.model.entity.cart.CartItemRequest;
import com.bravevia.eth.shopcart.adapter.viewbinder.BalanceCraftViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.BalanceOrderViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.BalanceSubtotalViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.LeaveMessageViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.ReceiveAddressViewBinder;
import com.bravevia.eth.shopcart.model.BalanceItem;
import com.bravevia.eth.shopcart.model.CartBalance;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.user.activities.DeliverAddressManagerActivity;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.OrderService;
import com.bravevia.web.sdk.base.UserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartBalancePageActivity extends BaseActivity {

    MultiTypeAdapter adapter;
    Context context;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_use_point)
    TextView tvUsePoint;
    /**
     * Backing list handed to the adapter. loadData clears and refills it, and onActivityResult
     * appends to it.
     */
    @VisibleForTesting
    Items items;
    /**
     * Read from the Intent in initViews. When isAuction is true, submit uses the
     * CartBalanceRequest form that also carries auctionItemId.
     */
    private boolean isAuction = false;
    private String auctionItemId = "";
    /**
     * Both tvUsePoint and ivChoose flip this one flag, so tapping either label or checkbox toggles
     * the same state.
     */
    boolean pointsChecked = false;
    OrderService orderService;
    /**
     * Read from the CART_BALANCE extra in loadData. submit reads its address, items and
     * totalPrice, and the code-19 event replaces its address.
     */
    CartBalance cartBalance;

    /**
     * Null until the points request in loadData succeeds. While it is null, checking the points
     * box changes no price or text.
     */
    private UserPoints userPoints = null;
    /**
     * Points to deduct for each BalanceItem, keyed by its userPhone. Unchecking points sets it to
     * null, and submit then sends 0 for every group.
     */
    private Map<String, Integer> deductionMap;
    int pointsUsed = 0;
    private UserService userService;

    /**
     * Opens the screen for a normal checkout. The balance travels as a serializable extra, and
     * AUCTION is false so submit builds non-auction requests.
     */
    public static void start(Context context, CartBalance cartBalance) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.context = context;
        context.startActivity(intentBuilder
                .setClass(CartBalancePageActivity.class)
                .putExtra("CART_BALANCE", cartBalance)
                .putExtra("AUCTION", false)
                .intent);
    }

    /**
     * Opens the screen for an auction checkout. AUCTION is true and auctionId is carried along for
     * submit.
     */
    public static void startAuction(Context context, CartBalance cartBalance, String auctionId) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.context = context;
        context.startActivity(intentBuilder
                .setClass(CartBalancePageActivity.class)
                .putExtra("CART_BALANCE", cartBalance)
                .putExtra("AUCTION", true)
                .putExtra("AUCTION_ITEM_ID", auctionId)
                .intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cart_balance_page;
    }

    /**
     * Sets up what the later calls depend on: the services used by loadData and submit, the
     * adapter with one binder per row type, and the two point toggles.
     */
    @Override
    public final void initViews() {
        super.initViews();
        errorLayout.requestFocus();
        context = this;
        isAuction = getIntent().getBooleanExtra("AUCTION", false);
        if (isAuction) {
            auctionItemId = getIntent().getStringExtra("AUCTION_ITEM_ID");
        }
        orderService = ServiceFactory.createOrderService();
        userService = ServiceFactory.createUserService();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_confirm_order);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        adapter = new MultiTypeAdapter();
        // Tapping the address row opens the address manager in select mode. The chosen address
        // comes back through onActivityResult or the code-19 event.
        adapter.register(ShippingAddress.class, new ReceiveAddressViewBinder(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DeliverAddressManagerActivity.startForSelect(CartBalancePageActivity.this);
            }
        }));
        adapter.register(BalanceItem.class, new BalanceCraftViewBinder());
        adapter.register(CartProduct.class, new BalanceOrderViewBinder());
        adapter.register(MessageResult.class, new LeaveMessageViewBinder());
        adapter.register(OrderSummary.class, new BalanceSubtotalViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CartBalanceItemDecoration());
        recyclerView.setAdapter(adapter);
        // loadData calls items.clear(), so it relies on this list already existing.
        items = new Items();
        KeyboardUtil.hideKeyboard(getCurrentFocus());

        // Flips the points flag and works out the total again. The flag and checkbox change first,
        // so they flip even when no balance or price is present and the total stays unchanged.
        tvUsePoint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pointsChecked = !pointsChecked;
                ivChoose.setSelected(pointsChecked);

                if (cartBalance == null || Strings.isNullOrEmpty(cartBalance.totalPrice)) {
                    return;
                }

                try {
                    // parseAmountToCents turns the price string into cents. Longs.tryParse returns
                    // null instead of throwing for text that isn't a number.
                    Long totalPrice = Longs.tryParse(MoneyUtils.parseAmountToCents(cartBalance.totalPrice));

                    if (pointsChecked) {
                        // If the points balance hasn't loaded or the price didn't parse, checking
                        // the box changes only the checkbox.
                        if (totalPrice != null && userPoints != null) {
                            int payPoints = userPoints != null ? userPoints.payPoints : 0;

                            deductionMap = new HashMap<>();

                            int pointsTotal = 0;

                            // Walks the groups in order while points remain. Each product priced
                            // 1000 or more adds quantity × 100 to its group's deduction; cheaper
                            // products add nothing. The group that takes the balance to zero or
                            // below gets only what was left, and later groups get no entry.
                            // Example: 250 points; group A has one product at 1500 with quantity
                            // 2, and group B has one at 2000 with quantity 1. A deducts 200,
                            // leaving 50, and stores 200. B deducts 100, leaving -50, and stores
                            // -50 + 100 = 50.
                            for (BalanceItem item : cartBalance.items) {
                                if (payPoints > 0) {
                                    int pointsDeducts = 0;
                                    for (CartProduct product : item.goods) {
                                        if (product.price >= 1000) {
                                            pointsDeducts += product.quantity * 100;
                                            pointsTotal += product.quantity * 100;
                                        }
                                    }
                                    payPoints -= pointsDeducts;
                                    if (payPoints > 0) {
                                        deductionMap.put(item.userPhone, pointsDeducts);
                                    } else {
                                        deductionMap.put(item.userPhone, payPoints + pointsDeducts);
                                    }
                                }
                            }

                            // pointsTotal includes the full deduction of the group that crossed
                            // the balance, so it is capped at payPoints. In the example above
                            // pointsTotal is 300 and pointsUsed becomes 250.
                            pointsUsed = userPoints != null && pointsTotal > userPoints.payPoints ? userPoints.payPoints : pointsTotal;
                            // One point takes one cent off the total: 250 points on 10000 cents
                            // gives 9750.
                            totalPrice -= pointsUsed;
                            tvUsePoint.setText(context.getString(R.string.text_order_user_points_used, pointsUsed));
                            setTotalPrice(MoneyUtils.formatAmount(totalPrice));
                        }
                    } else {
                        // Unchecking clears both the points used and the per-group map, so submit
                        // sends 0 points, and the shown total goes back to the balance's price.
                        pointsUsed = 0;
                        deductionMap = null;
                        tvUsePoint.setText(context.getString(R.string.text_order_user_points, userPoints.payPoints));
                        setTotalPrice(MoneyUtils.formatAmount(totalPrice));
                    }
                } catch (Exception e) {
                    // Any exception is printed and dropped. The flag and checkbox keep their new
                    // state.
                    e.printStackTrace();
                }
            }
        });

        // Same handling as the tvUsePoint listener, so the checkbox and its label behave alike. A
        // change to one listener needs the same change in the other.
        ivChoose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pointsChecked = !pointsChecked;
                ivChoose.setSelected(pointsChecked);

                if (cartBalance == null || Strings.isNullOrEmpty(cartBalance.totalPrice)) {
                    return;
                }

                try {
                    Long totalPrice = Longs.tryParse(MoneyUtils.parseAmountToCents(cartBalance.totalPrice));

                    if (pointsChecked) {
                        if (totalPrice != null && userPoints != null) {
                            int payPoints = userPoints != null ? userPoints.payPoints : 0;

                            deductionMap = new HashMap<>();

                            int pointsTotal = 0;

                            for (BalanceItem item : cartBalance.items) {
                                if (payPoints > 0) {
                                    int pointsDeducts = 0;
                                    for (CartProduct product : item.goods) {
                                        if (product.price >= 1000) {
                                            pointsDeducts += product.quantity * 100;
                                            pointsTotal += product.quantity * 100;
                                        }
                                    }
                                    payPoints -= pointsDeducts;
                                    if (payPoints > 0) {
                                        deductionMap.put(item.userPhone, pointsDeducts);
                                    } else {
                                        deductionMap.put(item.userPhone, payPoints + pointsDeducts);
                                    }
                                }
                            }

                            pointsUsed = userPoints != null && pointsTotal > userPoints.payPoints ? userPoints.payPoints : pointsTotal;
                            totalPrice -= pointsUsed;
                            tvUsePoint.setText(context.getString(R.string.text_order_user_points_used, pointsUsed));
                            setTotalPrice(MoneyUtils.formatAmount(totalPrice));
                        }
                    } else {
                        pointsUsed = 0;
                        deductionMap = null;
                        tvUsePoint.setText(context.getString(R.string.text_order_user_points, userPoints.payPoints));
                        setTotalPrice(MoneyUtils.formatAmount(totalPrice));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets userPoints so the point toggles do nothing until the new response arrives, then
     * builds the rows from the Intent's balance.
     */
    @Override
    public final void loadData() {

        userPoints = null;
        // The points request runs asynchronously, and the rows below are built without waiting for
        // it. A failed or unsuccessful response leaves userPoints null and the label unchanged.
        userService.getApiUserPoints().enqueue(new Callback<UserPoints>() {
            @Override
            public void onResponse(Call<UserPoints> call, Response<UserPoints> response) {
                if (response.isSuccessful()) {
                    userPoints = response.body();
                    tvUsePoint.setText(context.getString(R.string.text_order_user_points, userPoints.payPoints));
                }
            }

            @Override
            public void onFailure(Call<UserPoints> call, Throwable t) {

            }
        });

        //处理Intent传递过来的数据
        cartBalance = (CartBalance) getIntent().getSerializableExtra("CART_BALANCE");
        // The first total shown is the balance's price string as given. After a toggle, the total
        // comes from MoneyUtils.formatAmount instead.
        setTotalPrice(cartBalance.totalPrice);

        CartBalance cartBalance1 = cartBalance;
        List<Object> list = Lists.newArrayList();
        list.add(cartBalance1.address);
        // Rows go in this order: the address first, then for each group its BalanceItem header,
        // its products, its remark and its seller entry.
        for (BalanceItem item : cartBalance1.items) {
            list.add(item);
            if (item.goods.size() > 0) {
                // The last product in each group hides its divider. The size check skips groups
                // with no products, where get(-1) would throw.
                item.goods.get(item.goods.size() - 1).showDivider = false;
            }
            list.addAll(item.goods);
            list.add(item.remark);
            list.add(item.seller);
        }
        titleLayout.requestFocus();
        // Clearing before adding keeps rows from doubling if loadData runs again.
        items.clear();
        items.addAll(list);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void setTotalPrice(String totalPrice) {
        // The string resource is read as HTML, so its markup styles the amount around the passed
        // text.
        tvPrice.setText(Html.fromHtml(getString(R.string.text_balance_total_price, totalPrice)));
    }

    /**
     * Checks the address and the balance's own total, then disables the button and sends all
     * groups in one call.
     */
    @OnClick(R.id.tv_submit_order)
    void submit() {
        // cartBalance.address is what the code-19 event updates. A null or empty id stops
        // submission with a toast.
        String addressId = cartBalance.address.addressId;
        if (Strings.isNullOrEmpty(addressId)) {
            ToastUtils.showLong(R.string.text_empty_address);
            return;
        }

        // The check uses the balance's total before any points are deducted. A price that doesn't
        // parse, or is zero or below, stops submission.
        Long totalPrice = Longs.tryParse(MoneyUtils.parseAmountToCents(cartBalance.totalPrice));

        if (totalPrice == null || totalPrice <= 0) {
            ToastUtils.showLong("订单价格不能为空或者低于0元");
            return;
        }

        // Showing the wheel and disabling submit keep a second tap from sending the order again
        // while the request is pending. Both callbacks undo them.
        progressWheel.setVisibility(View.VISIBLE);
        tvSubmitOrder.setEnabled(false);
        List<CartBalanceRequest> cartBalanceRequests = Lists.newArrayList();
        for (BalanceItem cartBalanceItem : cartBalance.items) {
            int points = 0;
            // A group that has no entry in deductionMap, or any group when points are off, sends 0
            // points.
            if (null != deductionMap && deductionMap.containsKey(cartBalanceItem.userPhone)) {
                points = deductionMap.get(cartBalanceItem.userPhone);
            }

            List<CartItemRequest> cartItemRequests = Lists.newArrayList();
            for (CartProduct product : cartBalanceItem.goods) {
                // Each product is sent with its id, quantity and updateTime.
                cartItemRequests.add(new CartItemRequest(product.id, product.quantity, product.updateTime));
            }

            if (isAuction) {
                // Auction requests also carry GoodsType.AUCTION.code and auctionItemId. Both kinds
                // send the group's remark as the third argument.
                cartBalanceRequests.add(new CartBalanceRequest(addressId, cartItemRequests, cartBalanceItem.remark.message, GoodsType.AUCTION.code, auctionItemId, points));
            } else {
                cartBalanceRequests.add(new CartBalanceRequest(addressId, cartItemRequests, cartBalanceItem.remark.message, points));
            }
        }

        // Lists.newArrayList makes a copy of the request list, and that copy is what gets passed.
        orderService.add(Lists.newArrayList(cartBalanceRequests)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The wheel is hidden on every outcome. An unsuccessful response hides it and
                // re-enables submit; the screen stays open.
                progressWheel.setVisibility(View.GONE);
                tvSubmitOrder.setEnabled(true);
                if (response.isSuccessful()) {
                    // On success, an event with code 6 goes out on the default EventBus,
                    // BuyerOrderListActivity opens through startWaitForPay, and this screen
                    // closes.
                    EventBus.getDefault().post(new Wrappers.FirstBox(6, null));
                    BuyerOrderListActivity.startWaitForPay(context);
                    finish();
                }
            }


            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure only resets the wheel and the button. The user sees no
                // message.
                progressWheel.setVisibility(View.GONE);
                tvSubmitOrder.setEnabled(true);
            }
        });
    }

    /**
     * Acts only on request code 100 with RESULT_OK. A non-null Address in the result extra is
     * wrapped in a new ShippingAddress row and appended to the end of the list.
     * cartBalance.address isn't touched here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            Address address = (Address) data.getSerializableExtra("result");
            if (address != null) {
                items.add(new ShippingAddress(address));
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Code 19 carries the chosen Address as its payload. Each ShippingAddress row in the adapter
     * is overwritten with it in place and is also stored as cartBalance.address, which submit
     * reads.
     */
    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox thirdBox) {
        int type = thirdBox.code;
        if (type == 19) {
            try {
                Address address = (Address) thirdBox.payload;
                for (Object obj : adapter.getItems()) {
                    if (obj != null && obj instanceof ShippingAddress) {
                        ShippingAddress shippingAddress = (ShippingAddress) obj;
                        // 将地址详情汇总在一起
                        shippingAddress.address = address.provinceName + address.cityName + address.districtName + address.address;
                        shippingAddress.addressId = address.id;
                        shippingAddress.location = address.cityName;
                        shippingAddress.mobile = address.mobile;
                        shippingAddress.status = address.status;
                        shippingAddress.userName = address.username;
                        cartBalance.address = shippingAddress;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A payload that isn't an Address fails the cast before the loop. The error is
                // printed, and no rows change.
                e.printStackTrace();
            }
        }
    }
}
