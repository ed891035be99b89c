/*
 * Checks the home tab's channel pages against a server started and shut down around each test.
 * Each page is a BaseSwipeRecyclerFragment inside MainActivity's tab pager. The channel helper
 * builds MainActivity once per test, selects a tab and finds that tab's fragment by the tag
 * FragmentPagerAdapter gives it; its two-argument form also waits until the adapter holds an
 * expected count. Expected counts come from ShopData: onShelf counts visible items of given
 * categories, and addGoods inserts items before a load. Tests then compare titles, row texts,
 * paging, empty and error states, and the intents that rows and banners start.
 */
package com.bravevia.eth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.event.EventDetailActivity;
import com.bravevia.eth.event.VideoPlayerActivity;
import com.bravevia.eth.g.model.UserInfo;
import com.bravevia.eth.goodinfo.activity.ChooseCategoryActivity;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.EthServer;
import server.ShopData;

/** The home tab's channels: the goods feeds, the ranking and the study videos. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private EthServer server;
    /**
     * Built lazily by channel and kept, so later channel calls in one test reuse the same screen.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Opens the main screen and picks the home channel at that tab position. */
    private BaseSwipeRecyclerFragment<?> channel(int index) {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.layout_tab);
        tabs.getTabAt(index).select();
        // Short settle so the pager can create the selected page before it is looked up.
        AppDriver.settle(50);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The home tab's fragment has the tag main_tab_0. Its child manager holds one fragment per
        // channel, tagged with the switcher name built from the pager id and position, e.g.
        // "android:switcher:<id>:2" for channel 2.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        return (BaseSwipeRecyclerFragment<?>) home.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    /** The channel once its list holds that many rows. */
    private BaseSwipeRecyclerFragment<?> channel(int index, int rows) {
        BaseSwipeRecyclerFragment<?> page = channel(index);
        // The adapter must reach exactly that size within 5000, and the failure message carries
        // the expected count.
        assertTrue("the channel shows no " + rows + " rows",
                AppDriver.idleUntil(() -> page.adapter2.getItems().size() == rows, 5000));
        return page;
    }

    private static List<String> titles(BaseSwipeRecyclerFragment<?> page) {
        List<String> out = new ArrayList<>();
        // Every item is cast to ShareItem, so this only suits goods channels and not the ranking's
        // UserInfo items.
        for (Object item : page.adapter2.getItems()) out.add(((ShareItem) item).title);
        return out;
    }

    /**
     * Reads only the rows currently laid out, which can be fewer than the adapter holds.
     */
    private static List<String> rowTexts(BaseSwipeRecyclerFragment<?> page, int id) {
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** How many goods on the shelf are of these categories (none given: all). */
    private int onShelf(Integer... categories) {
        // Counts over ShopData.visible(). For example, onShelf(1, 4, 5) counts the visible items
        // whose catId is 1, 4 or 5.
        int n = 0;
        for (ShopData.Item item : server.store.part(ShopData.class).visible()) {
            if (categories.length == 0 || Arrays.asList(categories).contains(item.catId)) n++;
        }
        return n;
    }

    private ShopData.Item addGoods(String id, int catId, String name) {
        // The new item is owned by user 12, priced 10000 and put straight into the store's items
        // map. Callers add it before the channel loads or reloads so the app fetches it.
        ShopData.Item item = new ShopData.Item();
        item.id = id;
        item.ownerId = "12";
        item.catId = catId;
        item.name = name;
        item.shopPrice = 10000;
        server.store.part(ShopData.class).items.put(id, item);
        return item;
    }

    @Test
    public void theHomeTabShowsAllGoodsUnderABannerThatOpensItsEvent() {
        // Channel 0 must list every visible goods, whatever the category.
        BaseSwipeRecyclerFragment<?> page = channel(0, onShelf());

        assertTrue(titles(page).contains("《春山图》"));
        assertTrue(rowTexts(page, R.id.tv_title).contains("竹刻笔筒"));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(main).contains("春季书画联展"), 5000));

        // a tap on the banner opens the event it shows
        Banner banner = page.getView().findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent next = AppDriver.nextStarted(3000);
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("id"));
    }

    @Test
    public void aCatalogPageShowsOnlyItsCategoriesAndPagesOnUntilNoMore() {
        // Adds 25 category-5 goods with ids 9010 to 9034, pushing the catalog past one page.
        // Channel 2 first shows 20 rows, one load-more must bring all goods of categories 1, 4 and
        // 5, and a second load-more must add none and show the no-more label.
        for (int i = 0; i < 25; i++) addGoods("90" + (10 + i), 5, "素描习作" + i);

        int all = onShelf(1, 4, 5);
        BaseSwipeRecyclerFragment<?> page = channel(2, 20);
        SwipeToLoadLayout swipe = page.getView().findViewById(R.id.refreshLayout);
        swipe.setLoadingMore(true);
        assertTrue(AppDriver.idleUntil(() -> page.adapter2.getItems().size() == all, 5000));
        assertTrue(titles(page).contains("《西湖晨雾》"));
        assertFalse(titles(page).contains("《春山图》"));
        // A set of titles the same size as the list means no goods was loaded twice across the
        // pages.
        assertEquals(all, new java.util.HashSet<>(titles(page)).size());

        swipe.setLoadingMore(true);
        AppDriver.settle(300);
        assertEquals(all, page.adapter2.getItems().size());
        assertEquals("没有更多了", ((TextView) page.getView().findViewById(R.id.tvLoadMore)).getText().toString());
    }

    @Test
    public void tappingAGoodsRowOpensTheProductPageOfThatGoods() {
        BaseSwipeRecyclerFragment<?> page = channel(1, onShelf(11, 12, 13, 14));
        // Adapter item 0 is the newest goods, shown at list position 1 below the header, so the
        // click at 1 and the extras of item 0 refer to the same goods.
        ShareItem first = (ShareItem) page.adapter2.getItem(0);
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        // row 0 is the category blocks' header; row 1 the newest goods of the catalog
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = AppDriver.nextStarted(3000);
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.iid, next.getStringExtra("field_good_id"));
        assertEquals(first.userId, next.getStringExtra("field_artist_id"));
    }

    @Test
    public void aCategoryBlockOfACatalogOpensTheGoodsOfThatCategory() {
        BaseSwipeRecyclerFragment<?> page = channel(1, onShelf(11, 12, 13, 14));
        // The third category block must open ChooseCategoryActivity, whose list must hold exactly
        // the visible category-13 goods.
        page.getView().findViewById(R.id.layout_block_3).performClick();
        Intent next = AppDriver.nextStarted(3000);
        assertEquals(ChooseCategoryActivity.class.getName(), next.getComponent().getClassName());

        ChooseCategoryActivity category = AppDriver.open(next);
        assertTrue(AppDriver.idleUntil(() -> category.adapter.getItems().size() == onShelf(13), 5000));
        assertTrue(AppDriver.texts(category).containsAll(Arrays.asList("山水", "《春山图》")));
    }

    @Test
    public void aCatalogWithNoGoodsOnShelfShowsTheEmptyState() {
        // Category 99 goods are taken off the shelf directly in the store before MainActivity is
        // built, so the first load of channel 3 finds none.
        for (ShopData.Item item : server.store.part(ShopData.class).items.values()) {
            if (item.catId == 99) item.onShelf = false;
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.layout_tab);
        tabs.getTabAt(3).select();

        assertTrue(AppDriver.idleUntil(() -> {
            List<String> texts = AppDriver.texts(main);
            return texts.contains("暂无数据") && !texts.contains("竹刻笔筒");
        }, 5000));
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndTappingItLoadsAgain() throws Exception {
        // Shutting the server before the channel opens makes its first load end in NETWORK_ERROR.
        // A new server is then started and a tap on the error view triggers the retry.
        server.shutdown();
        BaseSwipeRecyclerFragment<?> page = channel(0);
        EmptyLayout state = page.getView().findViewById(R.id.error_layout);
        assertTrue(AppDriver.idleUntil(() -> state.getErrorState() == EmptyLayout.NETWORK_ERROR, 5000));
        assertTrue(AppDriver.texts(main).contains("网络出错了，点击重试"));

        server = AppDriver.startServer();
        state.performClick();

        // After the retry the channel must hold 7 rows and the error view must be gone.
        assertTrue(AppDriver.idleUntil(() -> page.adapter2.getItems().size() == 7, 5000));
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void tappingTheHomeTabAgainReloadsTheChannelWithoutDoublingIt() {
        int before = onShelf(99);
        BaseSwipeRecyclerFragment<?> page = channel(3, before);
        addGoods("9001", 99, "紫砂壶");

        // Tapping the home tab while it is showing reloads the channel. The new item must appear
        // and the count must grow by exactly one, not by the whole list again; the settle gives a
        // late second append time to show up.
        main.findViewById(R.id.nav_item_home).performClick();

        assertTrue(AppDriver.idleUntil(() -> titles(page).contains("紫砂壶"), 5000));
        AppDriver.settle(300);
        assertEquals(before + 1, page.adapter2.getItems().size());
    }

    @Test
    public void theRankingListsArtistsByRankPointsAndARowOpensTheArtist() {
        // The ranking holds one row per user in the store, ordered by descending rankPoints. The
        // name shown in row 1 and the user opened by clicking it must both match adapter item 1.
        BaseSwipeRecyclerFragment<?> page = channel(4, server.store.users.size());

        List<Integer> points = new ArrayList<>();
        for (Object user : page.adapter2.getItems()) points.add(((UserInfo) user).rankPoints);
        List<Integer> sorted = new ArrayList<>(points);
        sorted.sort(java.util.Collections.reverseOrder());
        assertEquals(sorted, points);
        assertEquals(((UserInfo) page.adapter2.getItem(1)).nickname, rowTexts(page, R.id.tv_username).get(1));

        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppDriver.nextStarted(3000);
        assertEquals(OtherUserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((UserInfo) page.adapter2.getItem(1)).id, next.getStringExtra("FIELD_USER_ID"));
    }

    @Test
    public void aVideoRowOpensThePlayerWithThatVideoOnceLoggedIn() {
        // Channel 5 holds two videos. The first tap, while logged out, must open LoginActivity;
        // the same tap after logging in as 11 must open the player with the URL built on the
        // server's base URL.
        BaseSwipeRecyclerFragment<?> page = channel(5, 2);
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(3000).getComponent().getClassName());

        AppDriver.logIn(server, "11");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = AppDriver.nextStarted(3000);
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.store.baseUrl + "video/cunfa.mp4", next.getStringExtra("video"));
    }
}
