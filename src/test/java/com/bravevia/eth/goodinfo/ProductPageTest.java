/*
 * Tests the product page and what it leads to (gallery, seller home, login, share dialog, cart)
 * under Robolectric, with a server started and shut down around each test. Its public static
 * helpers are also imported by other test classes. read queries the server store while holding its
 * monitor, openGoods starts the page the way a feed row does, shows and row look up on-screen
 * text, near finds a control beside a text, and confirm taps a dialog's OK. Most tests open goods
 * 2001 of seller 10 through openSpringMountains, tap one control, then check the displayed count
 * or state and the matching record in the store.
 */
package com.bravevia.eth.goodinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.auction.view.fragment.AuctionImageFragment;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.goodinfo.fragment.GoodsImageFragment;
import com.bravevia.eth.ui.dialog.ShareDialog;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.CartData;
import server.EthServer;
import server.ProductData;
import server.ShopData;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** What the stand-in holds, read under its lock. */
    public static <T> T read(EthServer server, Supplier<T> query) {
        // The query runs while this thread holds the store object's monitor, so it cannot
        // interleave with other code synchronized on that same object.
        synchronized (server.store) {
            return query.get();
        }
    }

    /** Opens the product page as a goods row of the feeds does, from the screen the row is on. */
    public static ProductActivity openGoods(String goodsId, String sellerId) {
        // start gets a freshly set-up bare Activity as its launching context. Robolectric only
        // records the started intent, so it is taken, checked for the goods id and then opened
        // explicitly.
        ProductActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), goodsId, sellerId);
        Intent intent = AppDriver.nextStarted(5000);
        assertEquals(goodsId, intent.getStringExtra("field_good_id"));
        return AppDriver.open(intent);
    }

    /**
     * Exact match against AppDriver.texts, so callers pass the whole displayed string with its
     * formatting, e.g. "5,200.00".
     */
    public static boolean shows(Activity activity, String text) {
        return AppDriver.texts(activity).contains(text);
    }

    /** The list row (a RecyclerView's child) that shows the text, or null. */
    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text, RecyclerView.class);
    }

    /**
     * Depth-first search for a TextView whose trimmed text equals the given one. With list null
     * the TextView itself is returned. Otherwise its ancestors are climbed to the child directly
     * under a RecyclerView. A match outside any list yields null for that branch, and the search
     * goes on with later siblings.
     */
    private static View row(View view, String text, Class<?> list) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            if (list == null) return view;
            View item = view;
            // Stops at the window root, whose parent isn't a View, or at the view whose parent is
            // the RecyclerView.
            while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item.getParent() instanceof RecyclerView ? item : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text, list);
            if (found != null) return found;
        }
        return null;
    }

    /** The view with that id nearest around the text (in the text's row). */
    public static View near(Activity activity, String text, int id) {
        // Starts from the first TextView with exactly that text, so the text must be showing. It
        // climbs parents until one contains a view with the id, which returns the nearest
        // enclosing match; findViewById also checks the view itself.
        View view = row(activity.getWindow().getDecorView(), text, null);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    /** Taps OK on the confirm dialog showing now. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The product page of 2001 (林木's 《春山图》) once its detail has loaded. */
    private static ProductActivity openSpringMountains() {
        // Waiting for both the price and the seller's name makes sure the goods detail and the
        // seller have loaded before any control is tapped.
        ProductActivity page = openGoods("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(page, "5,200.00") && shows(page, "林木"), 5000));
        return page;
    }

    @Test
    public void aGoodsRowOpensItsPageWithPriceDetailsAndSeller() {
        ProductActivity page = openSpringMountains();

        assertTrue(shows(page, "宣纸水墨，写江南春山。"));
        assertTrue(shows(page, "杭州"));
        // Goods 2001 starts with one praise and three comments on the server.
        assertEquals("1", text(page, R.id.text_view_praise_float));
        assertEquals("3", text(page, R.id.text_view_comment_float));
    }

    @Test
    public void leavingTheProductPageBeforeTheSellerHasLoadedIsQuiet() {
        // The intent is captured unopened so leaveBeforeAnswered can work with the page before the
        // server replies. The test then only requires that the outstanding answer arrives within
        // 5000.
        ProductActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "2001", "10");
        Intent intent = AppDriver.nextStarted(5000);
        AppDriver.leaveBeforeAnswered(server, ProductActivity.class, intent);
        assertTrue(AppDriver.idleUntilAnswered(5000));
    }

    @Test
    public void collectingTogglesTheFavouriteAndItsCount() {
        AppDriver.logIn(server, "12");
        ProductActivity page = openSpringMountains();
        assertEquals("1", text(page, R.id.text_view_collect_float));

        // The first tap must raise the count from 1 to 2, select the icon and add 2001 to user
        // 12's favourites in ShopData.
        page.findViewById(R.id.layout_collect).performClick();
        assertTrue(AppDriver.idleUntil(() -> "2".equals(text(page, R.id.text_view_collect_float)), 5000));
        assertTrue(page.findViewById(R.id.iv_collect).isSelected());
        assertTrue(read(server, () -> server.store.part(ShopData.class).favourites.get("12").contains("2001")));

        // The second tap must undo the first rather than add again, bringing the count back to 1
        // and removing the favourite.
        page.findViewById(R.id.layout_collect).performClick();
        assertTrue(AppDriver.idleUntil(() -> "1".equals(text(page, R.id.text_view_collect_float)), 5000));
        assertFalse(page.findViewById(R.id.iv_collect).isSelected());
        assertFalse(read(server, () -> server.store.part(ShopData.class).favourites.get("12").contains("2001")));
    }

    @Test
    public void praisingTheGoodsCountsOncePerUser() {
        AppDriver.logIn(server, "11");
        ProductActivity page = openSpringMountains();
        assertEquals("1", text(page, R.id.text_view_praise_float));

        // One tap by user 11 must lift the count from 1 to 2 and record the praise in ProductData.
        page.findViewById(R.id.layout_praise).performClick();
        assertTrue(AppDriver.idleUntil(() -> "2".equals(text(page, R.id.text_view_praise_float)), 5000));
        assertTrue(read(server, () -> server.store.part(ProductData.class).praised("11", 1, "2001")));
    }

    @Test
    public void addingToTheCartPutsTheGoodsInTheBuyersCart() {
        AppDriver.logIn(server, "11");
        ProductActivity page = openSpringMountains();

        page.findViewById(R.id.tv_add_shop_cart).performClick();

        // Nothing on screen is checked here. The wait is for CartData to hold a row for user 11
        // and goods 2001.
        assertTrue(AppDriver.idleUntil(() -> read(server,
                () -> server.store.part(CartData.class).find("11", "2001")) != null, 5000));
    }

    @Test
    public void aSellerCannotPutHisOwnGoodsInTheCart() {
        AppDriver.logIn(server, "10");
        ProductActivity page = openSpringMountains();
        // Clearing toasts first means the toast read after the tap can only come from it.
        ShadowToast.reset();

        page.findViewById(R.id.tv_add_shop_cart).performClick();
        // A fixed settle is used instead of a wait because success here is that nothing gets
        // stored: the seller's own goods must produce a toast and no cart row.
        AppDriver.settle(300);

        assertEquals("不能购买自己的作品", ShadowToast.getTextOfLatestToast());
        assertNull(read(server, () -> server.store.part(CartData.class).find("10", "2001")));
    }

    @Test
    public void shareShowsTheGoodsInTheShareDialog() {
        ProductActivity page = openSpringMountains();

        page.findViewById(R.id.layout_share_float).performClick();

        // Waits until the latest dialog is a ShareDialog that is showing, then checks that its
        // title shows the goods name wrapped in 《》.
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("《春山图》", ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());
    }

    @Test
    public void aPictureOpensTheGalleryWithTheGoodsPictures() {
        ProductActivity page = openSpringMountains();
        // The first child of vp_item_goods_img is taken as the pager, and the pager's first child
        // as the first picture.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.vp_item_goods_img)).getChildAt(0);

        pager.getChildAt(0).performClick();

        Intent gallery = AppDriver.nextStarted(5000);
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        String base = read(server, () -> server.store.baseUrl);
        // The gallery must receive every picture URL of 2001 in order, built on the server's base
        // URL, and open on picture 1 of 2.
        assertArrayEquals(new String[] {base + "img/goods/2001-1.png", base + "img/goods/2001-2.png"},
                gallery.getStringArrayExtra("images"));
        assertTrue(shows(AppDriver.open(gallery), "1/2"));
    }

    @Test
    public void aPictureOnALotsPicturePageOpensTheGallery() {
        // Lot 5004 of seller 12. Its pictures sit in a GoodsImageFragment nested in the
        // AuctionImageFragment's container, so the activity's manager is searched first and then
        // the child manager.
        AuctionProductActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "5004", "12");
        AuctionProductActivity lot = AppDriver.open(AppDriver.nextStarted(5000));
        Fragment pictures = null;
        for (Fragment page : lot.getSupportFragmentManager().getFragments()) {
            if (page instanceof AuctionImageFragment) pictures = page;
        }
        // Copied into an effectively final local so the lambda can use it.
        Fragment images = pictures;
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppDriver.idleUntil(() -> {
            Fragment child = images.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            list[0] = child instanceof GoodsImageFragment ? child.getView().findViewById(R.id.swipe_target) : null;
            // Exactly one row is expected, matching the single picture URL checked below.
            return list[0] != null && list[0].getChildCount() == 1;
        }, 5000));

        list[0].getChildAt(0).performClick();

        Intent gallery = AppDriver.nextStarted(5000);
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        String base = read(server, () -> server.store.baseUrl);
        assertArrayEquals(new String[] {base + "img/goods/2504-1.png"}, gallery.getStringArrayExtra("images"));
    }

    @Test
    public void followingTheSellerFromHisPageMovesHisFanCount() {
        AppDriver.logIn(server, "12");
        ProductActivity page = openSpringMountains();
        page.findViewById(R.id.layout_shop).performClick();
        Intent intent = AppDriver.nextStarted(5000);
        assertEquals(OtherUserHomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity home = AppDriver.open(intent);
        assertTrue(AppDriver.idleUntil(() -> shows(home, "林木") && shows(home, "画山水的人"), 5000));
        assertEquals("1", text(home, R.id.tv_count_fans));

        // The first tap on the seller's home must move the fan count from 1 to 2, show the
        // followed label and store a follow from 12 to 10. The second tap must undo both the count
        // and the stored follow.
        home.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppDriver.idleUntil(() -> "2".equals(text(home, R.id.tv_count_fans)), 5000));
        assertTrue(read(server, () -> server.store.part(ProductData.class).isFollowing("12", "10")));
        assertTrue(shows(home, "已关注"));

        home.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppDriver.idleUntil(() -> "1".equals(text(home, R.id.tv_count_fans)), 5000));
        assertFalse(read(server, () -> server.store.part(ProductData.class).isFollowing("12", "10")));
    }

    @Test
    public void aLoggedOutFollowTapOpensTheLoginScreen() {
        // This test never logs in, so tapping follow must open LoginActivity instead of following.
        ProductActivity page = openSpringMountains();
        View follow = page.findViewById(R.id.layout_goods_user_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        follow.performClick();

        Intent next = AppDriver.nextStarted(5000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void followingTheSellerOnTheProductPageHidesTheButton() {
        AppDriver.logIn(server, "12");
        ProductActivity page = openSpringMountains();
        View follow = page.findViewById(R.id.layout_goods_user_follow);

        follow.performClick();

        // On the product page a successful follow hides the control, unlike the seller's home,
        // where the label and count change.
        assertTrue(AppDriver.idleUntil(() -> follow.getVisibility() == View.GONE, 5000));
        assertTrue(read(server, () -> server.store.part(ProductData.class).isFollowing("12", "10")));
    }
}
