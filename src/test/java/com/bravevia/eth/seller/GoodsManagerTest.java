/*
 * Drives a seller's goods manager end to end against a fresh EthServer. The seller logs in and the
 * manager is opened from a bare host activity. The on-shelf and off-shelf tabs are
 * GoodsManageFragment instances told apart by their SHELF_STATE_KEY argument. tab finds a tab's
 * view, titles reads its rows, shows polls until a tab holds exactly the expected titles in order,
 * and tap clicks a button inside the row holding a title. Results are checked in the server store
 * and, through feed, in the recommend feed the app's shop service returns.
 */
package com.bravevia.eth.seller;

import static com.bravevia.eth.seller.Screens.confirm;
import static com.bravevia.eth.seller.Screens.follow;
import static server.AppDriver.logIn;
import static com.bravevia.eth.seller.Screens.rowOf;
import static com.bravevia.eth.seller.Screens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.type;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.goodinfo.activity.GoodsManageFragment;
import com.bravevia.eth.goodinfo.activity.GoodsManagerActivity;
import com.bravevia.eth.publish.view.activity.GoodsPublishActivity;
import com.bravevia.eth.user.activities.SpecialistActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.AppDriver;
import server.EthServer;
import server.ProductData;
import server.SellerData;
import server.ShopData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoodsManagerTest {
    private EthServer server;
    private GoodsManagerActivity manager;

    @Before
    public void openTheManager() throws Exception {
        server = AppDriver.startServer();
        logIn("13800000001", "secret1");
        // launch needs an Activity to start from; the intent it starts is picked up with
        // nextStarted and opened as the manager.
        GoodsManagerActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        manager = AppDriver.open(AppDriver.nextStarted(5000));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The list of one tab: 1 on shelf, 0 off shelf. */
    static View tab(GoodsManagerActivity manager, int shelf) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            // Only GoodsManageFragment instances are asked for their shelf argument, so other
            // fragments in the manager are skipped.
            if (f instanceof GoodsManageFragment && f.getArguments().getInt(GoodsManageFragment.SHELF_STATE_KEY) == shelf) {
                return f.getView();
            }
        }
        // Fails the test when no tab with that shelf state is attached yet.
        throw new AssertionError("no tab " + shelf);
    }

    /** The goods titles a tab shows, top first. */
    static List<String> titles(View tab) {
        List<String> out = new ArrayList<>();
        collectTitles(tab, out);
        return out;
    }

    private static void collectTitles(View view, List<String> out) {
        // Visits a view before its children, so titles come out in layout order; a view with this
        // id is taken to be a TextView.
        if (view.getId() == R.id.tv_order_item_title) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTitles(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private boolean shows(int shelf, String... titles) {
        // Compares the whole list in order and retries until the deadline, so shows(0) with no
        // titles waits for an empty tab.
        return AppDriver.idleUntil(() -> titles(tab(manager, shelf)).equals(Arrays.asList(titles)), 5000);
    }

    private void tap(int shelf, String title, int button) {
        // viewWithText finds the first visible view showing exactly that trimmed title, rowOf
        // climbs to the RecyclerView row, and the button is looked up within that row only.
        rowOf(viewWithText(tab(manager, shelf), title)).findViewById(button).performClick();
    }

    private List<String> feed() throws Exception {
        List<String> out = new ArrayList<>();
        // Asks the server directly through the app's service, so the result shows server state
        // rather than what a screen last rendered.
        for (ShareItem item : ServiceFactory.createShopService().getRecommendGood("", Collections.singletonList(0))
                .execute().body().data.items) {
            out.add(item.title);
        }
        return out;
    }

    @Test
    public void aGoodsShelvedOffMovesToTheOffShelfTabAndLeavesTheFeedThenComesBack() throws Exception {
        assertTrue(shows(1, "竹刻笔筒", "《采茶女》", "《荷塘清趣》", "《春山图》"));
        assertTrue(shows(0));

        // Shelving off takes a tap and then a confirmation of the dialog showing the shelf-off
        // text.
        tap(1, "《荷塘清趣》", R.id.btn_shelf_off);
        confirm(manager.getString(R.string.dialog_shelf_off_content));
        assertTrue(shows(0, "《荷塘清趣》"));
        // The other goods keep their relative order when one leaves the tab.
        assertTrue(shows(1, "竹刻笔筒", "《采茶女》", "《春山图》"));
        // The off-shelf goods is gone from the feed while an on-shelf one is still there, so the
        // feed was not simply empty.
        assertTrue(!feed().contains("《荷塘清趣》") && feed().contains("《春山图》"));

        tap(0, "《荷塘清趣》", R.id.btn_shell_on);
        confirm(manager.getString(R.string.dialog_shelf_on_content));
        // A goods put back on shelf goes to the top of the list, not back to its old place.
        assertTrue(shows(1, "《荷塘清趣》", "竹刻笔筒", "《采茶女》", "《春山图》"));
        assertTrue(shows(0));
        assertTrue(feed().contains("《荷塘清趣》"));
    }

    @Test
    public void moveDownPinToTopAndDeleteReorderTheSellersList() {
        assertTrue(shows(1, "竹刻笔筒", "《采茶女》", "《荷塘清趣》", "《春山图》"));
        // The top row hides its up button.
        assertEquals(View.GONE, rowOf(viewWithText(tab(manager, 1), "竹刻笔筒")).findViewById(R.id.btn_position_up).getVisibility());

        // Down swaps a row with the one below: the first and second goods trade places.
        tap(1, "竹刻笔筒", R.id.btn_position_down);
        assertTrue(shows(1, "《采茶女》", "竹刻笔筒", "《荷塘清趣》", "《春山图》"));
        // Up on the last row moves it all the way to the top: the fourth goods becomes first and
        // the rest shift down one place.
        tap(1, "《春山图》", R.id.btn_position_up);
        assertTrue(shows(1, "《春山图》", "《采茶女》", "竹刻笔筒", "《荷塘清趣》"));

        tap(1, "《荷塘清趣》", R.id.btn_shelf_off);
        confirm(manager.getString(R.string.dialog_shelf_off_content));
        assertTrue(shows(0, "《荷塘清趣》"));
        // Delete is tapped on the off-shelf tab, after the goods has been shelved off.
        tap(0, "《荷塘清趣》", R.id.btn_delete);
        confirm(manager.getString(R.string.dialog_delete_good_item_content));
        assertTrue(shows(0));
        // The server records the removed goods' id, 2002, among its deleted goods.
        assertTrue(server.store.part(SellerData.class).deletedGoods.contains("2002"));
    }

    @Test
    public void aReviewInvitationGoesToTheSpecialistPicked() {
        assertTrue(shows(1, "竹刻笔筒", "《采茶女》", "《荷塘清趣》", "《春山图》"));
        // The invite button opens SpecialistActivity, and tapping a specialist's row sends the
        // invitation.
        tap(1, "《春山图》", R.id.btn_invite);
        SpecialistActivity specialists = AppDriver.open(AppDriver.nextStarted(5000));
        rowOf(Screens.waitForText(specialists, "石青")).performClick();

        ProductData products = server.store.part(ProductData.class);
        // Polls until an invitation for goods 2001 exists from user 10 to user 12.
        assertTrue(AppDriver.idleUntil(() -> products.invites.values().stream()
                .anyMatch(i -> "2001".equals(i.goodsId) && "12".equals(i.toUserId) && "10".equals(i.fromUserId)), 5000));
    }

    @Test
    public void aPublishedGoodsWithTwoPicturesIsListedOnShelfAndInTheFeed() throws Exception {
        assertTrue(shows(1, "竹刻笔筒", "《采茶女》", "《荷塘清趣》", "《春山图》"));
        // The title bar's right text opens the publish screen.
        GoodsPublishActivity publish = follow(((CommonTitleBar) manager.findViewById(R.id.title_layout)).getRightTextView());

        // Storage permissions are granted before the pictures are picked, so the picking goes
        // ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.pickPictures(publish, "spring.png", "autumn.png");
        publish.findViewById(R.id.layout_category).performClick();
        rowOf(Screens.waitForDialogText("山水")).performClick();
        // The description is typed on a separate screen that saves and finishes when its title
        // bar's right text is tapped.
        Activity describe = follow(publish, R.id.layout_desc);
        type(describe, R.id.et_desc, "雨后远山，淡墨写意。");
        ((CommonTitleBar) describe.findViewById(R.id.title_layout)).getRightTextView().performClick();
        assertTrue(AppDriver.idleUntil(describe::isFinishing, 5000));
        // Opens the date dialog and confirms it as it stands.
        publish.findViewById(R.id.ll_create_time).performClick();
        Screens.waitForDialogText("确定").performClick();
        type(publish, R.id.et_title, "《雨后远山》");
        type(publish, R.id.et_stock, "2");
        type(publish, R.id.et_price, "880");
        type(publish, R.id.et_texture, "宣纸");
        type(publish, R.id.et_size, "50×70cm");
        type(publish, R.id.et_institution, "中国美术学院");
        type(publish, R.id.et_teacher, "潘先生");
        publish.findViewById(R.id.btn_submit_bottom).performClick();

        assertTrue(AppDriver.idleUntil(publish::isFinishing, 10000));
        // The newly published goods is listed first on the shelf.
        assertTrue(shows(1, "《雨后远山》", "竹刻笔筒", "《采茶女》", "《荷塘清趣》", "《春山图》"));
        assertTrue(feed().contains("《雨后远山》"));
        ShopData.Item item = server.store.part(ShopData.class).items.values().stream()
                .filter(i -> "《雨后远山》".equals(i.name)).findFirst().get();
        assertEquals(2, item.images.size());
        // The uploaded files come back in the order of the item's images, autumn first, which is
        // the reverse of the order they were picked.
        assertEquals(Arrays.asList("autumn.png", "spring.png"), AppDriver.uploaded(server, item.images));
        // The typed price 880 is stored as 88000, a hundred times the typed value.
        assertEquals(88000, item.shopPrice);
        assertEquals(13, item.catId);
        assertEquals("雨后远山，淡墨写意。", item.desc);
    }

    @Test
    public void editingAGoodsChangesItsPriceAndDropsAPicture() {
        assertTrue(shows(1, "竹刻笔筒", "《采茶女》", "《荷塘清趣》", "《春山图》"));
        tap(1, "《春山图》", R.id.btn_modify);
        GoodsPublishActivity edit = AppDriver.open(AppDriver.nextStarted(5000));
        android.widget.GridView pictures = (android.widget.GridView) edit.findViewById(R.id.image_grid_view);
        // the goods' fields and its stored pictures load separately; both show before anything is changed
        TextView title = (TextView) edit.findViewById(R.id.et_title);
        // Waits until both the two stored pictures and the title have loaded, so the edits below
        // act on a filled form.
        assertTrue(AppDriver.idleUntil(() -> pictures.getChildCount() == 2 && "《春山图》".equals(title.getText().toString()), 5000));

        // Removes the first picture, which the confirmation below makes final.
        pictures.getChildAt(0).findViewById(R.id.ll_del).performClick();
        confirm(edit.getString(R.string.text_alert_delete));
        type(edit, R.id.et_price, "980");
        edit.findViewById(R.id.btn_submit_bottom).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));

        ShopData.Item item = server.store.part(ShopData.class).items.get("2001");
        // The typed price 980 is stored as 98000.
        assertEquals(98000, item.shopPrice);
        // Only the goods' second stored picture is left, and the description, which was not
        // touched, is kept.
        assertEquals(Collections.singletonList("goods/2001-2.png"), item.images);
        assertEquals("宣纸水墨，写江南春山。", item.desc);
    }
}
