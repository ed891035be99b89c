/*
 * Runs the search screen end to end under Robolectric against a local test server. Each test opens
 * the main activity, clicks the search box in its title bar, catches the intent that click starts,
 * builds the search activity from it and submits a word. The goods page and the user page are then
 * picked out of the activity's fragments and polled until results or the empty-state text appear.
 * A fresh server is started before each test and shut down after it, so no test sees another's
 * data.
 */
package com.bravevia.eth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseSwipeRecyclerFragment;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.model.profile.UserProfile;
import com.bravevia.eth.search.activities.SearchActivity;
import com.bravevia.eth.search.fragments.SearchProductFragment;
import com.bravevia.eth.search.fragments.SearchUserFragment;
import com.bravevia.eth.ui.main.MainActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.EthServer;

/** Search, opened from the home tab's title bar: goods by title and artists by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set in startServer and shut down in stopServer, so each test gets its own server.
     */
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** From the home tab's title bar to the search screen, where the word is submitted. */
    private SearchActivity search(String word) {
        // setup() takes the activity through create, start and resume, so the title bar exists
        // before findViewById looks for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTitleBar bar = main.findViewById(R.id.nav_title_bar);
        bar.getCenterSearchEditText().performClick();
        // The click only starts an intent. nextStarted waits up to 3000 ms for that intent, and
        // open then builds the search activity from it.
        Intent next = AppDriver.nextStarted(3000);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Passing true to setQuery submits the word as well as filling the field.
        SearchActivity search = AppDriver.open(next);
        ((SearchView) search.findViewById(R.id.view_searcher)).setQuery(word, true);
        return search;
    }

    /**
     * Returns the first fragment of the given class attached to the search activity, cast to the
     * swipe-list base so that its adapter2 items can be read. If no such fragment is attached, the
     * test fails with an AssertionError naming the class.
     */
    private static BaseSwipeRecyclerFragment<?> page(SearchActivity search, Class<?> type) {
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return (BaseSwipeRecyclerFragment<?>) page;
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void searchingAWordListsTheGoodsWhoseTitleHoldsItAndTheArtistsNamedSo() {
        SearchActivity search = search("石");
        BaseSwipeRecyclerFragment<?> goods = page(search, SearchProductFragment.class);
        BaseSwipeRecyclerFragment<?> users = page(search, SearchUserFragment.class);

        // Both lists load asynchronously, so the test polls for up to 5000 ms until each holds an
        // item instead of reading them mid-request.
        assertTrue(AppDriver.idleUntil(() -> !goods.adapter2.getItems().isEmpty()
                && !users.adapter2.getItems().isEmpty(), 5000));
        // The settle lets pending work run, so the checks below see the list as it stands
        // afterwards.
        AppDriver.settle(300);
        List<String> titles = new ArrayList<>();
        for (Object item : goods.adapter2.getItems()) titles.add(((ShareItem) item).title);
        assertTrue(titles.contains("石膏像素描"));
        // Each title must contain the word. The set built from the titles must be as large as the
        // list, so no title may appear twice.
        for (String title : titles) assertTrue(title.contains("石"));
        assertEquals(new HashSet<>(titles).size(), titles.size());
        // Every user hit must have the word in its name.
        for (Object item : users.adapter2.getItems()) assertTrue(((UserProfile) item).name.contains("石"));
        // The hits must also be drawn as text in the activity's views, not only held by the
        // adapters.
        assertTrue(AppDriver.texts(search).containsAll(Arrays.asList("石膏像素描", "石青")));
    }

    @Test
    public void aSearchWithNoHitShowsTheEmptyState() {
        SearchActivity search = search("油画");

        // With no hit the adapter stays empty, so the test waits for the empty-state text and not
        // for items.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(search).contains("暂无数据"), 5000));
        assertEquals(0, page(search, SearchProductFragment.class).adapter2.getItems().size());
    }
}
