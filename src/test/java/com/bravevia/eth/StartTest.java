/*
 * Robolectric tests of app start-up. Each test runs against an EthServer that is started before it
 * and shut down after it, launches LaunchActivity, and waits through AppDriver for the next
 * started Intent. One test checks that the main screen opens on its home tab. The other checks
 * that a cookie saved in ConfigStore becomes the user's token and is then removed.
 */
package com.bravevia.eth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.ui.main.tabs.DynamicTabFragment;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;
import server.EthServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new server for each test, so server state does not carry over between tests.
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

    @Test
    public void launchOpensTheMainScreenOnItsHomeTab() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Waits, with a limit of 5000, for the activity that LaunchActivity starts.
        Intent next = AppDriver.nextStarted(5000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // Opens the started Intent so the main screen's fragments can be inspected.
        MainActivity main = AppDriver.open(next);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        assertTrue(home instanceof DynamicTabFragment);
        assertTrue(home.isVisible());
    }

    @Test
    public void aStoredCookieBecomesTheUsersTokenAtStart() {
        ConfigStore config = ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        Properties props = config.loadProperties();
        // Saved before launch so that start-up reads it.
        props.setProperty("cookie", "old-session-42");
        config.saveProperties(props);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Waiting for the next start ensures LaunchActivity has done its start-up work before the
        // checks.
        AppDriver.nextStarted(5000);

        assertEquals("old-session-42", AccountManager.getUser().token);
        // A null value shows the cookie key was removed once it became the token.
        assertNull(config.getProperty2("cookie"));
    }
}
