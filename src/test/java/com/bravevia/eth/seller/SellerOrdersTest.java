/*
 * Drives the seller side of orders and refunds end to end against an in-process test server, under
 * Robolectric on a tall screen. Each test seeds an order for buyer 11 straight into the server's
 * order data and signs in through the app's service layer as buyer or seller. It then clicks
 * through the real activities and asserts on both the screens and the server's records. Helpers
 * that wait on asynchronous loading are reused throughout: one finds the order-list tab for a
 * status, one finds text inside a view, and one opens the seller's refund screen. The server is
 * started before and shut down after every test, so no test depends on another's data.
 */
package com.bravevia.eth.seller;

import static com.bravevia.eth.seller.Screens.confirm;
import static com.bravevia.eth.seller.Screens.follow;
import static server.AppDriver.logIn;
import static com.bravevia.eth.seller.Screens.rowOf;
import static com.bravevia.eth.seller.Screens.viewWithText;
import static com.bravevia.eth.seller.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.SellerOrderDetailActivity;
import com.bravevia.eth.order.refund.RefundResultActivity;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.BuyerUserInfoLayout;
import com.bravevia.eth.user.activities.SellerUserInfoLayout;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.BuyerOrderListActivity;
import com.bravevia.eth.shop.ShippingActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.AppDriver;
import server.EthServer;
import server.OrderData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SellerOrdersTest {
    /**
     * Started fresh for each test; its store holds users, orders and refunds.
     */
    private EthServer server;
    /**
     * The order part of the server store, which the tests seed and then read back to check what
     * the app sent.
     */
    private OrderData orders;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Orders, refunds and addresses all live in this one part, so tests can read their status
        // fields directly after a UI action.
        orders = server.store.part(OrderData.class);
    }

    @After
    public void stopServer() throws Exception {
        // The flag is static, so it is cleared here to keep a value set by one test from carrying
        // into the next.
        AppState.notificationsEnabled = false;
        server.shutdown();
    }

    /** Buyer 11 asks for the money of the order's line back (type 0) or to return the goods (1). */
    private String refundAsked(OrderData.Order order, int type) throws Exception {
        // The refund request goes through the app's own order service while the buyer is logged
        // in, so the server records it as coming from that user.
        logIn("13800000002", "secret2");
        // The amount asked for is the order's whole real payment, and only the first order line is
        // named, so this assumes a one-line order like the ones built by order().
        return ServiceFactory.createOrderService().refundApply(order.realPay, "不想要了", order.id,
                order.lines.get(0).id, Collections.<String>emptyList(), "拍错了", type).execute().body().refundOrderId;
    }

    /** Seller 10 switches the Me tab to the seller panel and opens the refund of that goods. */
    private RefundResultActivity sellersRefund(String goodsTitle) throws Exception {
        logIn("13800000001", "secret1");
        // The seller panel is reached the way a user would, from the main screen's Me tab, rather
        // than by starting the refund screen directly.
        MainActivity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.nav_item_me).performClick();
        // Lets the tab switch and its first loads run before the panel's child is inspected.
        AppDriver.settle(300);
        ViewGroup panel = main.findViewById(R.id.ll_container);
        // The Me tab can show either panel depending on the role it last used, so the wait accepts
        // both and fails only if neither appears within 5 s.
        assertTrue(AppDriver.idleUntil(() -> panel.getChildAt(0) instanceof SellerUserInfoLayout
                || panel.getChildAt(0) instanceof BuyerUserInfoLayout, 5000));
        // Only when the buyer panel came up is the toggle pressed, then the wait repeats until the
        // seller panel replaces it.
        if (panel.getChildAt(0) instanceof BuyerUserInfoLayout) {
            main.findViewById(R.id.tv_toggle_buyer_seller).performClick();
            assertTrue(AppDriver.idleUntil(() -> panel.getChildAt(0) instanceof SellerUserInfoLayout, 5000));
        }
        Activity refunds = follow(panel.findViewById(R.id.refund_manager));
        // Waits for the goods title in the refund list, then opens the row that holds it, which
        // yields the refund screen for that goods.
        return follow(rowOf(waitForText(refunds, goodsTitle)));
    }

    /** Buyer 11 orders one of the goods from seller 10; paid when the test says so. */
    private OrderData.Order order(String goodsId, boolean paid) throws Exception {
        // Holding the store's monitor makes placing the order and marking it paid one step for any
        // other code that also synchronizes on the store.
        synchronized (server.store) {
            // One unit of the given goods, with fixed buyer details; the returned object is the
            // live record, so later asserts on its fields see what the server changed.
            OrderData.Order order = orders.place(server.store.users.get("11"), "3001",
                    Collections.singletonMap(goodsId, 1), "请包装好", 0, 0, "");
            // Unpaid orders stay in the awaiting-payment state, which the price-change test needs.
            if (paid) orders.markPaid(order.id);
            return order;
        }
    }

    /** The list of the tab for that order status (the two order lists keep it in the same key). */
    static View tab(FragmentActivity list, int status) {
        // A one-element array carries the result out of the lambda, since a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        AppDriver.idleUntil(() -> {
            // Every tab is a fragment whose arguments carry the status it lists; all fragments are
            // scanned on each poll because tabs are created lazily.
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                // A fragment without a view has not been laid out yet, so it is skipped until a
                // later poll. The default of -9 keeps fragments without the key from matching any
                // status used here.
                if (f.getArguments() != null && f.getView() != null
                        && f.getArguments().getInt("BUNDLE_KEY_REQUEST_STATUS", -9) == status) found[0] = f.getView();
            }
            return found[0] != null;
        }, 5000);
        // The poll result is ignored and this assert reports a missing tab with its status
        // instead.
        assertNotNull("no tab for status " + status, found[0]);
        return found[0];
    }

    /**
     * Polls for a view showing the exact text inside one tab, so a match in another tab of the
     * same pager cannot satisfy it.
     */
    static View waitIn(View tab, String text) {
        View[] found = new View[1];
        // The assignment inside the condition stores the last lookup, so the view found on the
        // successful poll is the one returned.
        AppDriver.idleUntil(() -> (found[0] = viewWithText(tab, text)) != null, 5000);
        assertNotNull("not shown: " + text, found[0]);
        return found[0];
    }

    @Test
    public void aPaidOrderShippedWithACompanyAndParcelNumberIsToReceiveForTheBuyer() throws Exception {
        // A paid order starts in the awaiting-shipment state, which is the tab opened below.
        OrderData.Order order = order("2003", true);
        logIn("13800000001", "secret1");
        FragmentActivity list = follow(Screens.sellerPanel().findViewById(R.id.ll_unshipped));

        // The tab's ship button first shows a confirmation with shipping instructions, and
        // confirming starts the shipping screen.
        waitIn(tab(list, OrderData.WAIT_FOR_DELIVER), list.getString(R.string.om_btn_not_deliver)).performClick();
        confirm("请核对买家的收货地址，包装好作品后交给快递，并如实填写快递公司和运单号。");
        ShippingActivity shipping = AppDriver.open(AppDriver.nextStarted(5000));
        // Waiting for the buyer's receiver name shows the shipping screen has loaded the order's
        // address.
        waitForText(shipping, "苏荷");
        shipping.findViewById(R.id.layout_choose_express_company).performClick();
        // The courier picker is opened for a result; its intent is kept so the result can be
        // routed back below.
        Intent pick = AppDriver.nextStarted(5000);
        Activity companies = AppDriver.open(pick);
        rowOf(waitForText(companies, "顺丰速运")).performClick();
        // Picking a row makes the picker finish with its choice.
        assertTrue(companies.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is handed to the shipping screen by hand.
        shadowOf(shipping).receiveResult(pick, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        ((TextView) shipping.findViewById(R.id.edit_input)).setText("SF1234567890");
        shipping.findViewById(R.id.btn_bottom).performClick();
        // Submitting with a courier and a parcel number makes the shipping screen close once the
        // server accepts them.
        assertTrue(AppDriver.idleUntil(shipping::isFinishing, 5000));

        // The same order object now has the new status, the courier code chosen in the picker and
        // the typed parcel number.
        assertEquals(OrderData.WAIT_FOR_CONFIRM, order.status);
        assertEquals("shunfeng", order.shipCode);
        assertEquals("SF1234567890", order.packId);
        // Once shipped, the order moves to the awaiting-confirmation tab, whose button opens
        // parcel tracking.
        waitIn(tab(list, OrderData.WAIT_FOR_CONFIRM), list.getString(R.string.om_btn_show_delivery)).performClick();
        Intent tracking = AppDriver.nextStarted(5000);
        // The tracking page URL is the app's server base URL plus a fixed path, with the courier
        // code and the parcel number as query parameters.
        assertEquals(list.getString(R.string.server_base_url) + "kuaidi100/index_all.html?type=shunfeng&postid=SF1234567890",
                tracking.getStringExtra("url"));
        logIn("13800000002", "secret2");
        // A bare set-up activity serves as the launch context; the list it starts is caught by
        // nextStarted and opened as the buyer.
        BuyerOrderListActivity.startWaitForConfirm(Robolectric.buildActivity(Activity.class).setup().get());
        FragmentActivity buyer = AppDriver.open(AppDriver.nextStarted(5000));
        // The buyer sees the shipped order under the same status key in their own list.
        waitIn(tab(buyer, OrderData.WAIT_FOR_CONFIRM), "《采茶女》");
    }

    @Test
    public void theSellerAgreesToARefundOnlyAndTheMoneyGoesBack() throws Exception {
        OrderData.Order order = order("2003", true);
        // Type 0 asks for money only; the refund record is read once here, and its status field is
        // checked after the seller acts.
        OrderData.Refund refund = orders.refund(refundAsked(order, 0));
        RefundResultActivity result = sellersRefund("《采茶女》");

        // Agreeing to the refund asks for confirmation, and after confirming the refund screen
        // finishes.
        waitForText(result, result.getString(R.string.refund_agree_money)).performClick();
        confirm(result.getString(R.string.dialog_message_confirm_refund));
        assertTrue(AppDriver.idleUntil(result::isFinishing, 5000));
        // The refund's status becomes 5 and the order is closed once the money is agreed.
        assertEquals(5, refund.status);
        assertEquals(OrderData.CLOSE, order.status);

        FragmentActivity list = follow(Screens.sellerPanel().findViewById(R.id.ll_all_order));
        // The closed order appears in the tab whose status key is -2, and only there is it offered
        // for deletion.
        waitIn(tab(list, -2), list.getString(R.string.text_delete_order)).performClick();
        confirm(list.getString(R.string.my_order_dg_delete_msg));
        // Deleting on the seller side sets a flag on the order rather than removing it from the
        // store.
        assertTrue(AppDriver.idleUntil(() -> order.hiddenForSeller, 5000));
    }

    @Test
    public void aReturnGoesToTheSellersAddressAndTheMoneyBackWhenTheGoodsArrive() throws Exception {
        OrderData.Order order = order("2003", true);
        // Return address of seller 10, seeded straight into the store so the address picker has a
        // row to choose.
        OrderData.Address back = new OrderData.Address();
        back.id = "3901";
        back.userId = "10";
        back.username = "林木";
        back.mobile = "13800000001";
        back.provinceName = "浙江省";
        back.cityName = "杭州市";
        back.districtName = "西湖区";
        back.address = "南山路 218 号";
        orders.addresses.put(back.id, back);
        // Type 1 asks to send the goods back.
        String refundId = refundAsked(order, 1);
        RefundResultActivity result = sellersRefund("《采茶女》");

        // For a return, the agree button opens the seller's address list instead of a plain
        // confirmation.
        Activity addresses = follow(waitForText(result, result.getString(R.string.refund_agree_money)));
        rowOf(waitForText(addresses, "浙江省杭州市西湖区南山路 218 号")).performClick();
        // The confirmation message is the fixed prompt followed by a blank line and the full
        // chosen address.
        confirm(result.getString(R.string.dialog_text_refund_use_this_return_address) + "\n\n浙江省杭州市西湖区南山路 218 号");
        // The refund is read from the store on each poll; with the address saved its status
        // becomes 7.
        assertTrue(AppDriver.idleUntil(() -> orders.refunds.get(refundId).status == 7, 5000));
        assertEquals("3901", orders.refunds.get(refundId).returnAddressId);

        logIn("13800000002", "secret2");
        // The buyer reports the return parcel through the service directly, without the UI.
        ServiceFactory.createOrderService().refundSend(refundId, "顺丰速运", "shunfeng", "SF9000").execute();
        // The seller's refund screen is opened again, so it shows the state after the return
        // parcel was sent.
        RefundResultActivity received = sellersRefund("《采茶女》");
        waitForText(received, received.getString(R.string.refund_confirm)).performClick();
        confirm(received.getString(R.string.dialog_message_confirm_refund));
        // Confirming that the goods came back moves the refund to status 12.
        assertTrue(AppDriver.idleUntil(() -> orders.refunds.get(refundId).status == 12, 5000));
    }

    @Test
    public void aRefundRefusedWithAReasonShowsThatReasonToTheBuyer() throws Exception {
        OrderData.Order order = order("2003", true);
        String refundId = refundAsked(order, 0);
        RefundResultActivity result = sellersRefund("《采茶女》");

        // Refusing opens a separate screen where the seller writes the reason.
        Activity refuse = follow(waitForText(result, result.getString(R.string.text_refund_refuse)));
        ((TextView) refuse.findViewById(R.id.edit_input)).setText("作品已按约定发出，不支持退款");
        refuse.findViewById(R.id.btn_submit_bottom).performClick();
        assertTrue(AppDriver.idleUntil(refuse::isFinishing, 5000));
        // A refused refund has status 3.
        assertEquals(3, orders.refund(refundId).status);

        // The flag is cleared again before the buyer logs in.
        AppState.notificationsEnabled = false;
        logIn("13800000002", "secret2");
        // The refund screen is started by its id as the buyer sees it; the refusal reason must
        // appear after a fixed label.
        RefundResultActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), refundId);
        Activity buyer = AppDriver.open(AppDriver.nextStarted(5000));
        waitForText(buyer, "拒绝原因：作品已按约定发出，不支持退款");
    }

    /** Whether some text under the view contains the part. */
    static boolean showsPart(View view, String part) {
        // Neither invisible nor gone views count, and the check stops at them, so text under a
        // hidden parent is never found.
        if (view.getVisibility() != View.VISIBLE) return false;
        // A substring match, so a formatted amount can be found inside a longer label.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof ViewGroup) {
            // Depth-first over all children, returning at the first visible match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsPart(((ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    @Test
    public void theSellerLowersAnUnpaidOrdersPriceInItsDetailAndKeepsANoteTheBuyerPaysTheNewPrice() throws Exception {
        // An unpaid order, since the price can only be changed while it awaits payment.
        OrderData.Order order = order("2003", false);
        logIn("13800000001", "secret1");
        FragmentActivity list = follow(Screens.sellerPanel().findViewById(R.id.ll_unpay));
        // The detail is opened from the order's row in the awaiting-payment tab of the seller's
        // unpaid list.
        SellerOrderDetailActivity detail = follow(rowOf(waitIn(tab(list, OrderData.WAIT_FOR_PAY), "《采茶女》")));

        waitForText(detail, detail.getString(R.string.om_btn_modify_price)).performClick();
        // The price dialog is shown asynchronously, so the latest dialog is read only after it
        // exists.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        android.app.Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.et_value)).setText("1000");
        price.findViewById(R.id.tv_dialog_confirm).performClick();
        // The typed 1000 is expected to be stored as 100000, that is 1000 × 100, in the order's
        // real payment.
        assertTrue(AppDriver.idleUntil(() -> order.realPay == 100000, 5000));

        TextView note = detail.findViewById(R.id.edit_note);
        // The whole window is searched for the new amount formatted as 1,000.00, which shows the
        // detail has reloaded before the note is edited.
        assertTrue(AppDriver.idleUntil(() -> showsPart(detail.getWindow().getDecorView(), "1,000.00"), 5000));
        note.setText("周五前发顺丰");
        // Leaving with an edited note asks whether to save it; confirming saves it and closes the
        // detail.
        detail.onBackPressed();
        confirm(detail.getString(R.string.dialog_save_notes_content));
        assertTrue(AppDriver.idleUntil(detail::isFinishing, 5000));
        assertEquals("周五前发顺丰", order.notes);

        logIn("13800000002", "secret2");
        BuyerOrderListActivity.startWaitForPay(Robolectric.buildActivity(Activity.class).setup().get());
        FragmentActivity buyer = AppDriver.open(AppDriver.nextStarted(5000));
        View toPay = tab(buyer, OrderData.WAIT_FOR_PAY);
        // The buyer's awaiting-payment tab shows the lowered price in the same format.
        assertTrue(AppDriver.idleUntil(() -> showsPart(toPay, "1,000.00"), 5000));
    }
}
