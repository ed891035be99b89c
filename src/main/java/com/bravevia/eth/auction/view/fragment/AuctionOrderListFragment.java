/*
 * Lists the user's auction lots for one tab, chosen by the type argument, and turns taps into
 * navigation or checkout. initView reads the type and sets the empty-list message; on tab 2 it
 * also fetches the address in use. requestData pages through the collect or my endpoint.
 * MyAuctionAdapter reports item and pay taps back through the listener methods below. onPayClick
 * reads the fetched address, and while it is missing sends the user to pick one.
 */
package com.bravevia.eth.auction.view.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.activity.PureAuctionYardActivity;
import com.bravevia.eth.auction.view.myauction.MyAuctionAdapter;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.cart.model.CartProduct;
import com.bravevia.eth.cart.model.MessageResult;
import com.bravevia.eth.cart.model.OrderSummary;
import com.bravevia.eth.cart.model.ShippingAddress;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.model2.Address;
import com.bravevia.eth.auction.bean.AuctionItemDetail;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.eth.model.Wrappers.SecondBox;
import com.bravevia.eth.pay.view.PayActivity;
import com.bravevia.eth.shopcart.model.BalanceItem;
import com.bravevia.eth.shopcart.model.CartBalance;
import com.bravevia.eth.shopcart.view.CartBalancePageActivity;
import com.bravevia.eth.user.activities.DeliverAddressManagerActivity;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.widget.SpacingItemDecoration;
import com.bravevia.web.sdk.base.AddressService;
import com.bravevia.web.sdk.base.AuctionService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuctionOrderListFragment extends BaseSwipeRecyclerFragment<AuctionItemDetail>
        implements MyAuctionAdapter.OnAuctionActionListener {

    /**
     * 1.进行中
     * 2.待支付
     * 3.已结拍
     * 4.收藏
     */
    private int type;

    private AuctionService auctionService;
    private AddressService addressService;
    /**
     * Address in use. It is only requested on tab 2 and stays null until that request succeeds.
     */
    public Address useInfo = null;

    public static Fragment newInstance(int type) {

        Fragment fragment = new AuctionOrderListFragment();
        // The tab number goes under "type". A fragment made without arguments keeps type 0, which
        // matches no tab-specific branch, so requestData calls my with 0.
        fragment.setArguments(new BundleBuilder()
                .put("type", type)
                .bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        super.initView(view);
        auctionService = ServiceFactory.createAuctionService();

        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // each tab keeps its own cached list, so a tab never first shows another tab's lots
            cacheKey = cacheKey + type;
            // Type 4, the collection tab, has no case here and keeps the default empty message;
            // only type 2 fetches an address.
            switch (type) {
                case 1:
                    emptyLayout.setNoDataContent("您没有正在参与的拍卖，去拍卖场里看看吧");
                    break;
                case 2:
                    addressService = ServiceFactory.createAddressService();
                    // The address arrives asynchronously, so a pay tap made before it returns
                    // still sees useInfo as null.
                    addressService.getUse().enqueue(new Callback<Address>() {
                        @Override
                        public void onResponse(Call<Address> call, Response<Address> response) {
                            if (response.isSuccessful()) {
                                useInfo = response.body();
                            }
                        }

                        @Override
                        public void onFailure(Call<Address> call, Throwable t) {

                        }
                    });
                    emptyLayout.setNoDataContent("您没有待支付的拍卖订单\n已支付的可以在我的订单查看");
                    break;
                case 3:
                    emptyLayout.setNoDataContent("您参与出价的拍卖结拍后就会出现在这里哟");
                    break;
            }
        }
    }

    @Override
    public final SpacingItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(5, 5, 5, 5);
    }

    @Override
    public final void requestData() {
        // A refresh sends an empty token to start from the first page; otherwise the token kept
        // from the last page continues the list.
        String pageKey = refreshing ? "" : pageData.nextPageToken;
        // The collection endpoint takes no type, while the other tabs pass their number to my.
        if (type == 4) {
            auctionService.getCollect(pageKey).enqueue(callback);
        } else {
            auctionService.my(pageKey, type).enqueue(callback);
        }
    }

    @Override
    public final BaseRecyclerAdapter<AuctionItemDetail> createAdapter() {
        // The adapter gets this fragment as its OnAuctionActionListener, along with the tab type.
        return new MyAuctionAdapter(context, this, type);
    }

    @Override
    public final void onItemClick(AuctionItemDetail item) {
        // sessionType 1 opens the auction yard and 2 the product page; any other value leaves the
        // tap without effect.
        if (item.sessionType == 1) {
            PureAuctionYardActivity.open(getContext(), item.auctionItemId, item.creatorUserId);
        } else if (item.sessionType == 2) {
            AuctionProductActivity.start(getContext(), item.auctionItemId, item.creatorUserId);
        }

    }

    @Override
    public final void onPayClick(AuctionItemDetail order) {
        if (order == null) {
            return;
        }
        try {
            // Without an address there is no checkout: the address selection screen opens instead
            // and the tap ends here.
            if (useInfo == null) {
                DeliverAddressManagerActivity.startForSelect(getContext());
                return;
            }
            // The checkout is one summary of count 1 whose amount is the bid price formatted by
            // MoneyUtils; the same formatted price becomes the cart total below.
            OrderSummary orderSummary = new OrderSummary(1, MoneyUtils.formatAmount(Long.valueOf(order.bidPrice)));
            CartProduct cartProduct = new CartProduct();
            cartProduct.cover = order.cover;
            cartProduct.id = order.goodsId;
            cartProduct.price = order.bidPrice;
            cartProduct.quantity = order.count;
            cartProduct.showDivider = true;
            cartProduct.supportReturn = false;
            cartProduct.title = order.title;
            cartProduct.saleType = GoodsType.AUCTION.code;
            cartProduct.updateTime = order.bidTime;
            MessageResult messageResult = new MessageResult();
            messageResult.message = "";
            if (useInfo == null) {
                return;
            }
            ShippingAddress currentAddress = new ShippingAddress(useInfo);

            // One balance item for the lot's creator holds the single product, with an empty
            // message.
            ArrayList<BalanceItem> items = Lists.newArrayList(new BalanceItem(orderSummary, order.creatorName, order.creatorUserId, order.creatorAvatar, Lists.newArrayList(cartProduct), messageResult));
            CartBalance cartBalance = new CartBalance(MoneyUtils.formatAmount(Long.valueOf(order.bidPrice)), items, currentAddress);
            // Auction checkout opens only while the item has no orderId; an order made but not
            // paid yet goes straight to payment.
            if (Strings.isNullOrEmpty(order.orderId)) {
                CartBalancePageActivity.startAuction(getContext(), cartBalance, order.auctionItemId);
            } else if (Strings.isNullOrEmpty(order.balanceId)) {
                // When orderId and balanceId are both set, neither branch runs and the tap does
                // nothing.
                PayActivity.start(getActivity(), order.orderId);
            }
        }catch (Exception e){

        }
    }

    @Override
    public final void onShowMessageEvent(SecondBox box) {
        // Only events with code 6 reload the list from the first page; other codes are ignored.
        if (box.code == 6) {
            startRefreshing();
        }
    }
}
