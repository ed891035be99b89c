/*
 * Drives the checkout flow end to end through the app's screens, against an EthServer started
 * before each test with the cart's buyer logged in. Tests seed the server's store directly and
 * open the cart through ShopCartTest's helpers. They move from screen to screen with follow, which
 * must come right after the tap that starts the next screen, and then read orders, points and cart
 * contents back from the store. The WeChat tests reach the pay screen through BuyerOrdersTest's
 * order list and call the payment listener by hand.
 */
package com.bravevia.eth.shopcart;

import static com.bravevia.eth.shopcart.ShopCartTest.follow;
import static com.bravevia.eth.shopcart.ShopCartTest.inCart;
import static server.AppDriver.logIn;
import static com.bravevia.eth.shopcart.ShopCartTest.openCart;
import static com.bravevia.eth.shopcart.ShopCartTest.row;
import static com.bravevia.eth.shopcart.ShopCartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bravevia.eth.R;
import com.bravevia.eth.order.BuyerOrdersTest;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.pay.sdk.PaymentManager;
import com.bravevia.eth.pay.view.PayActivity;
import com.bravevia.eth.pay.view.PaySuccessActivity;
import com.bravevia.eth.shopcart.view.CartBalancePageActivity;
import com.bravevia.eth.shopcart.view.ShopCartActivity;
import com.bravevia.eth.user.activities.DeliverAddressManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.CartData;
import server.EthServer;
import server.OrderData;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Started anew before each test and shut down after it.
     */
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        logIn(server, ShopCartTest.BUYER);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private OrderData orders() {
        // The store's order part, holding orders and addresses; reads go straight to the store,
        // not through the app.
        return server.store.part(OrderData.class);
    }

    /** A second address of the buyer's (the test's own setup). */
    private void secondAddress() {
        // The edit is made while holding the store's lock, as the server may be serving the app at
        // the same time.
        synchronized (server.store) {
            OrderData.Address a = new OrderData.Address();
            // A put under an id already present would replace that address instead of adding a
            // second one.
            a.id = "3002";
            a.userId = ShopCartTest.BUYER;
            a.username = "王五";
            a.mobile = "13900000005";
            a.provinceName = "浙江省";
            a.cityName = "杭州市";
            a.districtName = "西湖区";
            a.address = "北山街 1 号";
            orders().addresses.put(a.id, a);
        }
    }

    @Test
    public void settlingChecksOutEachSellersGoodsToTheChosenAddressWithTheRemark() throws Exception {
        // Two of goods 2005 and one of 2003, which belong to different sellers, so checkout yields
        // two orders.
        inCart(server, "2005", 2);
        inCart(server, "2003", 1);
        secondAddress();
        // The product page of 2001 is only the route to the cart; nothing is added from it.
        ShopCartActivity cart = openCart("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《采茶女》"), 5000));

        cart.findViewById(R.id.tv_settle_accounts).performClick();
        CartBalancePageActivity checkout = follow(CartBalancePageActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(checkout, "收货人：苏荷"), 5000));
        // Tapping the address row opens the address picker; picking a row returns to the same
        // checkout, which then shows the chosen receiver.
        row(checkout, "收货人：苏荷").performClick();
        DeliverAddressManagerActivity picker = follow(DeliverAddressManagerActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(picker, "王五"), 5000));
        row(picker, "王五").performClick();
        assertTrue(AppDriver.idleUntil(() -> shows(checkout, "收货人：王五"), 5000));
        // A remark box is looked up for each seller group, which also asserts that both groups
        // have one, though only the first is filled.
        List<EditText> remarks = new ArrayList<>();
        for (String title : new String[] {"《西湖晨雾》", "《采茶女》"}) {
            remarks.add(remarkAfter(checkout, title));
        }
        remarks.get(0).setText("请用木箱包装");
        checkout.findViewById(R.id.tv_submit_order).performClick();

        // Submitting leads to the buyer's order list, which must show both titles before the store
        // is read.
        BuyerOrderListActivity list = follow(BuyerOrderListActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(list, "《西湖晨雾》") && shows(list, "《采茶女》"), 5000));
        // Both orders await payment; in the list the store returns, the 2005 order comes second,
        // at index 1.
        List<OrderData.Order> unpaid = orders().list(ShopCartTest.BUYER, OrderData.BUYER, OrderData.WAIT_FOR_PAY);
        assertEquals(2, unpaid.size());
        OrderData.Order water = unpaid.get(1);
        assertEquals("《西湖晨雾》", water.lines.get(0).title);
        assertEquals(2, water.lines.get(0).quantity);
        // The remark typed in the first group lands on the 2005 order, while the chosen receiver
        // lands on both orders.
        assertEquals("请用木箱包装", water.message);
        assertEquals("王五", water.receiver);
        assertEquals("王五", unpaid.get(0).receiver);
        // Checked-out goods leave the cart, so the buyer's cart is empty afterwards.
        assertTrue(server.store.part(CartData.class).of(ShopCartTest.BUYER).isEmpty());
    }

    @Test
    public void pointsTickedAtCheckoutComeOffTheOrderAndTheBuyersBalance() throws Exception {
        // The buyer starts with 500 points, and one item priced ¥600.00 is checked out with points
        // ticked.
        CartBalancePageActivity checkout = checkoutWithPointsTicked(500);
        // Only 100 of the 500 points are used, and they take ¥1.00 off: ¥600.00 less ¥1.00 gives
        // ¥599.00.
        assertTrue(AppDriver.idleUntil(() -> shows(checkout, "已使用100积分抵扣") && shows(checkout, "合计：¥599.00"), 5000));
        checkout.findViewById(R.id.tv_submit_order).performClick();

        follow(BuyerOrderListActivity.class);
        OrderData.Order order = orders().orders.values().iterator().next();
        // Prices are in fen: 60000 is ¥600.00, realPay 59900 is ¥599.00, and the buyer keeps 500 −
        // 100 = 400 points.
        assertEquals(60000, order.price);
        assertEquals(59900, order.realPay);
        assertEquals(400, server.store.users.get(ShopCartTest.BUYER).payPoints);
    }

    @Test
    public void pointsThatTheOrderTakesWhollyLeaveTheBuyerNone() throws Exception {
        // The balance is set to exactly the 100 points the order can take, so the order uses all
        // of them.
        synchronized (server.store) {
            server.store.users.get(ShopCartTest.BUYER).payPoints = 100;
        }
        CartBalancePageActivity checkout = checkoutWithPointsTicked(100);
        assertTrue(AppDriver.idleUntil(() -> shows(checkout, "已使用100积分抵扣"), 5000));
        checkout.findViewById(R.id.tv_submit_order).performClick();
        // a second tap while the order is sent places no second order
        assertFalse(checkout.findViewById(R.id.tv_submit_order).isEnabled());

        follow(BuyerOrderListActivity.class);
        // Only one order exists, it costs ¥599.00 as before, and the balance drops from 100 to 0.
        assertEquals(1, orders().orders.size());
        assertEquals(59900, orders().orders.values().iterator().next().realPay);
        assertEquals(0, server.store.users.get(ShopCartTest.BUYER).payPoints);
    }

    @Test
    public void aBuyerWithoutAnAddressIsAskedForOneAndNoOrderIsMade() throws Exception {
        // With every address removed, the checkout has no receiver to show.
        orders().addresses.clear();
        inCart(server, "2005", 1);
        ShopCartActivity cart = openCart("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《西湖晨雾》"), 5000));
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        CartBalancePageActivity checkout = follow(CartBalancePageActivity.class);

        checkout.findViewById(R.id.tv_submit_order).performClick();
        // Lets queued work run before the toast is read.
        AppDriver.settle(300);

        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The checkout stays open and the store holds no order, so the submit went no further than
        // the address check.
        assertFalse(checkout.isFinishing());
        assertTrue(orders().orders.isEmpty());
    }

    /** This host has no WeChat client: the SDK finds none, so pay answers unpaid. */
    @Test
    public void weChatPayLeavesTheOrderUnpaidUntilTheTestMarksItPaidThenItMovesTabs() throws Exception {
        // Seeds an unpaid order for goods 2005 on the server, then opens the to-pay tab of the
        // order list.
        OrderData.Order order = BuyerOrdersTest.placeOrder(server, "2005", null);
        BuyerOrderListActivity list = BuyerOrdersTest.openOrders(BuyerOrdersTest.TO_PAY);
        PayActivity pay = payWithWeChat(list);
        // The failed WeChat attempt leaves the order unpaid and the pay screen open.
        assertEquals(OrderData.WAIT_FOR_PAY, orders().orders.get(order.id).status);
        assertFalse(pay.isFinishing());

        // Once the server reports the order paid, paying again from the list and confirming shows
        // the success screen and closes the second pay screen.
        orders().markPaid(order.id);
        BuyerOrdersTest.tap(list, "付款");
        PayActivity again = follow(PayActivity.class);
        BuyerOrdersTest.confirm();
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertTrue(again.isFinishing());
        assertTrue(AppDriver.idleUntil(() -> shows(success, "支付成功"), 5000));
        // The list refreshes, so the order leaves the to-pay tab and appears under to-ship.
        assertTrue(AppDriver.idleUntil(() -> !BuyerOrdersTest.tab(list, BuyerOrdersTest.TO_PAY).contains("《西湖晨雾》")
                && BuyerOrdersTest.tab(list, BuyerOrdersTest.TO_SHIP).contains("《西湖晨雾》"), 5000));
    }

    /** WeChat's word that it paid counts only once the server has the order paid. */
    @Test
    public void aWeChatSuccessClosesThePayScreenOnlyOnceTheServerHasTheOrderPaid() throws Exception {
        OrderData.Order order = BuyerOrdersTest.placeOrder(server, "2005", null);
        PayActivity pay = payWithWeChat(BuyerOrdersTest.openOrders(BuyerOrdersTest.TO_PAY));
        // this host has no WeChat client; the test stands in for WeChat's answer that it paid
        PaymentManager.instance.listener.onSuccess();
        // An onSuccess while the server still reports the order unpaid is shown as a failure and
        // keeps the pay screen open.
        assertTrue(AppDriver.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(pay.isFinishing());

        orders().markPaid(order.id);
        // The same callback after markPaid opens the success screen and finishes the pay screen
        // with RESULT_OK.
        PaymentManager.instance.listener.onSuccess();
        follow(PaySuccessActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(pay).getResultCode());
    }

    /** One 《西湖晨雾》 from the cart at checkout, with the buyer's points (as many as given) ticked. */
    private CartBalancePageActivity checkoutWithPointsTicked(int points) throws Exception {
        inCart(server, "2005", 1);
        ShopCartActivity cart = openCart("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《西湖晨雾》"), 5000));
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        CartBalancePageActivity checkout = follow(CartBalancePageActivity.class);
        // Waiting for the points offer with the given count also confirms the buyer's balance
        // before the box is ticked.
        assertTrue(AppDriver.idleUntil(() -> shows(checkout, "使用积分抵扣（可用" + points + "积分）"), 5000));
        // Ticks the points box; callers then wait for the deduction line.
        checkout.findViewById(R.id.tv_use_point).performClick();
        return checkout;
    }

    /** Pays the listed unpaid order with WeChat, which this host lacks, and returns the pay screen. */
    private static PayActivity payWithWeChat(BuyerOrderListActivity list) {
        // The to-pay tab lists a pay button only once the order has loaded.
        assertTrue(AppDriver.idleUntil(() -> BuyerOrdersTest.tab(list, BuyerOrdersTest.TO_PAY).contains("付款"), 5000));
        BuyerOrdersTest.tap(list, "付款");
        PayActivity pay = follow(PayActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(pay, "微信支付"), 5000));
        // the screen asks whether the order is paid; the order is marked paid only once it has answered
        assertTrue(AppDriver.idleUntilAnswered(5000));
        BuyerOrdersTest.tap(pay, "微信支付");
        // With no WeChat client on this host, the app shows this toast and the pay screen stays
        // open.
        assertTrue(AppDriver.idleUntil(() -> "请安装或升级微信客户端".equals(ShadowToast.getTextOfLatestToast()), 5000));
        return pay;
    }

    /** The remark box of the seller group that lists the goods. */
    private static EditText remarkAfter(CartBalancePageActivity checkout, String title) {
        android.support.v7.widget.RecyclerView list = checkout.findViewById(R.id.recyclerView);
        boolean seen = false;
        // Only laid-out children are walked, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View child = list.getChildAt(i);
            // seen turns true at the row holding the title and stays true, so the first remark box
            // from that row on is returned; a box in an earlier group is passed over.
            seen |= row(checkout, title) == child;
            EditText box = child.findViewById(R.id.et_message);
            if (seen && box != null) return box;
        }
        // Either the title is not listed or no row from it on has a remark box; the message
        // carries every text on the screen to show which.
        throw new AssertionError("no remark box after " + title + " in " + AppDriver.texts(checkout));
    }
}
