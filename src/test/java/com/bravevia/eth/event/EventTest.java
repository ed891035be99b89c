/*
 * Exercises the event screens under Robolectric against a server started and shut down around each
 * test: banner and list entry, detail, sign-up form, the user's event list, exhibition, video
 * player and QR scan. Static helpers do the navigation. openTab clicks a bottom tab of a new
 * MainActivity, and follow clicks a view, checks the class of the intent that click started and
 * opens it. find walks the view tree for a shown view of a type, and row waits for a list row by
 * its title. Sign-up and cancellation are checked both on screen and in the server's EventData,
 * looked up by event id and user.
 */
package com.bravevia.eth.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.QRScanActivity;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.MyEventManagerActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.EthServer;
import server.EventData;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static MainActivity openTab(int tabId) {
        // Each call builds a new MainActivity. The 300 settle gives the selected tab's content
        // time to attach before callers search its views.
        MainActivity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(tabId).performClick();
        AppDriver.settle(300);
        return main;
    }

    static <T extends Activity> T follow(View view, Class<T> expected) {
        view.performClick();
        // Fails with a message when the click started nothing within 5000. Class names are
        // compared because the intent carries only a component name.
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("nothing was opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppDriver.open(next);
    }

    /**
     * Depth-first with children in index order, so the first shown match wins. A view of the right
     * type that isn't shown makes the search go on into its children.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row whose event title is the given one, once the list shows it. */
    static View row(Activity activity, String title) {
        // The one-slot array lets the lambda hand back the row. Every poll rescans the list and
        // keeps the last matching child in child order, so with duplicate titles the later row is
        // returned.
        View[] found = new View[1];
        assertTrue("no row " + title, AppDriver.idleUntil(() -> {
            RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.tv_event_title);
                if (text != null && title.equals(text.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    static View applyButton(EventDetailActivity detail, String title) {
        // Waits for the title so the detail has loaded before the sign-up button is returned for
        // enabled-state checks.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(detail).contains(title), 5000));
        return detail.findViewById(R.id.btn_apply_status_un_sign);
    }

    @Test
    public void aHomeBannerOpensItsEvent() {
        MainActivity main = openTab(R.id.nav_item_home);
        Banner[] banner = new Banner[1];
        // Waits until a shown Banner exists and its ViewPager has a page. The lambda stores the
        // banner so the click below uses that same instance.
        assertTrue(AppDriver.idleUntil(() -> (banner[0] = find(main.getWindow().getDecorView(), Banner.class)) != null
                && find(banner[0], ViewPager.class).getChildCount() > 0, 5000));

        EventDetailActivity detail = follow(find(banner[0], ViewPager.class).getChildAt(0), EventDetailActivity.class);

        // The first banner page must open event 3001, passed in the "id" extra.
        assertEquals("3001", detail.getIntent().getStringExtra("id"));
        View apply = applyButton(detail, "春季书画联展");
        assertTrue(AppDriver.texts(detail).contains("杭州 西湖区南山路美术馆"));
        assertTrue(AppDriver.idleUntil(apply::isEnabled, 3000));
    }

    @Test
    public void signingUpFromTheEventListClosesTheButtonAndMyEventsListsAndCancelsIt() throws Exception {
        // Phone login for the account the server keeps as user 11, the key used for the EventData
        // lookups below.
        AppDriver.logIn("13800000002", "secret2");
        MainActivity main = openTab(R.id.nav_item_explore);
        EventListActivity list = follow(main.findViewById(R.id.layout_events), EventListActivity.class);
        EventDetailActivity detail = follow(row(list, "水墨公开课"), EventDetailActivity.class);
        View apply = applyButton(detail, "水墨公开课");
        assertTrue(AppDriver.idleUntil(apply::isEnabled, 3000));

        EventApplyActivity form = follow(apply, EventApplyActivity.class);
        ((TextView) form.findViewById(R.id.et_apply_username)).setText("苏荷");
        ((TextView) form.findViewById(R.id.et_apply_mobile)).setText("13800000002");
        form.findViewById(R.id.tv_confirm_change).performClick();

        // The form finishing marks a successful submit. The detail's button, still underneath,
        // must already be disabled by then.
        assertTrue(AppDriver.idleUntil(form::isFinishing, 5000));
        assertFalse(apply.isEnabled());
        EventData.Apply stored = server.store.part(EventData.class).applyOf("3002",
                server.store.users.get("11"));
        assertEquals("苏荷", stored.name);
        // Reopening the detail with its original intent checks that the disabled state also holds
        // on a fresh load. The settle gives that load time to be applied before the check.
        EventDetailActivity again = AppDriver.open(detail.getIntent());
        View applyAgain = applyButton(again, "水墨公开课");
        AppDriver.settle(300);
        assertFalse(applyAgain.isEnabled());

        MainActivity me = openTab(R.id.nav_item_me);
        // The Me tab's event row can appear only after its content loads, so the test waits for it
        // before following it.
        assertTrue(AppDriver.idleUntil(() -> me.findViewById(R.id.ll_item_my_event) != null, 5000));
        MyEventManagerActivity mine = follow(me.findViewById(R.id.ll_item_my_event), MyEventManagerActivity.class);
        row(mine, "水墨公开课").findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation. After the positive button, the server must hold no
        // application by user 11 for event 3002 and the list must fall to the no-data state.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppDriver.idleUntil(() -> server.store.part(EventData.class).applyOf("3002",
                server.store.users.get("11")) == null, 5000));
        EmptyLayout empty = mine.findViewById(R.id.error_layout);
        assertTrue(AppDriver.idleUntil(() -> empty.getErrorState() == EmptyLayout.NODATA, 5000));
    }

    @Test
    public void anEventClosedForSignUpKeepsItsButtonClosed() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        EventListActivity list = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
        EventDetailActivity detail = follow(row(list, "篆刻沙龙"), EventDetailActivity.class);
        View apply = applyButton(detail, "篆刻沙龙");
        // The settle lets the detail apply the event's closed state. A click on the disabled
        // button must then start nothing, so nextStarted with a 500 limit gives null.
        AppDriver.settle(300);

        assertFalse(apply.isEnabled());
        apply.performClick();
        assertEquals(null, AppDriver.nextStarted(500));
    }

    @Test
    public void leavingAnEventBeforeItHasLoadedIsQuiet() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        EventListActivity list = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
        // The row is clicked directly instead of through follow, so the detail intent is captured
        // unopened. It is then handed to leaveBeforeAnswered with the server, and the test waits
        // for the outstanding answer.
        row(list, "篆刻沙龙").performClick();
        Intent open = AppDriver.nextStarted(5000);
        assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
        AppDriver.leaveBeforeAnswered(server, EventDetailActivity.class, open);
        assertTrue(AppDriver.idleUntilAnswered(5000));
    }

    @Test
    public void anExhibitionShowsWithoutTheApplyBar() {
        // Exhibition 4001 is opened directly by its id extra, with no login.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExhibitionActivity.class).putExtra("id", "4001");
        ExhibitionActivity exhibition = AppDriver.open(open);

        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(exhibition).contains("江南山水画展"), 5000));
        assertTrue(AppDriver.texts(exhibition).contains("杭州 浙江美术馆二楼"));
        // Uses isShown rather than visibility, so a bottom bar hidden through any ancestor also
        // counts as absent.
        assertFalse(exhibition.findViewById(R.id.layout_bottom).isShown());
    }

    @Test
    public void theVideoPlayerPlaysTheVideoItIsGivenAndClosesWithoutOne() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        // A copy of the bare intent gets the video extra, built on the server's base URL. The
        // original stays without one for the second case.
        VideoPlayerActivity player = AppDriver.open(new Intent(open).putExtra("video", server.store.baseUrl + "video/cunfa.mp4"));
        assertTrue(player.player.isPlaying());

        // Without a video extra the player must finish at once.
        assertTrue(AppDriver.<VideoPlayerActivity>open(open).isFinishing());
    }

    @Test
    public void theScanRowReturnsTheScannedCodeToTheExploreTab() {
        MainActivity main = openTab(R.id.nav_item_explore);
        View scanRow = main.findViewById(R.id.rl_scan);
        scanRow.performClick();
        Intent request = AppDriver.nextStarted(3000);
        assertEquals(QRScanActivity.class.getName(), request.getComponent().getClassName());
        QRScanActivity scan = AppDriver.open(request);

        // The scan callback is called directly with a code, so no camera is involved.
        scan.onScanQRCodeSuccess("ETH-2001");

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Robolectric does not pass results between activities on its own. The scan's result code
        // and intent are therefore handed to MainActivity for the original request, and the toast
        // must then show the prefixed scanned code.
        shadowOf(main).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        AppDriver.settle(100);
        assertEquals("扫描结果：ETH-2001", ShadowToast.getTextOfLatestToast());
    }
}
