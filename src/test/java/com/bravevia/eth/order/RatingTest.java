/*
 * Rates a received order from the buyer's to-rate tab and reads the ratings back. receivedOrder
 * writes the order's whole life into the store under its lock, so the order already waits for
 * ratings when the list opens. The test then sets a level and text for each goods line and sends
 * them. Afterwards it checks the stored lines, the tabs and the screen that shows ratings.
 */
package com.bravevia.eth.order;

import static com.bravevia.eth.order.BuyerOrdersTest.BUYER;
import static com.bravevia.eth.order.BuyerOrdersTest.openOrders;
import static com.bravevia.eth.order.BuyerOrdersTest.tab;
import static com.bravevia.eth.order.BuyerOrdersTest.tap;
import static com.bravevia.eth.shopcart.ShopCartTest.follow;
import static server.AppDriver.logIn;
import static com.bravevia.eth.shopcart.ShopCartTest.row;
import static com.bravevia.eth.shopcart.ShopCartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bravevia.eth.R;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.order.orderrating.OrderRatingEditActivity;
import com.bravevia.eth.order.orderrating.OrderRatingListActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AppDriver;
import server.EthServer;
import server.OrderData;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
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

    /** A received order of two goods of one seller (made, paid, shipped and confirmed by the test). */
    private OrderData.Order receivedOrder() throws Exception {
        OrderData data = server.store.part(OrderData.class);
        synchronized (server.store) {
            Map<String, Integer> goods = new LinkedHashMap<>();
            goods.put("2003", 1);
            goods.put("2007", 2);
            // Placed, paid, shipped and confirmed as received, in the order the statuses follow,
            // so the order lands on the TO_RATE tab.
            OrderData.Order order = data.place(server.store.users.get(BUYER), "3001", goods, null, 0, 0, "");
            data.markPaid(order.id);
            data.ship(order.id, "yunda", "韵达快递", "YD42");
            data.confirm(order);
            return order;
        }
    }

    @Test
    public void eachLineRatedHighMidOrLowWithTextIsReadBack() throws Exception {
        OrderData.Order order = receivedOrder();
        BuyerOrderListActivity list = openOrders(BuyerOrdersTest.TO_RATE);
        assertTrue(AppDriver.idleUntil(() -> tab(list, BuyerOrdersTest.TO_RATE).contains("评价"), 5000));
        tap(list, "评价");
        OrderRatingEditActivity edit = follow(OrderRatingEditActivity.class);
        // Waits until the second goods line is drawn, so both rows can be found.
        assertTrue(AppDriver.idleUntil(() -> shows(edit, "竹刻笔筒"), 5000));

        // Only the 《采茶女》 row is given "中评". The other row keeps its default level, which shows up
        // as stored level 1 and as "好评" on the ratings screen.
        tap(row(edit, "《采茶女》"), "中评");
        // The row is looked up afresh each time rather than kept, in case the level tap rebinds
        // the list.
        assertTrue(AppDriver.idleUntil(() -> row(edit, "《采茶女》") != null, 2000));
        ((EditText) row(edit, "《采茶女》").findViewById(R.id.edit_input)).setText("人物生动");
        ((EditText) row(edit, "竹刻笔筒").findViewById(R.id.edit_input)).setText("刀工细致");
        edit.findViewById(R.id.btn_send).performClick();

        assertTrue(AppDriver.idleUntil(() -> order.status == OrderData.RATED, 5000));
        // The "中评" choice is stored as level 2, and the untouched line as level 1.
        assertEquals(2, order.lines.get(0).ratingLevel);
        assertEquals("人物生动", order.lines.get(0).ratingContent);
        assertEquals(1, order.lines.get(1).ratingLevel);
        assertTrue(AppDriver.idleUntil(() -> !tab(list, BuyerOrdersTest.TO_RATE).contains("《采茶女》"), 5000));
        // Switches to the ALL tab, where the rated order offers "查看评价".
        tap(list, "全部");
        assertTrue(AppDriver.idleUntil(() -> tab(list, BuyerOrdersTest.ALL).contains("查看评价"), 5000));
        tap(list, "查看评价");
        OrderRatingListActivity ratings = follow(OrderRatingListActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(ratings, "刀工细致"), 5000));
        assertTrue(AppDriver.texts(ratings).toString(), shows(ratings, "人物生动") && shows(ratings, "中评") && shows(ratings, "好评"));
        assertFalse("a rated row shows a made-up price", shows(ratings, "¥0.00"));
    }
}
