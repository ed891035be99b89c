/*
 * Robolectric tests of how the app handles pushed notifications. Each test runs against a fresh
 * EthServer that is started before it and shut down after it. Two tests start LaunchActivity with
 * the push SDK's custom-content extra and check which screen it hands on to. One sends the SDK's
 * shown-message feedback broadcast and checks both the stored row and the list-update broadcast.
 * One logs in, opens MainActivity and waits for NoticeManager's unread total to match a count
 * taken from the server's notices.
 */
package com.bravevia.eth.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.bravevia.eth.LaunchActivity;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.common.NotificationAdapter;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;
import server.EthServer;
import server.UserData;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private EthServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Launches the app as a tap on a pushed notification with this custom content does. */
    private Intent launchFromPush(String customContent) {
        Intent tap = new Intent(app, LaunchActivity.class).putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, customContent);
        // setup() takes the activity through create, start and resume, so LaunchActivity has
        // already routed the push before the next started intent is collected.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, tap).setup().get();
        Intent next = AppDriver.nextStarted(5000);
        // LaunchActivity must finish itself after handing on, so the routed screen replaces it.
        assertTrue(launch.isFinishing());
        return next;
    }

    @Test
    public void aTappedPushNamingGoodsLaunchesOntoThatGoods() {
        // With push_type 1, product_id "2003" becomes field_good_id and user_id "10" becomes
        // field_artist_id on the ProductActivity intent.
        Intent next = launchFromPush("{\"push_type\":1,\"product_id\":\"2003\",\"user_id\":\"10\"}");

        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2003", next.getStringExtra("field_good_id"));
        assertEquals("10", next.getStringExtra("field_artist_id"));
    }

    @Test
    public void aTappedPushWithoutPushTypeStillReachesTheMainScreen() {
        // Custom content that has no push_type still routes, to MainActivity.
        Intent next = launchFromPush("{\"title\":\"春季书画联展开始报名\"}");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aShownPushIsStoredAndTheListIsToldToUpdate() {
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra("feedback_type", XGPushBaseReceiver.FEEDBACK_SHOWED)
                .putExtra("msg_id", 77L).putExtra("title", "新品上架").putExtra("content", "《春山图》已上架")
                .putExtra("activity", LaunchActivity.class.getName()));
        // Lets the broadcast be delivered and handled before the table is read.
        AppDriver.settle(100);

        // Reads through the adapter's own dbHelper, so the test sees the same database the
        // receiver wrote to.
        Cursor rows = NotificationAdapter.getInstance(app).dbHelper.getReadableDatabase()
                .rawQuery("SELECT msg_id, title, content FROM notification", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(77, rows.getLong(0));
        assertEquals("新品上架", rows.getString(1));
        rows.close();
        boolean told = false;
        // Any recorded broadcast with the update action sets told, and the |= keeps it set once
        // found.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= "com.bravevia.eth.activity.UPDATE_LISTVIEW".equals(sent.getAction());
        }
        assertTrue(told);
    }

    @Test
    public void theMainScreenFetchesTheUnreadCountsForTheNotices() throws Exception {
        AccountManager.saveUser(ServiceFactory.createAuthService().login("13800000002", "secret2").execute().body());
        int unread = 0;
        // Counts only user 11's unread notices that are not of kind praise; for example, three
        // unread notices of which one is praise give 2.
        for (UserData.Notice notice : server.store.part(UserData.class).notices) {
            if (notice.userId.equals("11") && !notice.read && !notice.kind.equals("praise")) unread++;
        }
        final int expected = unread;

        AppDriver.open(new Intent(app, MainActivity.class));

        // Without this, a store with no such notices would let the check pass on a total of zero
        // before anything is fetched.
        assertTrue(expected > 0);
        assertTrue(AppDriver.idleUntil(() -> NoticeManager.getNotice().getTotal() == expected, 5000));
    }
}
