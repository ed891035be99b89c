/*
 * Checks the follows, fans, favourites and history lists reached from the me tab, against a server
 * started and stopped through MeTabTest's helpers. Each test logs in, opens the me tab, taps a
 * panel row with ProfileTest.tapAndOpen and waits for the list to fill from the server. Some tests
 * then change data in the app or in the store and check the other side. The buyer login's data
 * sits under user id 11 in the store.
 */
package com.bravevia.eth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.CollectManagerActivity;
import com.bravevia.eth.user.activities.FansManagerActivity;
import com.bravevia.eth.user.activities.FollowManagerActivity;
import com.bravevia.eth.user.activities.MyHistoryActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.AppDriver;
import server.EthServer;
import server.ShopData;

@RunWith(RobolectricTestRunner.class)
public class FollowsAndFavouritesTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = MeTabTest.serve();
    }

    @After
    public void stopServer() throws Exception {
        MeTabTest.stop(server);
    }

    /**
     * Counts the adapter's items rather than laid-out children, so rows off the screen count too;
     * the list's adapter must be a BaseRecyclerAdapter.
     */
    private static int rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.swipe_target);
        return ((BaseRecyclerAdapter<?>) recycler.getAdapter()).getItems().size();
    }

    private static boolean shows(Activity activity, String... texts) {
        // True only when every given text appears as a whole text on the screen.
        return AppDriver.texts(activity).containsAll(Arrays.asList(texts));
    }

    @Test
    public void theMeTabsCountsOpenTheFollowsAndFansLists() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        MainActivity main = MeTabTest.openMeTab();

        Activity follows = ProfileTest.tapAndOpen(main, R.id.ly_following);
        assertTrue(follows instanceof FollowManagerActivity);
        // The buyer follows both sellers, but only one follows back, so fans lists one name and
        // not the other.
        assertTrue(AppDriver.idleUntil(() -> shows(follows, "林木", "石青"), 5000));
        Activity fans = ProfileTest.tapAndOpen(main, R.id.ly_follower);
        assertTrue(fans instanceof FansManagerActivity);
        assertTrue(AppDriver.idleUntil(() -> shows(fans, "林木"), 5000));
        assertFalse(shows(fans, "石青"));
    }

    @Test
    public void aFavouriteRemovedFromTheListIsGoneOnTheServer() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        MainActivity main = MeTabTest.openMeTab();
        Activity favourites = ProfileTest.tapAndOpen(main, R.id.ly_favorite);
        assertTrue(favourites instanceof CollectManagerActivity);
        assertTrue(AppDriver.idleUntil(() -> shows(favourites, "行书《兰亭序》节选", "《春山图》"), 5000));

        RecyclerView recycler = favourites.findViewById(R.id.swipe_target);
        // Deletes the first listed favourite; a confirm dialog follows and must be accepted.
        recycler.getChildAt(0).findViewById(R.id.tv_item_delete).performClick();
        AppDriver.settle(100);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Two favourites less one leaves one row, and the server keeps only goods 2001, the one
        // still shown.
        assertTrue(AppDriver.idleUntil(() -> rows(favourites) == 1, 5000));
        assertTrue(shows(favourites, "《春山图》"));
        List<String> left = server.store.part(ShopData.class).favourites.get("11");
        assertEquals(Arrays.asList("2001"), left);
    }

    @Test
    public void aRefreshAfterTheFavouritesWereRemovedElsewhereEmptiesTheList() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        Activity favourites = ProfileTest.tapAndOpen(MeTabTest.openMeTab(), R.id.ly_favorite);
        assertTrue(AppDriver.idleUntil(() -> rows(favourites) == 2, 5000));
        // Clears the favourites on the server alone, so the screen still shows two rows until it
        // reloads.
        synchronized (server.store) {
            server.store.part(ShopData.class).favourites.get("11").clear();
        }

        ((SwipeToLoadLayout) favourites.findViewById(R.id.refreshLayout)).setRefreshing(true);
        // Starting a refresh by hand makes the list reload and drop both rows.
        assertTrue(AppDriver.idleUntil(() -> rows(favourites) == 0, 5000));
    }

    @Test
    public void theSellerPanelsHistoryRowListsTheSellersWorks() throws Exception {
        AppDriver.logIn("13800000001", "secret1");
        MainActivity main = MeTabTest.openMeTab();
        // Switches the me tab to the seller panel, where the history row is.
        main.findViewById(R.id.tv_toggle_buyer_seller).performClick();
        AppDriver.settle(100);

        Activity history = ProfileTest.tapAndOpen(main, R.id.ll_my_history);
        assertTrue(history instanceof MyHistoryActivity);
        // Four works are listed, and one of them is checked by title and description.
        assertTrue(AppDriver.idleUntil(() -> rows(history) == 4, 5000));
        assertTrue(shows(history, "《春山图》", "宣纸水墨，写江南春山。"));
    }
}
