/*
 * Checkout screen for buying a single auction item. start passes the auction and the seller as
 * extras. initParams builds a CartBalance with one group and the step price as the total. initData
 * loads the user's default address, then the goods detail, then renders the list. The address row
 * can be swapped through an activity result or an event, and submit places the order through
 * OrderService.
 */
package com.bravevia.eth.shopcart.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.auction.bean.AuctionDetail;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.model.profile.AuthorInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.entity.cart.CartBalanceRequest;
import com.bravevia.eth.model.entity.cart.CartItemRequest;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.shopcart.adapter.viewbinder.BalanceCraftViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.BalanceOrderViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.LeaveMessageViewBinder;
import com.bravevia.eth.shopcart.adapter.viewbinder.ReceiveAddressViewBinder;
import com.bravevia.eth.shopcart.model.BalanceItem;
import com.bravevia.eth.shopcart.model.CartBalance;
import com.bravevia.eth.cart.model.CartProduct;
import com.bravevia.eth.cart.model.MessageResult;
import com.bravevia.eth.cart.model.ShippingAddress;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.user.activities.DeliverAddressManagerActivity;
import com.bravevia.eth.util.ErrorMessageParser;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.AddressService;
import com.bravevia.web.sdk.base.OrderService;
import com.bravevia.web.sdk.base.ShopService;
import com.bravevia.web.sdk.base.UserService;

import java.io.IOException;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拍卖下单
 */
public class CartBalanceAuctionPageActivity extends BaseActivity {
    /**
     * All four services are created in setupViews, so no request can run before it.
     */
    private ShopService shopService;
    OrderService orderService;
    private AddressService addressService;
    private UserService userService;
    private LinearLayout contentLayout;
    private EmptyLayout emptyLayout;
    CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    TextView priceView;
    private TextView submitView;
    MultiTypeAdapter adapter;

    Context context;
    /**
     * Backing list for the adapter. It is cleared and refilled by initData and patched in place
     * when the address changes.
     */
    @VisibleForTesting
    Items items;
    /**
     * Shared checkout state: initParams creates it, the address paths set its address, and submit
     * reads it.
     */
    CartBalance balance;
    private AuctionDetail auctionItem;
    private AuthorInfo auctionUser;

    /**
     * Raw default address from the server; balance.address holds the converted ShippingAddress
     * form.
     */
    private Address address;

    /**
     * The extra keys must match the ones read in initParams.
     */
    public static void start(Context context, AuctionDetail auctionItem, AuthorInfo auctionUser) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(CartBalanceAuctionPageActivity.class)
                .putExtra("FIELD_AUCTION_ITEM", auctionItem)
                .putExtra("FIELD_USER", auctionUser)
                .intent);
    }


    @Override
    public final boolean initParams(Bundle bundle) {
        balance = new CartBalance();
        // Both extras are required; each is dereferenced a few lines below.
        auctionItem = (AuctionDetail) getIntent().getSerializableExtra("FIELD_AUCTION_ITEM");
        auctionUser = (AuthorInfo) getIntent().getSerializableExtra("FIELD_USER");

        //初始化组装数据
        List<BalanceItem> balanceItems = Lists.newArrayList();
        BalanceItem balanceItem = new BalanceItem();

        // The message starts as an empty string, so submit can read remark.message without a null
        // check.
        MessageResult result = new MessageResult();
        result.message = "";
        balanceItem.remark = result;
        balanceItem.userId = auctionUser.avatar;
        balanceItem.userName = auctionUser.username;
        balanceItem.userPhone = auctionUser.uid;
        balanceItem.auctionId = auctionItem.id;
        // Exactly one group is built, which is why later code reads balance.items.get(0).
        balanceItems.add(balanceItem);

        balance.items = balanceItems;

        // The total is the auction's step price formatted by MoneyUtils. It is fixed here and only
        // shown once the goods load.
        balance.totalPrice = MoneyUtils.formatAmount(Long.valueOf(auctionItem.stepPrice));
        return super.initParams(bundle);
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        contentLayout = findViewById(R.id.content);
        titleBar = findViewById(R.id.title_layout);
        emptyLayout = findViewById(R.id.error_layout);
        recyclerView = findViewById(R.id.recyclerView);
        priceView = findViewById(R.id.tv_price);
        submitView = findViewById(R.id.tv_submit_order);


        emptyLayout.requestFocus();

        // Kept so the submit callback can start the order list from this activity.
        context = this;
        orderService = ServiceFactory.createOrderService();
        userService = ServiceFactory.createUserService();
        shopService = ServiceFactory.createShopService();
        addressService = ServiceFactory.createAddressService();
        titleBar.setBackgroundResource(R.drawable.shape_gradient);
        titleBar.getCenterTextView().setText(R.string.title_confirm_order);
        titleBar.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        adapter = new MultiTypeAdapter();
        // Tapping the address row opens the address manager for selection. onActivityResult and
        // onShowMessageEvent are the paths that put a new address into the list.
        adapter.register(ShippingAddress.class, new ReceiveAddressViewBinder(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                DeliverAddressManagerActivity.startForSelect(CartBalanceAuctionPageActivity.this);

            }
        }));
        // Each class that buildItems emits (ShippingAddress, BalanceItem, CartProduct,
        // MessageResult) has a binder registered here.
        adapter.register(BalanceItem.class, new BalanceCraftViewBinder());
        adapter.register(CartProduct.class, new BalanceOrderViewBinder());
        adapter.register(MessageResult.class, new LeaveMessageViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CartBalanceItemDecoration());
        recyclerView.setAdapter(adapter);
        // Stays empty until both requests in initData succeed.
        items = new Items();
        KeyboardUtil.hideKeyboard(CartBalanceAuctionPageActivity.this.getCurrentFocus());

    }

    @OnClick(R.id.tv_submit_order)
    void submit() {
        //获取收货地址id
        String shippingId = balance.address == null ? null : balance.address.addressId;
        // Ordering is blocked until an address exists; balance.address is first set only when the
        // default-address request succeeds.
        if (Strings.isNullOrEmpty(shippingId)) {
            ToastUtils.showLong(R.string.text_empty_address);
            return;
        }

        //组装请求数据
        List<CartBalanceRequest> curityGoods = Lists.newArrayList();
        for (BalanceItem goods : balance.items) {
            List<CartItemRequest> items = Lists.newArrayList();
            // goods.goods stays null until the goods detail request succeeds, so this loop relies
            // on that load having finished.
            for (CartProduct product : goods.goods) {
                CartItemRequest item = new CartItemRequest(product.id, product.quantity, product.updateTime);
                items.add(item);
            }
            curityGoods.add(new CartBalanceRequest(shippingId, items, "", GoodsType.AUCTION.code, auctionItem.id, 0));
        }

        // The order is placed from the auction id, the first group's remark and the address id.
        // balance.items only ever holds the single group built in initParams. Submit stays
        // disabled until the answer comes back.
        submitView.setEnabled(false);
        orderService.add(auctionItem.id, balance.items.get(0).remark.message, balance.address.addressId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Re-enabled on every outcome so the user can retry after an error.
                submitView.setEnabled(true);
                if (response.isSuccessful()) {
                    // Posts a FirstBox with code 6 to EventBus subscribers, then opens the unpaid
                    // order list and closes this screen.
                    EventBus.getDefault().post(new Wrappers.FirstBox(6, null));
                    BuyerOrderListActivity.startWaitForPay(context);
                    finish();
                } else {
                    // Reading the error body can throw IOException; in that case a generic failure
                    // toast is shown instead of the parsed message.
                    try {
                        ToastUtils.showLong(ErrorMessageParser.parse(response.errorBody().string()));
                    } catch (IOException e) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                submitView.setEnabled(true);
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cart_balance_page_auction;
    }

    @Override
    public final void initData() {

        // Two chained requests: the goods are fetched only after the address succeeds. If either
        // request fails, the list stays empty and no message is shown.
        addressService.getUse().enqueue(new Callback<Address>() {
            @Override
            public void onResponse(Call<Address> call, Response<Address> response) {
                if (response.isSuccessful()) {
                    address = response.body();
                    balance.address = toAddressItem(address);

                    //获取对应的商品集合
                    shopService.getEthGoodsDetail(auctionItem.goodsId).enqueue(new Callback<Goods>() {
                        @Override
                        public void onResponse(Call<Goods> call, Response<Goods> response) {
                            if (response.isSuccessful()) {
                                Goods curity = response.body();
                                // Fills the single group created in initParams.
                                BalanceItem balanceItem = balance.items.get(0);
                                CartProduct product = new CartProduct();
                                product.cover = curity.goodsImg;
                                product.id = curity.goodsId;
                                product.price = auctionItem.stepPrice;
                                // The product is always one unit at the step price; its updateTime
                                // is now, which submit sends back as the item's updateTime.
                                product.quantity = 1;
                                product.saleType = GoodsType.AUCTION.code;
                                product.showDivider = false;
                                product.supportReturn = false;
                                product.title = curity.goodsName;
                                product.updateTime = System.currentTimeMillis();

                                balanceItem.goods = Lists.newArrayList(product);

                                // The string is run through Html.fromHtml, so any markup in the
                                // resource is applied to the total.
                                priceView.setText(Html.fromHtml(getString(R.string.text_balance_total_price, balance.totalPrice)));
                                List<Object> balanceItems = buildItems(balance);
                                titleBar.requestFocus();
                                // Refills the existing list object rather than replacing it, so
                                // later in-place address swaps act on the same list the adapter
                                // holds.
                                items.clear();
                                items.addAll(balanceItems);
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<Goods> call, Throwable t) {
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<Address> call, Throwable t) {

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is handled; super still sees every result.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Address result = (Address) data.getSerializableExtra("result");
            if (result != null) {

                balance.address = toAddressItem(result);
                // Replaces every ShippingAddress row in place. buildItems puts one at index 0; if
                // the list has not loaded yet, only balance.address changes.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof ShippingAddress) {
                        items.set(i, balance.address);
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flattens the balance into adapter rows: the address, then for each group its header, its
     * products and its remark. For one group with one product this gives four rows: [address,
     * group, product, remark].
     */
    public static List<Object> buildItems(CartBalance balance) {
        List<Object> balanceItems = Lists.newArrayList();
        balanceItems.add(balance.address);
        for (BalanceItem balanceItem : balance.items) {
            balanceItems.add(balanceItem);
            if (balanceItem.goods.size() > 0) {
                // Clears the divider on the last product so no line is drawn between it and the
                // remark; an empty goods list is skipped by the size check.
                balanceItem.goods.get(balanceItem.goods.size() - 1).showDivider = false;
            }
            balanceItems.addAll(balanceItem.goods);
            balanceItems.add(balanceItem.remark);
        }
        return balanceItems;
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox event) {
        // Code 19 carries an Address payload. A wrong payload type throws ClassCastException,
        // which is caught and printed, leaving the list unchanged.
        if (event.code == 19) {
            try {
                Address param = (Address) event.payload;

                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object != null && object instanceof ShippingAddress) {
                        ShippingAddress addressConversion = toAddressItem(param);
                        // balance.address is only updated when an address row exists in the list.
                        balance.address = addressConversion;
                        items.set(i, addressConversion);
                    }
                }
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Converts a server Address into the ShippingAddress row type that the adapter binds.
     */
    private static ShippingAddress toAddressItem(Address address) {
        ShippingAddress item = new ShippingAddress(address);
        return item;
    }
}
