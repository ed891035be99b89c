/*
 * Cart tests, plus the screen helpers that the other checkout and order tests reuse. Each test
 * runs against a fresh EthServer with buyer 11 logged in. inCart seeds the cart directly, openCart
 * reaches the cart from a product page, and follow takes the next screen the app started and opens
 * it. row and texts search the view tree by displayed text, so tests find rows by title rather
 * than by position, and assertions read both the screen and the store's cart and shop parts.
 */
package com.bravevia.eth.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.shopcart.view.ShopCartActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppDriver;
import server.CartData;
import server.EthServer;
import server.ShopData;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {
    /**
     * The buyer's user id, used to log in and to key the cart and favourites in the store.
     */
    public static final String BUYER = "11";
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.logIn(server, BUYER);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Puts goods in the user's cart as the product page's add button does (the test's own setup). */
    public static void inCart(EthServer server, String goodsId, int quantity) throws Exception {
        // Taken under the store's lock, as the other seeding writes in these tests are.
        synchronized (server.store) {
            // Always adds for BUYER, so the goods land in this class's buyer's cart.
            server.store.part(CartData.class).add(BUYER, goodsId, quantity);
        }
    }

    public static boolean shows(Activity activity, String text) {
        // Matches one whole text on the screen, not a substring: "3" matches only a view whose
        // text is exactly "3".
        return AppDriver.texts(activity).contains(text);
    }

    public static <T extends Activity> T follow(Class<T> type) {
        // Waits up to 5000 for the next started intent, so it must follow the click that starts
        // the screen; null means nothing opened in time.
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("nothing was opened", next);
        // Compares the target class name, so a screen of the wrong type fails here rather than at
        // the cast.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /** Opens a product page with the extras ProductActivity.start puts (as a goods row does). */
    public static ProductActivity productPage(String goodsId, String sellerId) {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("field_good_id", goodsId).putExtra("field_artist_id", sellerId));
    }

    /** Opens the cart from a product page's cart icon, as a signed-in user. */
    public static ShopCartActivity openCart(String goodsId, String sellerId) {
        ProductActivity page = productPage(goodsId, sellerId);
        ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) page.findViewById(R.id.title_layout))
                .getRightCustomView().performClick();
        return follow(ShopCartActivity.class);
    }

    /** The row (a child of a list on the screen) whose texts include the text. */
    public static View row(Activity activity, String text) {
        // Searches from the window's decor view, so rows in any list on the screen are found,
        // though only laid-out ones.
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View view, String text) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child counts as a row only when its parent is a RecyclerView and one of its texts
            // equals the text; otherwise the search goes deeper, depth first, the first match in
            // child order wins, and null means none was found.
            if (view instanceof RecyclerView && texts(child).contains(text)) return child;
            View found = row(child, text);
            if (found != null) return found;
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Pre-order, so a TextView's text comes before its descendants' and texts run in layout
        // order; EditText and Button contents are included, being TextViews.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void goodsAddedOnTwoProductPagesAreGroupedBySeller() {
        // Each entry holds a goods id, a seller id and the price text its page shows; 2003 costs
        // 1,200.00, formatted with a thousands separator.
        for (String[] goods : new String[][] {{"2005", "12", "600.00"}, {"2003", "10", "1,200.00"}}) {
            ProductActivity page = productPage(goods[0], goods[1]);
            assertTrue(AppDriver.idleUntil(() -> shows(page, goods[2]), 5000));
            page.findViewById(R.id.tv_add_shop_cart).performClick();
            // Waits for each add to reach the server before the next page is opened.
            assertTrue(AppDriver.idleUntil(
                    () -> server.store.part(CartData.class).find(BUYER, goods[0]) != null, 5000));
        }
        ShopCartActivity cart = openCart("2001", "10");

        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《采茶女》"), 5000));
        List<String> texts = AppDriver.texts(cart);
        // Each seller's name precedes that seller's goods, and seller 12's group precedes seller
        // 10's: name, title, name, title; the message lists every text on failure.
        assertTrue(texts.toString(), texts.indexOf("石青") < texts.indexOf("《西湖晨雾》"));
        assertTrue(texts.indexOf("《西湖晨雾》") < texts.indexOf("林木"));
        assertTrue(texts.indexOf("林木") < texts.indexOf("《采茶女》"));
    }

    @Test
    public void anEmptyCartShowsItsEmptyRow() {
        ShopCartActivity cart = openCart("2001", "10");

        // An empty cart shows the empty-cart string.
        assertTrue(AppDriver.idleUntil(() -> shows(cart, cart.getString(R.string.text_cart_empty)), 5000));
    }
    /**
     * Scoped to bottom_container, so a tv_price elsewhere on the screen is not picked up.
     */
    private static TextView price(ShopCartActivity cart) {
        return cart.findViewById(R.id.bottom_container).findViewById(R.id.tv_price);
    }

    @Test
    public void aQuantityTypedInItsDialogReachesTheCartAndTheTotalFollows() throws Exception {
        inCart(server, "2005", 1);
        ShopCartActivity cart = openCart("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> "¥600.00".contentEquals(price(cart).getText()), 5000));

        row(cart, "《西湖晨雾》").findViewById(R.id.tv_quantity_num).performClick();
        // The wait's result is not asserted; the lookup below fails if the "quantity" dialog never
        // appeared.
        AppDriver.idleUntil(() -> cart.getSupportFragmentManager().findFragmentByTag("quantity") != null, 2000);
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) cart.getSupportFragmentManager()
                .findFragmentByTag("quantity")).getDialog();
        TextView quantity = dialog.findViewById(R.id.et_quantity_num);
        // a number too long for an int is cut to the most there is, as a smaller excess is
        quantity.setText("99999999999");
        assertEquals("3", quantity.getText().toString());
        quantity.setText("3");
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();

        // Three at ¥600.00 each gives ¥1,800.00, and the store's quantity becomes 3.
        assertTrue(AppDriver.idleUntil(() -> "¥1,800.00".contentEquals(price(cart).getText()), 5000));
        assertEquals(3, server.store.part(CartData.class).find(BUYER, "2005").quantity);
        // shows matches whole texts, so this finds the quantity view reading exactly "3".
        assertTrue(shows(cart, "3"));
    }

    @Test
    public void editModeCollectsAndDeletesOnlyTheSelectedSellersGoods() throws Exception {
        inCart(server, "2005", 1);
        inCart(server, "2003", 1);
        ShopCartActivity cart = openCart("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《采茶女》"), 5000));

        // Tapping the choose box in seller 10's row unticks 2003 on the server, leaving one item
        // to settle.
        row(cart, "林木").findViewById(R.id.fl_choose).performClick();
        assertTrue(AppDriver.idleUntil(() -> !server.store.part(CartData.class).find(BUYER, "2003").selected
                && shows(cart, "结算(1)"), 5000));
        View editButton = ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) cart.findViewById(R.id.title_layout))
                .getRightTextView();
        // The title bar's right text toggles edit mode; collect and delete then act on the ticked
        // goods.
        editButton.performClick();
        AppDriver.settle(100);
        cart.findViewById(R.id.tv_collect).performClick();
        // getOrDefault avoids a null before the buyer has any favourites.
        assertTrue(AppDriver.idleUntil(() -> server.store.part(ShopData.class).favourites
                .getOrDefault(BUYER, new ArrayList<>()).contains("2005"), 5000));
        cart.findViewById(R.id.tv_delete).performClick();
        AppDriver.settle(100);
        // Deleting asks for confirmation, and the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppDriver.idleUntil(() -> server.store.part(CartData.class).of(BUYER).size() == 1, 5000));
        // Leaving edit mode shows the cart again: 2003 remains and 2005 is gone.
        editButton.performClick();
        assertTrue(AppDriver.idleUntil(() -> shows(cart, "《采茶女》") && !shows(cart, "《西湖晨雾》"), 5000));
        // 2003 was unticked, so collecting did not add it to favourites.
        assertTrue(!server.store.part(ShopData.class).favourites.get(BUYER).contains("2003"));
    }
}
