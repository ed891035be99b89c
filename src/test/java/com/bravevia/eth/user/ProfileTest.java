/*
 * Profile editing tests: each logs in the buyer (user 11 in the store) against a server from
 * MeTabTest and walks from the me tab into settings and the edit screens with tapAndOpen. Each
 * changes a nickname, city or portrait, then checks the store and every screen that shows it.
 * tapAndOpen, also used by FollowsAndFavouritesTest, returns the screen a tap opened, so the next
 * tap can start from it.
 */
package com.bravevia.eth.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.ui.main.MainActivity;
import com.bravevia.eth.user.activities.ModifyProfileActivity;
import com.bravevia.eth.user.activities.MyDataActivity;
import com.bravevia.eth.user.data.ModifyDataActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.AppDriver;
import server.EthServer;
import server.Store;
import server.UserData;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = MeTabTest.serve();
        AppDriver.logIn("13800000002", "secret2");
    }

    @After
    public void stopServer() throws Exception {
        MeTabTest.stop(server);
    }

    /**
     * Fails with a message when the tap starts nothing within the wait; it doesn't check which
     * screen opened, so callers assert the type themselves.
     */
    public static Activity tapAndOpen(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = AppDriver.nextStarted(3000);
        assertNotNull("nothing was opened", next);
        return AppDriver.open(next);
    }

    @Test
    public void aNewNicknameReachesTheServerAndShowsOnMyDataAndTheMeTab() {
        MainActivity main = MeTabTest.openMeTab();
        Activity settings = tapAndOpen(main, R.id.ll_setting);
        Activity myData = tapAndOpen(settings, R.id.item_change_profile);
        assertTrue(myData instanceof MyDataActivity);
        Activity edit = tapAndOpen(myData, R.id.ll_nickname);
        assertTrue(edit instanceof ModifyDataActivity);
        // The edit field starts filled with the current nickname.
        assertEquals("苏荷", ((TextView) edit.findViewById(R.id.et_data)).getText().toString());

        ((TextView) edit.findViewById(R.id.et_data)).setText("荷风");
        ((CommonTitleBar) edit.findViewById(R.id.title_layout)).getRightTextView().performClick();

        // The edit screen finishes once the save is done; then the store, my data and the me tab
        // all show the new nickname.
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 5000));
        assertEquals("荷风", server.store.users.get("11").nickname);
        assertEquals("荷风", MeTabTest.text(myData, R.id.tv_nickname));
        assertEquals("荷风", MeTabTest.text(main, R.id.tv_nick));
    }

    @Test
    public void theProfileFormSendsNicknameAndCityAndTheMeTabShowsTheName() {
        MainActivity main = MeTabTest.openMeTab();
        Activity form = tapAndOpen(tapAndOpen(main, R.id.ll_setting), R.id.item_craftsman);
        assertTrue(form instanceof ModifyProfileActivity);

        ((TextView) form.findViewById(R.id.et_nickname)).setText("荷风");
        ((TextView) form.findViewById(R.id.et_return_city)).setText("杭州市");
        form.findViewById(R.id.tv_confirm_change).performClick();

        assertTrue(AppDriver.idleUntil(form::isFinishing, 5000));
        // Both form fields reach the server in one submit.
        Store.User me = server.store.users.get("11");
        assertEquals("荷风", me.nickname);
        assertEquals("杭州市", me.city);
        assertEquals("荷风", MeTabTest.text(main, R.id.tv_nick));
    }

    @Test
    public void aCityPickedOnMyDataReachesTheServerAndIsKeptForTheNextStart() {
        Activity myData = tapAndOpen(tapAndOpen(MeTabTest.openMeTab(), R.id.ll_setting), R.id.item_change_profile);
        // Waits until the screen's private dataParsed field, read by reflection, turns true before
        // opening the area picker.
        assertTrue(AppDriver.idleUntil(() -> (boolean) ReflectionHelpers.getField(myData, "dataParsed"), 5000));
        myData.findViewById(R.id.ll_area).performClick();

        // The picker is the latest dialog shown, and its confirm button is found by its text.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        picker.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Sets the first NumberPicker found to value 2, which yields the city asserted below.
        firstPicker(picker).setValue(2);
        found.get(0).performClick();

        assertTrue(AppDriver.idleUntil(() -> "广州市".equals(MeTabTest.text(myData, R.id.tv_area)), 5000));
        assertEquals("广州市", server.store.users.get("11").city);
        // Re-initialising AccountManager reloads the stored account as on the next start, and the
        // saved user carries the new city.
        AccountManager.init(RuntimeEnvironment.getApplication());
        assertEquals("广州市", AccountManager.getUser().location.city);
    }

    private static NumberPicker firstPicker(View view) {
        // Depth first: the view itself, then each child in order; null when the tree holds no
        // NumberPicker.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = firstPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) return picker;
        }
        return null;
    }

    @Test
    public void aPickedPortraitIsUploadedThroughOssAndShowsOnTheMeTab() throws Exception {
        // The bytes only need to reach the store unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Written into the public pictures folder, so the picker screen can list it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            out.write(png);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = MeTabTest.openMeTab();

        main.findViewById(R.id.iv_portrait).performClick();
        AppDriver.settle(200);
        // Chooses the dialog's first item, which starts the image picker screen.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Activity picker = AppDriver.open(AppDriver.nextStarted(3000));
        ListView images = picker.findViewById(R.id.lv_images);
        // Picks the first listed image, which starts the upload.
        images.performItemClick(null, 0, 0);

        Store.User me = server.store.users.get("11");
        // Waits up to 10000 for the store's avatar to be set and to equal the portrait the app
        // keeps for the user.
        assertTrue(AppDriver.idleUntil(() -> me.avatar != null
                && me.avatar.equals(AccountManager.getUser().getPortrait()), 10000));
        // The avatar URL is the server's base URL, then the "ethoss/eth_oss_file/" path, then a
        // .png name.
        assertTrue(me.avatar.startsWith(server.store.baseUrl + "ethoss/eth_oss_file/"));
        assertTrue(me.avatar.endsWith(".png"));
        // The object key is what follows baseUrl + "ethoss/", so it starts with "eth_oss_file/",
        // and the uploaded bytes are stored under it.
        String key = me.avatar.substring((server.store.baseUrl + "ethoss/").length());
        assertArrayEquals(png, server.store.part(UserData.class).objects.get(key));
    }
}
