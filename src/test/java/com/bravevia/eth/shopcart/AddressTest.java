/*
 * Covers the buyer's delivery addresses: adding one with the region picker, editing it, choosing
 * the default, deleting, and checkout using the default. A tall screen keeps every list row laid
 * out so that rows can be found by their text. The buyer logs in before each test; the tests then
 * drive the address manager and read the buyer's addresses back from the server's order data. The
 * cart helpers come from the shop cart test.
 */
package com.bravevia.eth.shopcart;

import static com.bravevia.eth.order.BuyerOrdersTest.tap;
import static com.bravevia.eth.shopcart.ShopCartTest.follow;
import static com.bravevia.eth.shopcart.ShopCartTest.inCart;
import static server.AppDriver.logIn;
import static com.bravevia.eth.shopcart.ShopCartTest.openCart;
import static com.bravevia.eth.shopcart.ShopCartTest.row;
import static com.bravevia.eth.shopcart.ShopCartTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.AppDriver.type;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.shopcart.view.CartBalancePageActivity;
import com.bravevia.eth.shopcart.view.ShopCartActivity;
import com.bravevia.eth.user.activities.AddressEditActivity;
import com.bravevia.eth.user.activities.DeliverAddressManagerActivity;

import java.util.List;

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
public class AddressTest {
    /**
     * Started before each test with the buyer logged in, and shut down after.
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

    /**
     * Read fresh from the store on every call, in the store's order; the tests rely on the
     * pre-existing address coming first and a new one second.
     */
    private List<OrderData.Address> addresses() {
        return server.store.part(OrderData.class).addressesOf(ShopCartTest.BUYER);
    }

    /** The address manager, as the Me tab's address row opens it (startForManage). */
    private static DeliverAddressManagerActivity openManager() {
        // The extra value 1 selects the managing mode that the Me tab's address row uses.
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), DeliverAddressManagerActivity.class)
                .putExtra("user_type", 1));
    }

    @Test
    public void anAddressAddedWithTheRegionPickerIsListedAndAnEditReachesTheServer() {
        DeliverAddressManagerActivity manager = openManager();
        // The manager has loaded once the buyer's existing address appears.
        assertTrue(AppDriver.idleUntil(() -> shows(manager, "苏荷"), 5000));
        manager.findViewById(R.id.btn_add).performClick();
        AddressEditActivity add = follow(AddressEditActivity.class);
        // The add screen prefills the receiver phone from the account, so typing waits for that
        // load.
        assertTrue(AppDriver.idleUntil(() -> "13800000002".contentEquals(
                ((TextView) add.findViewById(R.id.et_return_phone)).getText()), 5000));
        type(add, R.id.et_return_receiver, "王五");
        type(add, R.id.et_return_address, "北山街 1 号");
        // the region picker opens once the province list is read
        assertTrue(AppDriver.idleUntil(() -> {
            // The location field is clicked again on each poll until a dialog is showing, since
            // early clicks come before the province list is read.
            add.findViewById(R.id.et_return_location).performClick();
            AppDriver.settle(50);
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing();
        }, 5000));
        // Confirming without changing the picker keeps its first entries, which produce the
        // location text checked next.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.et_return_location)).getText().toString());
        add.findViewById(R.id.tv_confirm_change).performClick();

        // The store had one address for the buyer, so two means the new one was saved, and the
        // list must show it.
        assertTrue(AppDriver.idleUntil(() -> addresses().size() == 2 && shows(manager, "王五"), 5000));
        OrderData.Address added = addresses().get(1);
        // The full text joins province, city, district and street with no separators.
        assertEquals("北京市北京市东城区北山街 1 号", added.fullText());
        assertEquals("13800000002", added.mobile);
        // A newly added address does not become the default.
        assertFalse(added.isDefault);

        tap(row(manager, "王五"), "编辑");
        AddressEditActivity edit = follow(AddressEditActivity.class);
        assertEquals("王五", ((TextView) edit.findViewById(R.id.et_return_receiver)).getText().toString());
        type(edit, R.id.et_return_address, "北山街 2 号");
        edit.findViewById(R.id.tv_confirm_change).performClick();
        // The earlier object is read again, so this passes only if the server edits that record in
        // place.
        assertTrue(AppDriver.idleUntil(() -> "北山街 2 号".equals(added.address), 5000));
        // An edit neither adds nor removes an address, and the region fields stay as set.
        assertEquals(2, addresses().size());
        assertEquals("北京市", added.provinceName);
    }

    @Test
    public void theDefaultAddressIsWhereCheckoutSendsAndADeletedOneLeavesTheList() throws Exception {
        // Holding the store's monitor while adding keeps this insert in one step for other code
        // locked on the store.
        synchronized (server.store) {
            OrderData.Address second = new OrderData.Address();
            second.id = "3002";
            second.userId = ShopCartTest.BUYER;
            second.username = "王五";
            second.mobile = "13900000005";
            // Only city and street are set, so the second address has no province or district.
            second.cityName = "杭州市";
            second.address = "北山街 1 号";
            server.store.part(OrderData.class).addresses.put(second.id, second);
        }
        DeliverAddressManagerActivity manager = openManager();
        assertTrue(AppDriver.idleUntil(() -> shows(manager, "王五"), 5000));

        // The choose mark on the row makes that address the default.
        row(manager, "王五").findViewById(R.id.iv_choose).performClick();
        // Choosing a new default clears the flag on the old one.
        assertTrue(AppDriver.idleUntil(() -> addresses().get(1).isDefault && !addresses().get(0).isDefault, 5000));
        tap(row(manager, "苏荷"), "删除");
        // Deleting asks for confirmation, and the row disappears only after it is confirmed.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.idleUntil(() -> !shows(manager, "苏荷"), 5000));
        assertEquals(1, addresses().size());

        // Puts one unit of goods 2005 in the buyer's cart on the server before the cart is opened.
        inCart(server, "2005", 1);
        ShopCartActivity cart = openCart("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《西湖晨雾》"), 5000));
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        CartBalancePageActivity checkout = follow(CartBalancePageActivity.class);
        // Checkout fills in the receiver of the default address, the second one set above.
        assertTrue(AppDriver.idleUntil(() -> shows(checkout, "收货人：王五"), 5000));
    }
}
