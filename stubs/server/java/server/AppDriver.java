// Drives the app under Robolectric as Android would, for the start command and the tests: starts
// the stand-in back end at the app's own server setting, launches activities, lets the main
// looper and the network run, and reads what a screen shows.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bean.UserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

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

    /** Types text into a field of a screen. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs the main looper until the calls sent through the app's HTTP client (every service but
     * the auth one, which has its own) are answered and their callbacks have run: what a screen loads but never shows has then landed, as it has for a
     * user who waits for the screen to load.
     */
    public static boolean idleUntilAnswered(long timeoutMs) {
        Dispatcher calls = ((OkHttpClient) EthHttpClient.getAltInstance().retrofit.callFactory()).dispatcher();
        boolean answered = idleUntil(() -> calls.runningCallsCount() == 0, timeoutMs);
        shadowOf(Looper.getMainLooper()).idle();
        return answered;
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

    /**
     * Opens the screen and leaves it, as the back key does, while the stand-in holds back its
     * answers: they come only once the screen is gone.
     */
    public static <T extends Activity> T leaveBeforeAnswered(EthServer server, Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        synchronized (server.store) {
            screen.setup().get().finish();
            screen.pause().stop().destroy();
        }
        return screen.get();
    }

    /**
     * Puts picture files of those names (each holding its name) into the device's Pictures folder,
     * taps the add cell of a publish screen's picture list, ticks them in the picker and confirms;
     * the picker's result goes back to the screen as Android hands it.
     */
    public static void pickPictures(Activity screen, String... names) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (String name : names) {
            Files.write(new File(folder, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        RecyclerView cells = screen.findViewById(R.id.publish_image_recycler);
        cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        Intent request = nextStarted(5000);
        Activity picker = open(request);
        for (String name : names) {
            withText(picker.getWindow().getDecorView(), name).performClick();
        }
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(100);
    }

    /** What was uploaded under those picture keys, as text, sorted (a test's picture holds its name). */
    public static List<String> uploaded(EthServer server, List<String> keys) {
        List<String> contents = new ArrayList<>();
        synchronized (server.store) {
            for (String key : keys) {
                contents.add(new String(server.store.part(UserData.class).objects.get(key), StandardCharsets.UTF_8));
            }
        }
        Collections.sort(contents);
        return contents;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
