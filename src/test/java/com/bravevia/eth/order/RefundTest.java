/*
 * Tests the buyer's after-sales flows against a local test server. It applies for a refund on a
 * paid line, sees and cancels it under refunds and after-sales, and sends back goods for a return
 * the seller agreed to. The first test drives the whole application form, including a dialog of
 * reasons and a picked picture, then checks the stored refund. The second writes the refund and
 * its return address straight into the store, then drives the courier form, passing the company
 * picker's result back by hand.
 */
package com.bravevia.eth.order;

import static com.bravevia.eth.order.BuyerOrdersTest.BUYER;
import static com.bravevia.eth.order.BuyerOrdersTest.confirm;
import static com.bravevia.eth.order.BuyerOrdersTest.openOrders;
import static com.bravevia.eth.order.BuyerOrdersTest.placeOrder;
import static com.bravevia.eth.order.BuyerOrdersTest.tab;
import static com.bravevia.eth.order.BuyerOrdersTest.tap;
import static com.bravevia.eth.shopcart.ShopCartTest.follow;
import static server.AppDriver.logIn;
import static com.bravevia.eth.shopcart.ShopCartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.order.express.ExpressCompanySelectActivity;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.order.refund.FillPostalActivity;
import com.bravevia.eth.order.refund.RefundApplyingActivity;
import com.bravevia.eth.order.refund.RefundResultActivity;
import com.bravevia.eth.order.refund.RefundTypeSelectActivity;
import com.bravevia.eth.user.activities.RefundsAndAfterSalesActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.AppDriver;
import server.EthServer;
import server.OrderData;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        logIn(server, BUYER);
        // the Me tab shows its buyer panel
        AppState.notificationsEnabled = false;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private OrderData data() {
        return server.store.part(OrderData.class);
    }

    /**
     * Opens the refunds and after-sales screen directly rather than through the Me tab.
     */
    private static RefundsAndAfterSalesActivity openAfterSales() {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), RefundsAndAfterSalesActivity.class));
    }

    @Test
    public void aRefundAppliedOnAPaidLineShowsInAfterSalesWithItsStateAndIsCancelled() throws Exception {
        OrderData.Order order = placeOrder(server, "2005", null);
        data().markPaid(order.id);
        BuyerOrderListActivity list = openOrders(BuyerOrdersTest.TO_SHIP);
        // The order is paid, so it lists under TO_SHIP, where its card offers "申请退款".
        assertTrue(AppDriver.idleUntil(() -> tab(list, BuyerOrdersTest.TO_SHIP).contains("申请退款"), 5000));
        tap(list, "申请退款");
        RefundTypeSelectActivity type = follow(RefundTypeSelectActivity.class);
        type.findViewById(R.id.layout_type_refund_only).performClick();
        RefundApplyingActivity form = follow(RefundApplyingActivity.class);
        // The form starts with the line's full price, 600.00.
        assertEquals("600.00", ((TextView) form.findViewById(R.id.edit_real_pay)).getText().toString());

        ((TextView) form.findViewById(R.id.edit_real_pay)).setText("500.00");
        // Tapping the expand layout opens a dialog of reasons. The next tap searches that dialog's
        // own view tree, not the form's.
        form.findViewById(R.id.expand_layout).performClick();
        AppDriver.settle(50);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想要了");
        ((TextView) form.findViewById(R.id.edit_input)).setText("颜色和图片不符");
        AppDriver.pickPictures(form, "parcel.png");
        form.findViewById(R.id.btn_submit_bottom).performClick();

        RefundResultActivity result = follow(RefundResultActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(result, "退款申请中，等待卖家处理"), 5000));
        // This refund is the only one in the store, so the first value is the one just applied.
        OrderData.Refund refund = data().refunds.values().iterator().next();
        // The 500.00 typed into the form is stored as 50000 cents.
        assertEquals(50000, refund.amount);
        assertEquals("不想要了", refund.reason);
        assertEquals("颜色和图片不符", refund.explain);
        // uploaded maps the stored picture keys back to the names of the files picked.
        assertEquals(Collections.singletonList("parcel.png"), AppDriver.uploaded(server, refund.pictures));
        // The line's refund field is 1 while the application stands and returns to 0 once it is
        // cancelled.
        assertEquals(1, order.lines.get(0).refund);
        RefundsAndAfterSalesActivity afterSales = openAfterSales();
        assertTrue(AppDriver.idleUntil(() -> shows(afterSales, "《西湖晨雾》")
                && shows(afterSales, "退款申请中，等待卖家处理"), 5000));

        tap(afterSales, "取消申请");
        confirm();
        assertTrue(AppDriver.idleUntil(() -> refund.status == 0, 5000));
        assertEquals(0, order.lines.get(0).refund);
    }

    @Test
    public void aReturnTheSellerAgreedToIsSentBackWithItsCourierAndParcelNumber() throws Exception {
        OrderData.Order order = placeOrder(server, "2005", null);
        OrderData.Refund refund = new OrderData.Refund();
        synchronized (server.store) {
            data().markPaid(order.id);
            // the buyer applied to return the goods and the seller agreed (the test's own setup)
            OrderData.Address back = new OrderData.Address();
            back.id = "3100";
            back.userId = "12";
            back.username = "石青";
            back.mobile = "13800000003";
            back.cityName = "北京市";
            back.address = "琉璃厂东街 9 号";
            // The return address is stored so that the refund's returnAddressId resolves. Its
            // street is what the result screen must show.
            data().addresses.put(back.id, back);
            refund.id = "9001";
            refund.orderId = order.id;
            refund.lineId = order.lines.get(0).id;
            refund.buyerId = BUYER;
            refund.sellerId = "12";
            refund.type = 1;
            // 60000 cents is the line's full 600.00.
            refund.amount = 60000;
            refund.reason = "不想要了";
            refund.returnAddressId = back.id;
            data().refunds.put(refund.id, refund);
            // The line is tied to its refund by this id. setRefundStatus runs only after the
            // refund is stored and linked.
            order.lines.get(0).refundId = refund.id;
            data().setRefundStatus(refund, 7);
        }
        RefundsAndAfterSalesActivity afterSales = openAfterSales();
        assertTrue(AppDriver.idleUntil(() -> shows(afterSales, "寄回商品"), 5000));
        tap(afterSales, "寄回商品");
        RefundResultActivity result = follow(RefundResultActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(result, "填写退货物流"), 5000));
        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).toString().contains("琉璃厂东街 9 号"));

        tap(result, "填写退货物流");
        FillPostalActivity fill = follow(FillPostalActivity.class);
        fill.findViewById(R.id.layout_choose_express_company).performClick();
        // The form starts the company picker for a result. Robolectric does not pass results
        // between activities by itself, so the intent is caught and the picker is opened by hand.
        Intent pick = AppDriver.nextStarted(5000);
        ExpressCompanySelectActivity companies = AppDriver.open(pick);
        assertTrue(AppDriver.idleUntil(() -> shows(companies, "顺丰速运"), 5000));
        tap(companies, "顺丰速运");
        assertTrue(companies.isFinishing());
        // Passes the picker's result code and intent back to the form, as the framework would when
        // the picker returns.
        shadowOf(fill).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        ((TextView) fill.findViewById(R.id.edit_input)).setText("SF2002");
        fill.findViewById(R.id.btn_bottom).performClick();

        // Submitting stores the courier code, name and parcel number on the refund and moves it to
        // status 9. The form then finishes.
        assertTrue(AppDriver.idleUntil(() -> refund.status == 9, 5000));
        assertEquals("shunfeng", refund.logisticsId);
        assertEquals("顺丰速运", refund.logisticsName);
        assertEquals("SF2002", refund.shipId);
        assertTrue(AppDriver.idleUntil(fill::isFinishing, 5000));
    }
}
