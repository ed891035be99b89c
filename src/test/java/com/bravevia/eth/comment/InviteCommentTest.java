/*
 * Drives the invite-to-comment screens under Robolectric against a server that is started before
 * each test and shut down after it. Each test logs in as a user id and opens the invitation list
 * from a buyer or seller info layout placed into a bare activity. It then acts on a list row and
 * checks both what the screen shows and the invite status held in the server's ProductData. The
 * status helper reads the store through ProductPageTest.read, so its scan of the invites map runs
 * while holding the store's monitor.
 */
package com.bravevia.eth.comment;

import static com.bravevia.eth.comment.GoodsCommentTest.next;
import static com.bravevia.eth.comment.GoodsCommentTest.send;
import static com.bravevia.eth.goodinfo.ProductPageTest.confirm;
import static server.AppDriver.logIn;
import static com.bravevia.eth.goodinfo.ProductPageTest.read;
import static com.bravevia.eth.goodinfo.ProductPageTest.row;
import static com.bravevia.eth.goodinfo.ProductPageTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.user.activities.BuyerUserInfoLayout;
import com.bravevia.eth.user.activities.SellerUserInfoLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;
import server.EthServer;
import server.ProductData;

@RunWith(RobolectricTestRunner.class)
public class InviteCommentTest {
    /**
     * Assigned before each test and shut down after it.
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

    /** Invitations to comment, opened by their row on the Me tab's buyer (or seller) panel. */
    private static InviteCommentManagerActivity openInvitations(boolean seller) {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is set on a plain Activity, so only its invite_comment row is exercised. That
        // click must start InviteCommentManagerActivity, the class next is asked to return.
        me.setContentView(seller ? new SellerUserInfoLayout(me) : new BuyerUserInfoLayout(me));
        me.findViewById(R.id.invite_comment).performClick();
        return next(InviteCommentManagerActivity.class);
    }

    /**
     * Looks for the first invite whose receiver and goods both match and returns its status. It
     * returns 0 when no invite matches.
     */
    private int status(String toUserId, String goodsId) {
        return read(server, () -> {
            for (ProductData.Invite i : server.store.part(ProductData.class).invites.values()) {
                if (i.toUserId.equals(toUserId) && i.goodsId.equals(goodsId)) return i.status;
            }
            return 0;
        });
    }

    @Test
    public void acceptingAnInvitationOpensTheSellersGoodsAndCommentingAnswersIt() throws Exception {
        logIn(server, "10");
        // User 10 invites user 11 through the app's own comment service, so the invitation exists
        // on the server before 11 opens the list.
        assertTrue(ServiceFactory.createCommentService().postCommentInvite("11", "2002").execute().isSuccessful());
        // Switching the login to 11 means the invitation list is fetched as the invitee.
        logIn(server, "11");
        InviteCommentManagerActivity invitations = openInvitations(false);
        assertTrue(AppDriver.idleUntil(() -> shows(invitations, "《荷塘清趣》") && shows(invitations, "被邀评"), 5000));
        assertTrue(shows(invitations, "林木"));

        row(invitations, "《荷塘清趣》").findViewById(R.id.btn_accept_invite).performClick();

        // Accepting must start the product page with the goods id and the inviter as the artist,
        // both read back from the started intent's extras.
        Intent intent = AppDriver.nextStarted(5000);
        assertEquals("2002", intent.getStringExtra("field_good_id"));
        assertEquals("10", intent.getStringExtra("field_artist_id"));
        ProductActivity page = AppDriver.open(intent);
        assertTrue(AppDriver.idleUntil(() -> shows(page, "2,600.00") && shows(page, "林木"), 5000));
        // Posting a comment on the product page turns the invite into COMMENTED. The invitation
        // list, still open, must then show the commented label without being reopened.
        send(page, "翠鸟灵动。");
        assertTrue(AppDriver.idleUntil(() -> shows(invitations, "已评"), 5000));
        assertEquals(ProductData.Invite.COMMENTED, status("11", "2002"));
    }

    @Test
    public void ignoringAnInvitationTakesAwayItsActions() {
        logIn(server, "12");
        InviteCommentManagerActivity invitations = openInvitations(false);
        assertTrue(AppDriver.idleUntil(() -> shows(invitations, "《采茶女》"), 5000));
        View invitation = row(invitations, "《采茶女》");

        // Ignoring asks for confirmation first, and the checks below expect the ignored state only
        // after confirm() taps the dialog's positive button.
        invitation.findViewById(R.id.btn_ignore).performClick();
        confirm();

        assertTrue(AppDriver.idleUntil(() -> shows(invitations, "已忽略"), 5000));
        // The row captured before the click is checked again, so the accept button must be hidden
        // on that same view.
        assertEquals(View.GONE, invitation.findViewById(R.id.btn_accept_invite).getVisibility());
        // User 12's invitation for goods 2003 comes from the server's own data, since no invite is
        // posted in this test.
        assertEquals(ProductData.Invite.IGNORED, status("12", "2003"));
    }

    @Test
    public void theSellerSeesTheInvitationsHeSent() {
        logIn(server, "10");
        InviteCommentManagerActivity invitations = openInvitations(true);

        ((ViewPager) invitations.findViewById(R.id.base_viewPager)).setCurrentItem(1);

        assertTrue(AppDriver.idleUntil(() -> shows(invitations, "《采茶女》") && shows(invitations, "石青"), 5000));
    }
}
