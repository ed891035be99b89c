/*
 * Covers the settings screens: logging out, changing the password by SMS code, changing the phone,
 * the block list, the update and about rows, and the agreement. The Me tab test's helpers supply
 * the server and the Me tab, and the profile test's tapAndOpen follows each row to the next
 * activity. Outcomes are checked both on the screens and in the server's store, and failures are
 * recognised by a toast appearing while the screen stays open.
 */
package com.bravevia.eth.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.AppDriver.type;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.setting.activity.BlockListActivity;
import com.bravevia.eth.setting.activity.ChangePhoneActivity;
import com.bravevia.eth.setting.activity.ModifyPasswordActivity;
import com.bravevia.eth.setting.activity.SystemSettingActivity;
import com.bravevia.eth.ui.AgreementActivity;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.MeTabTest;
import com.bravevia.eth.user.ProfileTest;
import com.bravevia.eth.user.activities.DefaultUserInfoLayout;
import com.bravevia.eth.widget.AboutUSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.EthServer;
import server.UserData;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The login phone of the store user with id "11", whose record the tests read back.
     */
    private static final String PHONE = "13800000002";
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = MeTabTest.serve();
    }

    @After
    public void stopServer() throws Exception {
        MeTabTest.stop(server);
    }

    /** Logs in as the user and opens settings from the buyer panel of the Me tab. */
    private static Activity openSettings(MainActivity main) {
        // Settings is opened from the Me tab's settings row; the caller must already have opened
        // the Me tab.
        Activity settings = ProfileTest.tapAndOpen(main, R.id.ll_setting);
        assertTrue(settings instanceof SystemSettingActivity);
        return settings;
    }

    /** Asks the server for a code for the phone and types it into the code field. */
    private void sendCode(Activity screen, String phone, int codeField) {
        // Requests a code from the app's screen, waits until the store has issued one for that
        // phone, then types it in.
        screen.findViewById(R.id.tv_get_phone_code).performClick();
        assertTrue(AppDriver.idleUntil(() -> server.store.smsCode(phone, 3) != null, 5000));
        type(screen, codeField, server.store.smsCode(phone, 3));
    }

    /**
     * Returns true only if the login screen closed; a toast without closing counts as a failed
     * login.
     */
    private static boolean logInWithTheLoginScreen(String phone, String password) {
        // Toasts are cleared first, so an older toast cannot end the wait before this login
        // answers.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.bt_login_submit).performClick();
        // Waits for whichever comes first, closing or a toast, for at most 5 s.
        AppDriver.idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null, 5000);
        return login.isFinishing();
    }

    @Test
    public void loggingOutInSettingsReturnsTheMeTabToTheLoggedOutPanel() throws Exception {
        AppDriver.logIn(PHONE, "secret2");
        MainActivity main = MeTabTest.openMeTab();
        Activity settings = openSettings(main);

        // Logging out closes settings and returns the Me tab to its logged-out panel.
        settings.findViewById(R.id.item_logout).performClick();

        assertTrue(AppDriver.idleUntil(settings::isFinishing, 3000));
        assertFalse(AccountManager.isLogin());
        ViewGroup panel = main.findViewById(R.id.ll_container);
        assertTrue(panel.getChildAt(0) instanceof DefaultUserInfoLayout);
        assertEquals("点击登录", MeTabTest.text(main, R.id.tv_nick));
        // The logged-out panel shows a dash in place of counts.
        assertEquals("-", MeTabTest.text(main, R.id.tv_favorite));
    }

    @Test
    public void aPasswordChangedBySmsCodeIsTheOnlyOneThatLogsInAfterLoggingOut() throws Exception {
        AppDriver.logIn(PHONE, "secret2");
        MainActivity main = MeTabTest.openMeTab();
        Activity security = ProfileTest.tapAndOpen(openSettings(main), R.id.item_account_security);
        Activity change = ProfileTest.tapAndOpen(security, R.id.item_change_pwd);
        assertTrue(change instanceof ModifyPasswordActivity);
        // the screen loads the phone its SMS code goes to but never shows it
        assertTrue(AppDriver.idleUntilAnswered(5000));

        // The code goes to the logged-in user's phone, which the screen has loaded.
        sendCode(change, PHONE, R.id.edit_text_phone_code);
        type(change, R.id.edit_text_password, "lotus-77");
        type(change, R.id.edit_text_password_again, "lotus-77");
        change.findViewById(R.id.btn_signin_in).performClick();
        assertTrue(AppDriver.idleUntil(change::isFinishing, 5000));

        // Settings is opened again from the same main activity to log out after the change.
        Activity settings = openSettings(main);
        settings.findViewById(R.id.item_logout).performClick();
        assertTrue(AppDriver.idleUntil(() -> !AccountManager.isLogin(), 3000));
        // After the change the old password is refused and the new one is accepted.
        assertFalse(logInWithTheLoginScreen(PHONE, "secret2"));
        assertTrue(logInWithTheLoginScreen(PHONE, "lotus-77"));
    }

    @Test
    public void aWrongSmsCodeLeavesThePasswordAsItWas() throws Exception {
        AppDriver.logIn(PHONE, "secret2");
        Activity change = ProfileTest.tapAndOpen(ProfileTest.tapAndOpen(
                openSettings(MeTabTest.openMeTab()), R.id.item_account_security), R.id.item_change_pwd);
        assertTrue(AppDriver.idleUntilAnswered(5000));

        sendCode(change, PHONE, R.id.edit_text_phone_code);
        // Picks a code that cannot match the one issued: if the server sent 000000 then 111111 is
        // typed, otherwise 000000.
        type(change, R.id.edit_text_phone_code, "000000".equals(server.store.smsCode(PHONE, 3)) ? "111111" : "000000");
        type(change, R.id.edit_text_password, "lotus-77");
        type(change, R.id.edit_text_password_again, "lotus-77");
        // Cleared just before the click, so the toast seen next comes from this submission.
        ShadowToast.reset();
        change.findViewById(R.id.btn_signin_in).performClick();

        assertTrue(AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertFalse(change.isFinishing());
        // The stored password is unchanged after the refused code.
        assertEquals("secret2", server.store.users.get("11").password);
    }

    @Test
    public void aChangedPhoneIsWhatTheSecurityScreensShowAfterwards() throws Exception {
        AppDriver.logIn(PHONE, "secret2");
        Activity security = ProfileTest.tapAndOpen(openSettings(MeTabTest.openMeTab()), R.id.item_account_security);
        Activity change = ProfileTest.tapAndOpen(security, R.id.item_change_phone);
        assertTrue(change instanceof ChangePhoneActivity);
        // The screen loads the current phone asynchronously; the new phone is typed only after it
        // appears.
        assertTrue(AppDriver.idleUntil(() -> PHONE.equals(MeTabTest.text(change, R.id.tv_old_phone)), 5000));

        type(change, R.id.et_phone, "13912345678");
        sendCode(change, "13912345678", R.id.et_auth_code);
        // The change is authorised with the account's login password.
        type(change, R.id.et_password, "secret2");
        change.findViewById(R.id.tv_confirm_change).performClick();
        assertTrue(AppDriver.idleUntil(change::isFinishing, 5000));

        assertEquals("13912345678", server.store.users.get("11").phone);
        // Opening the screen again from the same security screen must load the new phone.
        Activity again = ProfileTest.tapAndOpen(security, R.id.item_change_phone);
        assertTrue(AppDriver.idleUntil(() -> "13912345678".equals(MeTabTest.text(again, R.id.tv_old_phone)), 5000));
    }

    @Test
    public void aPhoneChangeWithAWrongLoginPasswordKeepsTheOldPhone() throws Exception {
        AppDriver.logIn(PHONE, "secret2");
        Activity security = ProfileTest.tapAndOpen(openSettings(MeTabTest.openMeTab()), R.id.item_account_security);
        Activity change = ProfileTest.tapAndOpen(security, R.id.item_change_phone);
        type(change, R.id.et_phone, "13912345678");
        sendCode(change, "13912345678", R.id.et_auth_code);
        // A wrong login password, so the server refuses the change even though the SMS code is
        // correct.
        type(change, R.id.et_password, "secret9");
        ShadowToast.reset();
        change.findViewById(R.id.tv_confirm_change).performClick();

        assertTrue(AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertFalse(change.isFinishing());
        assertEquals(PHONE, server.store.users.get("11").phone);
    }

    @Test
    public void unblockingTheOnlyBlockedUserEmptiesTheBlockList() throws Exception {
        AppDriver.logIn(PHONE, "secret2");
        Activity privacy = ProfileTest.tapAndOpen(openSettings(MeTabTest.openMeTab()), R.id.item_privacy);
        Activity blocks = ProfileTest.tapAndOpen(privacy, R.id.item_my_blacklist);
        assertTrue(blocks instanceof BlockListActivity);
        RecyclerView list = blocks.findViewById(R.id.swipe_target);
        // Waits for the blocked user's name, since the list fills after a server call.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(blocks).contains("石青"), 5000));

        View row = list.getChildAt(0);
        row.findViewById(R.id.btn_cancel).performClick();
        // Lets the unblock confirmation dialog appear before its positive button is pressed.
        AppDriver.settle(100);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Empty adapter items show the row was removed from the list, and the store's blocks must
        // be empty too, since there was one block to begin with.
        assertTrue(AppDriver.idleUntil(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems().isEmpty(), 5000));
        assertTrue(server.store.part(UserData.class).blocks.isEmpty());
    }

    @Test
    public void theUpdateRowSaysThereIsNoNewVersionAndTheAboutRowOpensAbout() {
        // Built directly without logging in; neither row checked here needs an account.
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        ShadowToast.reset();
        settings.findViewById(R.id.item_check_update).performClick();
        assertEquals("未发现新版本", ShadowToast.getTextOfLatestToast());

        // A short pause after the toast before the about row is tapped.
        AppDriver.settle(50);
        assertTrue(ProfileTest.tapAndOpen(settings, R.id.item_about) instanceof AboutUSActivity);
    }

    @Test
    public void anAcceptedAgreementStaysAcceptedWhenTheScreenIsOpenedAgain() {
        // No login is needed to reach the agreement from the Me tab.
        MainActivity main = MeTabTest.openMeTab();
        Activity agreement = ProfileTest.tapAndOpen(main, R.id.item_agreement);
        assertTrue(agreement instanceof AgreementActivity);
        // On first view the accept controls are shown and the text is long enough to be the loaded
        // agreement.
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.layout_action).getVisibility());
        assertTrue(MeTabTest.text(agreement, R.id.tv_agreement).length() > 20);

        agreement.findViewById(R.id.tv_accept).performClick();
        assertTrue(AppDriver.idleUntil(agreement::isFinishing, 3000));

        // A new settings instance is built, so only stored acceptance can hide the accept controls
        // the next time.
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Activity again = ProfileTest.tapAndOpen(settings, R.id.item_agreement);
        assertEquals(View.GONE, again.findViewById(R.id.layout_action).getVisibility());
    }
}
