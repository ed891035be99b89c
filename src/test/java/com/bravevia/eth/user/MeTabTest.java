/*
 * Me tab tests, plus the server lifecycle and screen helpers that ProfileTest and
 * FollowsAndFavouritesTest share. serve and stop wrap each test, openMeTab opens the main screen
 * and switches to the me tab, and text reads a TextView's text by id. The tests check the panel
 * shown when logged out, after logging in from it, and when already logged in.
 */
package com.bravevia.eth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;


import com.bravevia.eth.R;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.BuyerUserInfoLayout;
import com.bravevia.eth.user.activities.DefaultUserInfoLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;
import server.EthServer;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = serve();
    }

    @After
    public void stopServer() throws Exception {
        stop(server);
    }

    /** Starts the stand-in. */
    public static EthServer serve() throws Exception {
        return AppDriver.startServer();
    }

    /** Stops the stand-in after letting queued work (the re-enabling of clicks) run. */
    public static void stop(EthServer server) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** The main screen with its "me" tab open. */
    public static MainActivity openMeTab() {
        MainActivity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.nav_item_me).performClick();
        // Lets queued work from the tab switch run before callers read the screen.
        AppDriver.settle(300);
        return main;
    }

    public static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException when the id names a view that isn't a TextView, and
        // NullPointerException when no such view is on the screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheMeTabShowsTheDefaultPanelAndLoggingInFromItShowsTheUser() {
        MainActivity main = openMeTab();

        ViewGroup panel = main.findViewById(R.id.ll_container);
        // Logged out, the panel's first child is the default layout, and the nickname field holds
        // a login prompt.
        assertTrue(panel.getChildAt(0) instanceof DefaultUserInfoLayout);
        assertEquals("点击登录", text(main, R.id.tv_nick));
        // Tapping the portrait while logged out starts the login screen.
        main.findViewById(R.id.iv_portrait).performClick();
        Intent next = AppDriver.nextStarted(3000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = AppDriver.open(next);
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("secret2");
        login.findViewById(R.id.bt_login_submit).performClick();
        // Waits for the login screen to finish; the same main screen, not reopened, then shows the
        // user's nickname and the buyer panel.
        assertTrue(AppDriver.idleUntil(login::isFinishing, 5000));
        assertEquals("苏荷", text(main, R.id.tv_nick));
        assertTrue(panel.getChildAt(0) instanceof BuyerUserInfoLayout);
    }

    @Test
    public void loggedInTheMeTabShowsTheUsersNameAndCountsFromTheServer() throws Exception {
        AppDriver.logIn("13800000002", "secret2");
        MainActivity main = openMeTab();

        // Waits on the favourite count alone, then reads the other counts without waiting.
        assertTrue(AppDriver.idleUntil(() -> "2".equals(text(main, R.id.tv_favorite)), 5000));
        assertEquals("苏荷", text(main, R.id.tv_nick));
        assertEquals("2", text(main, R.id.tv_following));
        assertEquals("1", text(main, R.id.tv_follower));
        // The pay score line carries the buyer's 500 points, the balance that CheckoutTest's
        // points tests start from.
        assertEquals("消费积分 500", text(main, R.id.tv_pay_score));
        ViewGroup panel = main.findViewById(R.id.ll_container);
        assertTrue(panel.getChildAt(0) instanceof BuyerUserInfoLayout);
    }
}
