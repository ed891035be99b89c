// The start command (README): runs the app under Robolectric as Android starts it from the
// manifest — ETHApplication, then the launcher LaunchActivity, followed until the main screen is in
// front — against the stand-in back end, and prints the activity in front and the texts it shows.
// Not a test: surefire runs it only when named (-Dtest=StartApp).
package server;

import android.app.Activity;
import android.content.Intent;

import com.bravevia.eth.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        EthServer server = AppDriver.startServer();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity front = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
            Intent next;
            while ((next = AppDriver.nextStarted(5000)) != null) {
                front = AppDriver.open(next);
            }
            AppDriver.settle(1500);
            System.out.println("Activity in front: " + front.getClass().getName());
            for (String text : AppDriver.texts(front)) {
                System.out.println("  " + text);
            }
        } finally {
            server.shutdown();
        }
    }
}
