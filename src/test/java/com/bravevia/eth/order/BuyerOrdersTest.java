/*
 * Tests the buyer's order list and order detail screens against a local test server. Orders are
 * written straight into the server's store rather than made through checkout. The static helpers
 * here place, pay and ship orders, open the list on a status tab, read a tab's texts, tap views by
 * their text and confirm alert dialogs; RatingTest and RefundTest import them too. Each test logs
 * in as BUYER, seeds orders, drives the UI by tapping visible text, and then checks both the
 * screen and the order state kept in the store.
 */
package com.bravevia.eth.order;

import static com.bravevia.eth.shopcart.ShopCartTest.follow;
import static server.AppDriver.logIn;
import static com.bravevia.eth.shopcart.ShopCartTest.row;
import static com.bravevia.eth.shopcart.ShopCartTest.shows;
import static com.bravevia.eth.shopcart.ShopCartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.BuyerOrderDetailActivity;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.AppDriver;
import server.EthServer;
import server.OrderData;
import server.ShopData;
import server.Store;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class BuyerOrdersTest {
    /**
     * The user id used for login and as the buyer of every order placed through placeOrder.
     */
    public static final String BUYER = "11";
    /**
     * Values passed as the OrderStatus extra and matched against each tab fragment's
     * BUNDLE_KEY_REQUEST_STATUS argument. ALL is the tab that lists every order.
     */
    public static final int ALL = -2, TO_PAY = 1, TO_SHIP = 3, TO_RECEIVE = 4, TO_RATE = 5;
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        logIn(server, BUYER);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** An unpaid order of the buyer's for the goods, made as checkout makes it (the test's own setup). */
    public static OrderData.Order placeOrder(EthServer server, String goodsId, String remark) throws Exception {
        // The write happens inside a lock on the store, the same lock the other tests take around
        // their direct store writes.
        synchronized (server.store) {
            Store.User buyer = server.store.users.get(BUYER);
            // One unit of the goods is ordered for the id "3001". The two zeros are the points and
            // goods-type slots that the step-payment test fills with 100 and a GoodsType code. The
            // order comes back unpaid, as the WAIT_FOR_PAY check below confirms.
            return server.store.part(OrderData.class).place(buyer, "3001",
                    Collections.singletonMap(goodsId, 1), remark, 0, 0, "");
        }
    }

    /** A paid order the seller has shipped (both set by the test in the stand-in). */
    public static OrderData.Order shippedOrder(EthServer server, String goodsId) throws Exception {
        OrderData.Order order = placeOrder(server, goodsId, null);
        OrderData data = server.store.part(OrderData.class);
        // It is paid first and then shipped. That leaves the order under TO_RECEIVE with the
        // courier code and parcel number that the tracking test expects in its URL.
        data.markPaid(order.id);
        data.ship(order.id, "shunfeng", "顺丰速运", "SF1001");
        return order;
    }

    /** The buyer's orders opened on a tab, as the Me tab's order rows open them. */
    public static BuyerOrderListActivity openOrders(int status) {
        // The status extra picks the starting tab. The tests still read other tabs, such as ALL,
        // through tab() while TO_PAY is selected.
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), BuyerOrderListActivity.class)
                .putExtra("OrderStatus", status));
    }

    /** The texts of the tab listing that status. */
    public static List<String> tab(BuyerOrderListActivity list, int status) {
        // Fragments that have no arguments or no view yet are skipped. When no tab matches, an
        // empty list is returned instead of failing, so callers can keep polling with idleUntil.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("BUNDLE_KEY_REQUEST_STATUS") == status
                    && f.getView() != null) {
                return texts(f.getView());
            }
        }
        return Collections.emptyList();
    }

    /** Taps the visible view that shows exactly the text (or its row), then lets the tap's work run. */
    public static void tap(View root, String text) {
        tap(root, text, 0);
    }

    /** Taps the n-th (from 0) visible view that shows exactly the text. */
    public static void tap(View root, String text, int n) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        // n counts from 0, so fewer than n + 1 matches fails. The failure message lists every text
        // under the root to help find the cause.
        if (found.size() <= n) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        View view = found.get(n);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Gives the click's posted work 50 ms to run before the caller checks the outcome.
        AppDriver.settle(50);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first in child order, so the n in tap() follows layout order. Subtrees that
     * are not visible are skipped whole. Only an exact text match counts: "评价" does not match
     * "查看评价".
     */
    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** Confirms the alert dialog the app shows, once it shows: some show what a screen loads. */
    public static void confirm() {
        // The dialog may show only after a request ends, so the test waits up to 5000 ms before
        // clicking the positive button of the latest dialog.
        assertTrue(AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the order as the store keeps it, to check state that the UI changed.
     */
    private OrderData.Order stored(String id) {
        return server.store.part(OrderData.class).orders.get(id);
    }

    @Test
    public void anUnpaidOrderShowsUnderToPayAndAllAndItsDetailShowsTheRemark() throws Exception {
        OrderData.Order order = placeOrder(server, "2005", "请用木箱包装");
        BuyerOrderListActivity list = openOrders(TO_PAY);

        // The same order must appear on both the TO_PAY tab and the ALL tab.
        assertTrue(AppDriver.idleUntil(() -> tab(list, TO_PAY).contains("《西湖晨雾》")
                && tab(list, ALL).contains("《西湖晨雾》"), 5000));
        assertTrue(tab(list, TO_PAY).toString(), tab(list, TO_PAY).contains("付款"));
        // an unpaid order has nothing to refund yet
        assertFalse(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("申请退款"));
        row(list, "《西湖晨雾》").performClick();
        BuyerOrderDetailActivity detail = follow(BuyerOrderDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(detail, "请用木箱包装"), 5000));
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).toString().contains("平江路 88 号"));
        // Opening the detail must leave the stored status unpaid.
        assertEquals(OrderData.WAIT_FOR_PAY, stored(order.id).status);
    }

    @Test
    public void aPartlyPaidStepOrderBoughtWithPointsLeavesItsRealPayLessThePaidPartToPay() throws Exception {
        // The order is placed and its payment fields are changed inside one lock on the store.
        synchronized (server.store) {
            // 600.00 of goods, 1.00 of it paid in points, then 300.00 paid of the step payment
            OrderData.Order order = server.store.part(OrderData.class).place(server.store.users.get(BUYER), "3001",
                    Collections.singletonMap("2005", 1), null, 100, GoodsType.DAHUO.code, "");
            order.payType = PayType.STEP.code;
            // 30000 cents is the ¥300.00 the detail shows as paid. 60000 − 100 − 30000 = 29900
            // cents gives the ¥299.00 still due on both the list and the detail.
            order.paid = 30000;
        }
        BuyerOrderListActivity list = openOrders(TO_PAY);
        assertTrue(AppDriver.idleUntil(() -> tab(list, TO_PAY).contains("《西湖晨雾》"), 5000));
        assertTrue(tab(list, TO_PAY).toString(), tab(list, TO_PAY).contains("待付：¥299.00"));

        row(list, "《西湖晨雾》").performClick();
        BuyerOrderDetailActivity detail = follow(BuyerOrderDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(detail, "已付：¥300.00"), 5000));
        assertTrue(AppDriver.texts(detail).toString(), shows(detail, "待付：¥299.00"));
    }

    @Test
    public void cancellingAnUnpaidOrderInItsDetailTakesItOffToPay() throws Exception {
        OrderData.Order order = placeOrder(server, "2005", null);
        BuyerOrderListActivity list = openOrders(TO_PAY);
        assertTrue(AppDriver.idleUntil(() -> tab(list, TO_PAY).contains("《西湖晨雾》"), 5000));
        row(list, "《西湖晨雾》").performClick();
        BuyerOrderDetailActivity detail = follow(BuyerOrderDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(detail, "取消订单"), 5000));

        tap(detail, "取消订单");
        confirm();

        // After a cancel succeeds, the detail finishes itself.
        assertTrue(AppDriver.idleUntil(detail::isFinishing, 5000));
        assertTrue(AppDriver.idleUntil(() -> !tab(list, TO_PAY).contains("《西湖晨雾》"), 5000));
        // The order is now closed, and the test expects the stock of item 2005 to read 3 once the
        // unit comes back.
        assertEquals(OrderData.CLOSE, stored(order.id).status);
        assertEquals(3, server.store.part(ShopData.class).items.get("2005").stock);
    }

    @Test
    public void remindingToShipReachesTheSellerOfThatOrderOnly() throws Exception {
        // Two orders for different goods, so each card can be told apart. markPaid moves both to
        // TO_SHIP.
        OrderData.Order older = placeOrder(server, "2005", null);
        OrderData.Order newer = placeOrder(server, "2006", null);
        server.store.part(OrderData.class).markPaid(older.id);
        server.store.part(OrderData.class).markPaid(newer.id);
        BuyerOrderListActivity list = openOrders(TO_SHIP);
        assertTrue(AppDriver.idleUntil(() -> tab(list, TO_SHIP).contains("石膏像素描"), 5000));

        // the newest order comes first: the second card is the older order's
        tap(list.getWindow().getDecorView(), "提醒发货", 1);
        confirm();

        // The order objects the test holds are the ones the store updates, so their remindCount
        // fields can be polled directly. Only the older order may count the reminder.
        assertTrue(AppDriver.idleUntil(() -> older.remindCount == 1, 5000));
        assertEquals(0, newer.remindCount);
    }

    @Test
    public void trackingAShippedParcelOpensTheStandInsPageForIt() throws Exception {
        shippedOrder(server, "2005");
        BuyerOrderListActivity list = openOrders(TO_RECEIVE);
        assertTrue(AppDriver.idleUntil(() -> tab(list, TO_RECEIVE).contains("查看物流"), 5000));

        tap(list, "查看物流");
        // The tap starts a web activity. Its intent is caught here and not opened.
        Intent web = AppDriver.nextStarted(5000);

        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The URL must start with the app's configured server base URL and end with the courier
        // code and parcel number that shippedOrder passed to ship().
        assertTrue(url, url.startsWith(RuntimeEnvironment.getApplication().getString(com.bravevia.eth.R.string.server_base_url)) && url.endsWith("type=shunfeng&postid=SF1001"));
        // The page is fetched with a plain HTTP client, outside the app, to check what the server
        // returns for that parcel.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("顺丰速运已揽收，运单号 SF1001"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToToRate() throws Exception {
        OrderData.Order order = shippedOrder(server, "2005");
        BuyerOrderListActivity list = openOrders(TO_RECEIVE);
        assertTrue(AppDriver.idleUntil(() -> tab(list, TO_RECEIVE).contains("确认收货"), 5000));

        tap(list, "确认收货");
        confirm();

        // The stored status is checked first, then the refresh of the list.
        assertTrue(AppDriver.idleUntil(() -> stored(order.id).status == OrderData.WAIT_FOR_RATING, 5000));
        assertTrue(AppDriver.idleUntil(() -> !tab(list, TO_RECEIVE).contains("《西湖晨雾》"), 5000));
    }

    @Test
    public void aClosedOrderDeletedFromTheListLeavesAll() throws Exception {
        OrderData.Order order = placeOrder(server, "2005", null);
        synchronized (server.store) {
            // The order is cancelled without the UI, so its card under ALL offers deletion.
            server.store.part(OrderData.class).cancel(order);
        }
        BuyerOrderListActivity list = openOrders(ALL);
        assertTrue(AppDriver.idleUntil(() -> tab(list, ALL).contains("删除订单"), 5000));

        tap(list, "删除订单");
        confirm();

        assertTrue(AppDriver.idleUntil(() -> !tab(list, ALL).contains("《西湖晨雾》"), 5000));
        // Deleting from the buyer's list hides the order only for the buyer; the seller still sees
        // it.
        assertTrue(stored(order.id).hiddenForBuyer);
        assertFalse(stored(order.id).hiddenForSeller);
    }
}
