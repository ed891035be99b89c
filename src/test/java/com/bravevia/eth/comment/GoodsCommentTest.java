/*
 * These Robolectric tests cover goods comments: posting, refusal of blank text, reply threads,
 * deletion by the goods owner or the author, praise, and the other-goods tab. Each test starts its
 * own EthServer, logs a user in, and opens a goods page or My Comments. It acts through the
 * comment bar and the confirmation dialogs, then checks both the shown text and the server's
 * ProductData through read. send and next are public static so other tests can reuse them.
 */
package com.bravevia.eth.comment;

import static com.bravevia.eth.goodinfo.ProductPageTest.confirm;
import static server.AppDriver.logIn;
import static com.bravevia.eth.goodinfo.ProductPageTest.near;
import static com.bravevia.eth.goodinfo.ProductPageTest.openGoods;
import static com.bravevia.eth.goodinfo.ProductPageTest.read;
import static com.bravevia.eth.goodinfo.ProductPageTest.row;
import static com.bravevia.eth.goodinfo.ProductPageTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.user.activities.BuyerUserInfoLayout;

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
import server.ProductData;

@RunWith(RobolectricTestRunner.class)
public class GoodsCommentTest {
    private EthServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Opens the comment bar with the button and sends the text from it. */
    public static void send(Activity screen, String text) {
        // The bar is a dialog, so it is fetched as the latest dialog after the button click.
        screen.findViewById(R.id.layout_comment_button).performClick();
        Dialog bar = ShadowDialog.getLatestDialog();
        // lets the tap's debounce pass before the next tap
        assertTrue(AppDriver.idleUntil(bar::isShowing, 1000));
        ((TextView) bar.findViewById(R.id.et_comment)).setText(text);
        // Sending needs no confirmation; callers wait for the result themselves.
        bar.findViewById(R.id.btn_send).performClick();
    }

    private ProductData.Comment commentBy(String userId, String content) {
        // Returns the first comment matching both user and text, or null. Tests treat null as
        // deleted.
        return read(server, () -> {
            for (ProductData.Comment c : server.store.part(ProductData.class).comments.values()) {
                if (c.userId.equals(userId) && c.content.equals(content)) return c;
            }
            return null;
        });
    }

    /** Opens the next screen the app started. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = AppDriver.nextStarted(5000);
        // Checks which screen was started before building it, so a wrong destination fails with
        // the class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppDriver.open(intent);
    }

    /** My comments, opened by its row on the Me tab's buyer panel. */
    private static MyCommentActivity openMyComments() {
        // A bare activity hosts only the buyer panel layout, enough to reach its My Comments row.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        me.setContentView(new BuyerUserInfoLayout(me));
        me.findViewById(R.id.my_comment).performClick();
        return next(MyCommentActivity.class);
    }

    private static ProductActivity openSpringMountains() {
        // Goods "2001" of seller "10"; the page is ready once its seed comment shows.
        ProductActivity page = openGoods("2001", "10");
        assertTrue(AppDriver.idleUntil(() -> shows(page, "笔墨清润，很喜欢。"), 5000));
        return page;
    }

    @Test
    public void aPostedCommentShowsInTheGoodsCommentList() {
        logIn(server, "12");
        ProductActivity page = openSpringMountains();

        send(page, "山色空蒙，好画。");

        assertTrue(AppDriver.idleUntil(() -> shows(page, "山色空蒙，好画。"), 5000));
        assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        // "-1" as the parent marks a top-level comment on the goods.
        assertEquals("-1", commentBy("12", "山色空蒙，好画。").parent);
    }

    @Test
    public void anEmptyCommentIsRefusedWithoutARequest() {
        logIn(server, "12");
        ProductActivity page = openSpringMountains();

        send(page, "   ");
        // Gives any request time to run, so the count below would catch one.
        AppDriver.settle(300);

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The store keeps its four seed comments.
        assertEquals(4, (int) read(server, () -> server.store.part(ProductData.class).comments.size()));
    }

    @Test
    public void tappingACommentOpensItsThreadWhereAReplyShows() {
        logIn(server, "12");
        ProductActivity page = openSpringMountains();

        row(page, "笔墨清润，很喜欢。").performClick();

        GoodsCommentDetailActivity thread = next(GoodsCommentDetailActivity.class);
        // The thread shows the reply and a count of two.
        assertTrue(AppDriver.idleUntil(() -> shows(thread, "谢谢喜欢！") && shows(thread, "评论 (2)"), 5000));
        assertTrue(shows(thread, "苏荷"));
        send(thread, "同感。");
        assertTrue(AppDriver.idleUntil(() -> shows(thread, "同感。") && shows(thread, "评论 (3)"), 5000));
        // The reply is stored under comment 3001, the opened thread.
        assertEquals("3001", commentBy("12", "同感。").parent);
    }

    @Test
    public void theGoodsOwnerMayDeleteABuyersReplyInAThread() {
        logIn(server, "10");
        ProductActivity page = openSpringMountains();
        row(page, "笔墨清润，很喜欢。").performClick();
        GoodsCommentDetailActivity thread = next(GoodsCommentDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(thread, "同样喜欢这幅。"), 5000));
        // near locates the delete button next to that reply's text.
        View delete = near(thread, "同样喜欢这幅。", R.id.tv_delete);
        // The owner "10" sees delete on another user's reply.
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        confirm();

        // The thread count drops from two to one.
        assertTrue(AppDriver.idleUntil(() -> shows(thread, "评论 (1)"), 5000));
        assertNull(commentBy("12", "同样喜欢这幅。"));
    }

    @Test
    public void myCommentsListMineAndDeletingOneRemovesItFromTheGoodsToo() {
        logIn(server, "11");
        MyCommentActivity mine = openMyComments();
        assertTrue(AppDriver.idleUntil(() -> shows(mine, "笔墨清润，很喜欢。"), 5000));
        // The list holds only the logged-in user's own comments.
        assertFalse(shows(mine, "荷花画得生动。"));

        row(mine, "笔墨清润，很喜欢。").findViewById(R.id.tv_delete).performClick();
        confirm();

        assertTrue(AppDriver.idleUntil(() -> !shows(mine, "笔墨清润，很喜欢。"), 5000));
        assertNull(commentBy("11", "笔墨清润，很喜欢。"));
        // Deleting the parent also removes the owner's reply beneath it.
        assertNull(commentBy("10", "谢谢喜欢！"));
        ProductActivity page = openGoods("2001", "10");
        // Waits for the price, so the page has loaded before the comment's absence is checked.
        assertTrue(AppDriver.idleUntil(() -> shows(page, "5,200.00"), 5000));
        assertFalse(shows(page, "笔墨清润，很喜欢。"));
    }

    @Test
    public void aReplyDeletedInItsThreadLeavesMyComments() {
        logIn(server, "10");
        MyCommentActivity mine = openMyComments();
        assertTrue(AppDriver.idleUntil(() -> shows(mine, "谢谢喜欢！"), 5000));

        row(mine, "谢谢喜欢！").performClick();
        GoodsCommentDetailActivity thread = next(GoodsCommentDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> shows(thread, "笔墨清润，很喜欢。") && shows(thread, "谢谢喜欢！"), 5000));
        near(thread, "谢谢喜欢！", R.id.tv_delete).performClick();
        confirm();

        assertTrue(AppDriver.idleUntil(() -> shows(thread, "评论 (1)"), 5000));
        // The My Comments screen behind drops the reply without being reopened.
        assertFalse(shows(mine, "谢谢喜欢！"));
        assertNull(commentBy("10", "谢谢喜欢！"));
    }

    @Test
    public void praisingACommentInItsThreadCountsOnTheGoodsList() {
        logIn(server, "12");
        ProductActivity page = openSpringMountains();
        View comment = row(page, "笔墨清润，很喜欢。");
        TextView praises = comment.findViewById(R.id.tv_praise_count);
        // The goods list row starts at zero praises.
        assertEquals("0", praises.getText().toString());
        comment.performClick();
        GoodsCommentDetailActivity thread = next(GoodsCommentDetailActivity.class);

        thread.findViewById(R.id.layout_button_praise).performClick();

        // The same row view on the goods page updates to one.
        assertTrue(AppDriver.idleUntil(() -> "1".equals(praises.getText().toString()), 5000));
        // The server records user "12"'s praise of comment 3001.
        assertTrue(read(server, () -> server.store.part(ProductData.class).praised("12", 2, "3001")));
    }

    @Test
    public void theOtherTabListsCommentsOnTheSellersOtherGoodsAndOpensThem() {
        ProductActivity page = openSpringMountains();

        // Switches the page to comments on the seller's other goods.
        page.findViewById(R.id.tv_other_goods_comment).performClick();
        assertTrue(AppDriver.idleUntil(() -> shows(page, "荷花画得生动。"), 5000));
        row(page, "荷花画得生动。").performClick();

        Intent intent = AppDriver.nextStarted(5000);
        // The tap opens goods "2002" of the same seller through the intent extras.
        assertEquals("2002", intent.getStringExtra("field_good_id"));
        assertEquals("10", intent.getStringExtra("field_artist_id"));
        // The current goods page finishes itself as the other goods opens.
        assertTrue(page.isFinishing());
    }
}
