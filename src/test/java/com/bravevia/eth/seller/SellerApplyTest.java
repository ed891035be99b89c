/*
 * Covers a buyer account's request to become a seller, against a fresh EthServer per test. In the
 * first test the buyer submits the application from the Me tab. Reopening the application then
 * shows a waiting dialog and closes the screen. Once the server store approves the application and
 * the user logs in again, the Me tab's container holds the seller panel. The second test leaves
 * the application screen before its state arrives and checks that no approval dialog appears
 * afterwards.
 */
package com.bravevia.eth.seller;

import static com.bravevia.eth.seller.Screens.confirm;
import static com.bravevia.eth.seller.Screens.follow;
import static server.AppDriver.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.SellerApplyActivity;
import com.bravevia.eth.user.activities.SellerUserInfoLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;
import server.EthServer;
import server.SellerData;

@RunWith(RobolectricTestRunner.class)
public class SellerApplyTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static MainActivity openMeTab() {
        MainActivity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Switches MainActivity to the Me tab, and settle gives it time to build its panel.
        main.findViewById(R.id.nav_item_me).performClick();
        AppDriver.settle(300);
        return main;
    }

    @Test
    public void anApplicationWaitsForApprovalAfterWhichTheMeTabShowsTheSellerPanel() throws Exception {
        logIn("13800000002", "secret2");
        MainActivity main = openMeTab();
        // The container is kept across the later login, so the last check sees its content
        // replaced in place.
        ViewGroup panel = main.findViewById(R.id.ll_container);

        SellerApplyActivity apply = follow(panel.findViewById(R.id.apply_men));
        TextView name = apply.findViewById(R.id.et_nickname);
        // Waits for the form to show the account's nickname from the server before the city is
        // set.
        assertTrue(AppDriver.idleUntil(() -> "苏荷".equals(name.getText().toString()), 5000));
        ((TextView) apply.findViewById(R.id.et_return_city)).setText("杭州");
        apply.findViewById(R.id.tv_confirm_change).performClick();
        assertTrue(AppDriver.idleUntil(apply::isFinishing, 5000));
        // The application is stored under user id 11 with the typed city.
        assertEquals("杭州", server.store.part(SellerData.class).applications.get("11").city);

        SellerApplyActivity again = follow(panel.findViewById(R.id.apply_men));
        // A second visit shows the waiting dialog, and confirming it closes the screen.
        confirm(again.getString(R.string.apply_man_waiting));
        assertTrue(again.isFinishing());
        // Applying alone does not make the user a seller.
        assertFalse(server.store.users.get("11").isSeller);

        // Approval is done directly in the server store, and a fresh login through LoginActivity
        // lets the app pick up the new state.
        server.store.part(SellerData.class).approve("11");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("secret2");
        login.findViewById(R.id.bt_login_submit).performClick();
        // Polls until the panel's first child is the seller layout.
        assertTrue(AppDriver.idleUntil(() -> panel.getChildAt(0) instanceof SellerUserInfoLayout, 5000));
    }

    @Test
    public void leavingTheApplicationBeforeItsStateHasLoadedShowsNoDialog() throws Exception {
        logIn("13800000001", "secret1");
        SellerApplyActivity apply = AppDriver.leaveBeforeAnswered(server, SellerApplyActivity.class, null);
        assertTrue(AppDriver.idleUntilAnswered(5000));
        // Once the reply has arrived, no dialog shows the approval text.
        assertNull(Screens.dialogWith(apply.getString(R.string.apply_man_ok)));
    }
}
