/*
 * Covers three flows reached from the Me tab: binding a phone for a user who has none, blocking
 * another user from their home page, and the more-services web page. The server comes from the Me
 * tab test's shared helpers, so these tests start from the same seeded users. Each test signs in,
 * navigates by real clicks, and checks the server's store rather than only the screen.
 */
package com.bravevia.eth.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.widgets.webview.WebActivity;
import com.bravevia.eth.setting.activity.BindPhoneActivity;
import com.bravevia.eth.user.MeTabTest;
import com.bravevia.eth.user.ProfileTest;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.AppDriver;
import server.EthServer;
import server.Store;
import server.UserData;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndBlockTest {
    /**
     * Started before and stopped after every test through the Me tab test's helpers.
     */
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = MeTabTest.serve();
    }

    @After
    public void stopServer() throws Exception {
        MeTabTest.stop(server);
    }

    /** Opens the "more" menu of another user's home and picks an option. */
    private static void chooseMore(Activity home, int option) {
        // The more button shows a list dialog; the chosen option is clicked by its position, which
        // is also passed as the item id.
        home.findViewById(R.id.tv_user_more).performClick();
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, option, option);
    }

    @Test
    public void aUserWithoutAPhoneIsAskedToBindOneAndTheBoundPhoneLogsIn() throws Exception {
        // A user that has only an id and names, with no phone or password set.
        Store.User fresh = new Store.User();
        fresh.id = "15";
        fresh.name = fresh.nickname = "墨客";
        server.store.users.put(fresh.id, fresh);
        // Logs in by user id, since this user has no phone to log in with.
        AppDriver.logIn(server, fresh.id);

        MeTabTest.openMeTab();
        // Opening the Me tab as a user without a phone shows a dialog, and its positive button
        // starts the bind screen.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null, 5000);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity bind = AppDriver.open(AppDriver.nextStarted(3000));
        assertTrue(bind instanceof BindPhoneActivity);
        // the screen prefills the phone field with the user's phone, empty here, once it loads
        assertTrue(AppDriver.idleUntilAnswered(5000));
        // Typed only after the load has been answered, so the prefill cannot overwrite the typed
        // number.
        type(bind, R.id.edit_text_phone_number, "13955556666");
        bind.findViewById(R.id.tv_get_phone_code).performClick();
        // The code is read from the store once the app has asked for one; both calls use the same
        // second argument.
        assertTrue(AppDriver.idleUntil(() -> server.store.smsCode("13955556666", 3) != null, 5000));
        type(bind, R.id.edit_text_phone_code, server.store.smsCode("13955556666", 3));
        type(bind, R.id.edit_text_password, "inkstone");
        type(bind, R.id.edit_text_password_again, "inkstone");
        bind.findViewById(R.id.tv_confirm_change).performClick();

        assertTrue(AppDriver.idleUntil(bind::isFinishing, 5000));
        // The new phone now maps to the very user object created above, and the password set on
        // binding is stored on it.
        assertEquals(fresh, server.store.userByPhone("13955556666"));
        assertEquals("inkstone", fresh.password);
    }

    @Test
    public void anotherUsersMoreMenuBlocksThem() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        Activity fans = ProfileTest.tapAndOpen(MeTabTest.openMeTab(), R.id.ly_follower);
        RecyclerView list = fans.findViewById(R.id.swipe_target);
        // Waits for rows and for the expected follower's name, since the list can lay out before
        // its data arrives.
        assertTrue(AppDriver.idleUntil(() -> list.getChildCount() > 0 && AppDriver.texts(fans).contains("林木"), 5000));
        list.getChildAt(0).performClick();
        Activity home = AppDriver.open(AppDriver.nextStarted(3000));
        assertTrue(home instanceof OtherUserHomeActivity);

        // Option 1 of the more menu blocks the user whose home is open.
        chooseMore(home, 1);
        UserData data = server.store.part(UserData.class);
        // A block record from user 11 to user 10 is polled for, because the request finishes on
        // the server asynchronously.
        assertTrue(AppDriver.idleUntil(() -> data.blocks.stream()
                .anyMatch(b -> b.ownerId.equals("11") && b.targetId.equals("10")), 5000));
    }

    @Test
    public void moreServicesOpensItsPageFromTheAppServer() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        Activity more = ProfileTest.tapAndOpen(MeTabTest.openMeTab(), R.id.more_service);
        Activity web = ProfileTest.tapAndOpen(more, R.id.item__decoration);

        assertTrue(web instanceof WebActivity);
        WebView page = web.findViewById(R.id.web_view);
        // The decoration row loads a fixed page path on the app's server base URL in the web view.
        assertEquals(web.getString(R.string.server_base_url) + "m/view/contact/1", shadowOf(page).getLastLoadedUrl());
    }
}
