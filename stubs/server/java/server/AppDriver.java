// Drives the app under Robolectric as Android would, for the start command and the tests: starts
// the stand-in back end at the app's own server setting, launches activities, lets the main
// looper and the network run, and reads what a screen shows.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bean.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the stand-in back end at the address the app's server setting names. */
    public static EthServer startServer() throws IOException {
        // ButterKnife turns taps off until the main looper runs its re-enable; a test that ended
        // before that would leave every later tap in the run ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Activities of earlier tests stay registered on the process-wide EventBus; a fresh bus
        // keeps their handlers from answering this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        return EthServer.startAt(app.getString(R.string.server_base_url));
    }

    /** Signs a user of the store in as the login screen leaves it: a session and the saved user. */
    public static String logIn(EthServer server, String userId) {
        Store.User user = server.store.users.get(userId);
        UserInfo info = new UserInfo();
        info.setId(user.id);
        info.setName(user.name);
        info.token = server.store.openSession(user);
        AccountManager.saveUser(info);
        return info.token;
    }

    /** Logs in through the app's own auth service and keeps the user as the login screen does. */
    public static UserInfo logIn(String phone, String password) throws IOException {
        UserInfo user = ServiceFactory.createAuthService().login(phone, password).execute().body();
        AccountManager.saveUser(user);
        return user;
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets queued work and network answers arrive for a while. */
    public static void settle(long ms) {
        idleUntil(() -> false, ms);
    }

    /** The next activity the app asked to start, waiting for it up to the timeout. */
    public static Intent nextStarted(long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
