/*
 * Robolectric tests of the account screens against an EthServer, covering registration by SMS
 * code, a failed and a successful login, and a password reset. tapAndFollow clicks a view and
 * opens the activity it starts. verifyPhone goes from the login screen through the SMS step using
 * the code the server stored. logIn submits credentials and waits until the screen finishes or a
 * toast appears.
 */
package com.bravevia.eth.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.AppDriver.type;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.account.activity.RegisterStepTwoActivity;
import com.bravevia.eth.account.activity.ResetPwdActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import server.AppDriver;
import server.EthServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The login tests show this account's password is "secret2" and its id is "11".
     */
    private static final String PHONE = "13800000002";
    /**
     * Started fresh for each test, so a password changed in the reset test does not carry into
     * other tests.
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

    private static Activity tapAndFollow(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = AppDriver.nextStarted(5000);
        // Fails the test when the click starts nothing within the limit.
        assertNotNull("nothing was opened", next);
        // Returns the opened activity, so a flow can move on screen by screen.
        return AppDriver.open(next);
    }

    /** From the login screen through the SMS step (register or forgotten password) to step two. */
    private Activity verifyPhone(int loginLink, String phone, int smsType) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity stepOne = tapAndFollow(login, loginLink);
        type(stepOne, R.id.et_register_username, phone);
        stepOne.findViewById(R.id.tv_register_sms_call).performClick();
        // The code is sent asynchronously, so the test polls the server's store for the code under
        // this phone and smsType before typing it.
        assertTrue(AppDriver.idleUntil(() -> server.store.smsCode(phone, smsType) != null, 5000));
        type(stepOne, R.id.et_register_auth_code, server.store.smsCode(phone, smsType));
        // Submitting the code opens the next step, and the caller checks its type.
        return tapAndFollow(stepOne, R.id.bt_register_submit);
    }

    private LoginActivity logIn(String phone, String password) {
        // Reset so that the wait below and the caller see only toasts from this attempt.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.bt_login_submit).performClick();
        // Either outcome ends the wait: finishing means success and a toast means refusal. The
        // wait's result is not asserted here; callers check isFinishing.
        AppDriver.idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null, 5000);
        return login;
    }

    @Test
    public void registerWithAnSmsCodeCreatesAndLogsInTheUser() {
        Activity stepTwo = verifyPhone(R.id.tv_login_register, "13911112222", 1);
        assertTrue(stepTwo instanceof RegisterStepTwoActivity);
        type(stepTwo, R.id.et_register_username, "青山");
        type(stepTwo, R.id.et_register_pwd_input, "mountain9");
        // Submitting step two both creates the account and logs the user in.
        stepTwo.findViewById(R.id.bt_register_submit).performClick();

        // Login is asynchronous, so the test waits on AccountManager.isLogin.
        assertTrue(AppDriver.idleUntil(AccountManager::isLogin, 5000));
        assertEquals("青山", AccountManager.getUser().getName());
        // Also checks the server side: the new user is stored under the phone number.
        assertNotNull(server.store.userByPhone("13911112222"));
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        LoginActivity login = logIn(PHONE, "not-it");

        assertFalse(login.isFinishing());
        // The toast uses a custom view, and its title_tv holds the server's error code and
        // message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv);
        assertEquals("提示：错误码：1001, 手机号或密码错误", toast.getText().toString());
        assertFalse(AccountManager.isLogin());
    }

    @Test
    public void loggingInStoresTheUserAndLaterCallsCarryItsToken() throws Exception {
        LoginActivity login = logIn(PHONE, "secret2");

        assertTrue(login.isFinishing());
        assertEquals("11", AccountManager.getUser().getId());
        // A direct call through the auth service shows the stored token is sent: the server
        // answers 200 with the same user id.
        Response<UserInfo> me = ServiceFactory.createAuthService().getUser().execute();
        assertEquals(200, me.code());
        assertEquals("11", me.body().getId());
    }

    @Test
    public void aResetPasswordIsTheOneThatLogsInAfterwards() {
        // The forgotten-password link leads to ResetPwdActivity instead of the second registration
        // step.
        Activity reset = verifyPhone(R.id.tv_login_forget_pwd, PHONE, 3);
        assertTrue(reset instanceof ResetPwdActivity);
        type(reset, R.id.et_reset_pwd, "fresh-pass");
        reset.findViewById(R.id.bt_reset_submit).performClick();
        assertTrue(AppDriver.idleUntil(reset::isFinishing, 5000));

        // After the reset the old password is refused and the new one accepted; logIn resets
        // toasts each time, so the two attempts do not affect each other.
        assertFalse(logIn(PHONE, "secret2").isFinishing());
        assertTrue(logIn(PHONE, "fresh-pass").isFinishing());
        assertTrue(AccountManager.isLogin());
    }
}
