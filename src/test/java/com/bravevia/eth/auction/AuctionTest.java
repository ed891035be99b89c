/*
 * These Robolectric tests drive the app's auction screens against an EthServer that AppDriver
 * starts fresh before each test and shuts down after it. The shared helpers walk fragment and view
 * trees to find lists, rows and shown texts. Each tap is followed by a settle, and each row is
 * scrolled in and awaited before it is read. Tests log in a user, open screens through nextStarted
 * and open, and act through taps and list dialogs. They then check what the screens show and what
 * the server's store holds; the store is read inside synchronized (server.store).
 */
package com.bravevia.eth.auction;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.R;
import com.bravevia.eth.auction.bean.AuctionLiveItem;
import com.bravevia.eth.auction.view.activity.AuctionAllActivity;
import com.bravevia.eth.auction.view.activity.MyAuctionActivity;
import com.bravevia.eth.auction.view.activity.PureAuctionYardActivity;
import com.bravevia.eth.auction.view.fragment.LatestBidFragment;
import com.bravevia.eth.auction.view.fragment.LatestDealFragment;
import com.bravevia.eth.auction.view.fragment.PureAuctionListFragment;
import com.bravevia.eth.auction.view.fragment.PureAuctionYardChatFragment;
import com.bravevia.eth.auction.view.fragment.PureAuctionYardDetailFragment;
import com.bravevia.eth.goodinfo.activity.AuctionProductActivity;
import com.bravevia.eth.goodinfo.activity.GoodsManagerActivity;
import com.bravevia.eth.goodinfo.activity.ShelfManagerFragment;
import com.bravevia.eth.publish.view.activity.AuctionPublishActivity;
import com.bravevia.eth.publish.view.activity.GoodsSelectedActivity;
import com.bravevia.eth.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import me.drakeet.multitype.MultiTypeAdapter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.AppDriver;
import server.AuctionData;
import server.EthServer;
import server.OrderData;
import server.ShopData;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * Known lot titles. lotsIn filters a view's texts down to these, so layout labels, prices and
     * user names drop out.
     */
    private static final List<String> LOTS = asList("《秋山行旅图》", "隶书《道德经》四条屏", "《竹石图》",
            "《荷韵》众筹", "《雪景寒林》", "《山居图》", "竹刻笔筒");
    /**
     * A new server is started for each test, so changes one test makes to the store do not reach
     * the next.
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

    private static MainActivity main() {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out before anything is searched.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity auctionTab() {
        MainActivity main = main();
        // Switches MainActivity to the auction section. The activity is returned so callers can
        // search its fragments for the auction list and boards.
        tap(main.findViewById(R.id.nav_item_auction));
        return main;
    }

    /** The lots manager, as the seller block of the Me tab opens it. */
    private GoodsManagerActivity lotsManager() {
        // User "10" is logged in before the screen launches. The publish test then expects the new
        // lot's sellerId to be "10".
        AppDriver.logIn(server, "10");
        GoodsManagerActivity.launchAuction(main());
        // launchAuction only starts an intent. nextStarted waits up to 5 s for it, and open builds
        // the activity it names.
        return AppDriver.open(AppDriver.nextStarted(5000));
    }

    /** The fragment of that class anywhere under the activity (tabs and pages included). */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Breadth-first walk: each fragment's children are appended to the same list while it is
        // iterated. Top-level fragments are therefore tested before nested ones. An indexed loop
        // is used because a for-each over a growing ArrayList would throw
        // ConcurrentModificationException.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Fails the test, naming the class, when no fragment at any depth matches.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first pre-order search. It returns the root itself when it matches, otherwise the
     * first match among the children in child order, and null when none does. A view that is not a
     * ViewGroup ends the loop at once.
     */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        // Takes the first RecyclerView in the fragment's view tree. Pages with one list are
        // assumed.
        return (RecyclerView) find(page.getView(), RecyclerView.class::isInstance);
    }

    private static View withText(Activity activity, String text) {
        // Searches the whole window from the decor view and needs an exact, whole-text match.
        // Buttons count too, since Button extends TextView.
        return find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE prunes its whole subtree, so hidden labels never enter
        // the result.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, so placeholders with no text add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static List<String> lotsIn(View view) {
        List<String> out = new ArrayList<>(texts(view));
        // retainAll keeps order and duplicates. For example, texts ["即将结拍", "1次出价", "隶书《道德经》四条屏",
        // "《秋山行旅图》"] become ["隶书《道德经》四条屏", "《秋山行旅图》"].
        out.retainAll(LOTS);
        return out;
    }

    /** Taps a view and lets the tap's work run (the app's debounced clicks take one tap at a time). */
    private static void tap(View view) {
        // performClick returns true only when a click listener ran. A view with no listener
        // therefore fails here rather than silently doing nothing.
        assertTrue(view.performClick());
        AppDriver.settle(100);
    }

    /** The row at a position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // The holder is not bound until a layout pass runs after the scroll, so the row is polled
        // for up to 5 s instead of read at once.
        list.scrollToPosition(position);
        // One-element array: the lambda cannot assign a local variable, but it can store into an
        // array element.
        View[] row = new View[1];
        assertTrue(AppDriver.idleUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // Stores the holder's itemView, or null while the position is unbound, and treats
            // non-null as done.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        }, 5000));
        return row[0];
    }

    /** Chooses an entry of the list dialog the app has just shown. */
    private static void pick(int position) {
        // The latest dialog is cast to MaterialDialog; its RecyclerView holds the list entries,
        // and the tap goes through row so the entry is bound first.
        tap(row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), position));
    }

    private AuctionData.Lot lotOfGoods(String goodsId) {
        // Linear scan over all lots; the first lot whose goodsId matches is returned, in the map's
        // iteration order.
        for (AuctionData.Lot lot : server.store.part(AuctionData.class).lots.values()) {
            if (lot.goodsId.equals(goodsId)) return lot;
        }
        throw new AssertionError("no lot of goods " + goodsId);
    }

    @Test
    public void theAuctionTabShowsEachSectionWithItsOwnLots() {
        RecyclerView list = list(fragment(auctionTab(), PureAuctionListFragment.class));
        // Four rows means the home list has loaded all its sections; reading rows earlier would
        // see an empty adapter.
        assertTrue(AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 4, 5000));
        // ending soonest first; then each section with only its own lots
        assertEquals(asList("即将结拍", "1次出价", "隶书《道德经》四条屏"), texts(row(list, 0)).subList(0, 3));
        // The ending-soon row lists the calligraphy lot before the landscape lot.
        assertEquals(asList("隶书《道德经》四条屏", "《秋山行旅图》"), lotsIn(row(list, 0)));
        assertEquals("竞价拍卖", texts(row(list, 1)).get(0));
        assertEquals(asList("隶书《道德经》四条屏", "《秋山行旅图》"), lotsIn(row(list, 1)));
        assertEquals("即将开拍", texts(row(list, 2)).get(0));
        assertEquals(asList("《竹石图》"), lotsIn(row(list, 2)));
        assertEquals(asList("《荷韵》众筹"), lotsIn(row(list, 3)));

        // The "more" area of the bidding section opens that section's full list in
        // AuctionAllActivity.
        tap(row(list, 1).findViewById(R.id.layout_more));
        AuctionAllActivity all = AppDriver.open(AppDriver.nextStarted(5000));
        MultiTypeAdapter lots = (MultiTypeAdapter) ((RecyclerView) all.findViewById(R.id.swipe_target)).getAdapter();
        // The full list's items are AuctionLiveItem beans, so the title is read from the bean
        // rather than the screen.
        assertTrue(AppDriver.idleUntil(() -> lots.getItems().size() == 4, 5000));
        assertEquals("《荷韵》众筹", ((AuctionLiveItem) lots.getItems().get(2)).title);
    }

    @Test
    public void theBoardsShowTheLatestBidsAndDeals() {
        // User "11" is logged in for the boards.
        AppDriver.logIn(server, "11");
        MainActivity main = auctionTab();
        LatestBidFragment bids = fragment(main, LatestBidFragment.class);
        // adapter2 is the board fragment's item adapter; five entries means the latest bids have
        // all loaded.
        assertTrue(AppDriver.idleUntil(() -> bids.adapter2.getItems().size() == 5, 5000));
        assertTrue(texts(row(list(bids), 0)).containsAll(asList("《秋山行旅图》", "石青", "出价：¥900.00")));
        assertTrue(texts(row(list(bids), 1)).containsAll(asList("苏荷", "出价：¥850.00")));

        ((ViewPager) main.findViewById(R.id.base_viewPager)).setCurrentItem(2);
        LatestDealFragment deals = fragment(main, LatestDealFragment.class);
        assertTrue(AppDriver.idleUntil(() -> deals.adapter2.getItems().size() == 1, 5000));
        assertTrue(texts(row(list(deals), 0)).containsAll(asList("《雪景寒林》", "苏荷")));
        // Tapping a deal opens the auction room, and the lot id travels as the "id" extra.
        tap(row(list(deals), 0));
        Intent room = AppDriver.nextStarted(5000);
        assertEquals(PureAuctionYardActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("5005", room.getStringExtra("id"));
    }

    @Test
    public void aBidThroughTheRoomRaisesThePriceForTheRoomAndATooLowBidIsRefused() {
        // The token of user "12" is kept for the raw socket client below. User "11" is logged in
        // afterwards for the app.
        String otherToken = AppDriver.logIn(server, "12");
        AppDriver.logIn(server, "11");
        // CopyOnWriteArrayList because onMessage runs on OkHttp's thread while the test thread
        // reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        // Builds the socket URL by swapping the leading "http" of the base URL for "ws" and
        // appending "v1/auction". The item header "5001" joins this client to the same room as the
        // app.
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(server.store.baseUrl.replaceFirst("^http", "ws") + "v1/auction")
                .header("Authorization", otherToken).header("item", "5001").build(), new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        heard.add(text);
                    }
                });
        // Opens the room of lot 5001; the second argument "10" is passed as the method takes it.
        PureAuctionYardActivity.open(auctionTab(), "5001", "10");
        PureAuctionYardActivity yard = AppDriver.open(AppDriver.nextStarted(5000));
        View detail = fragment(yard, PureAuctionYardDetailFragment.class).getView();
        // Waits for the lot detail: title, seller, a ¥800.00 figure and the ¥50.00 step.
        assertTrue(AppDriver.idleUntil(() -> texts(detail).containsAll(asList("《秋山行旅图》", "林木", "¥800.00", "¥50.00")), 5000));
        PureAuctionYardChatFragment chat = fragment(yard, PureAuctionYardChatFragment.class);
        RecyclerView history = chat.getView().findViewById(R.id.swipe_target);
        TextView price = chat.getView().findViewById(R.id.tv_price);
        // The room is ready once roomInfo is set, the history holds four entries and the current
        // price reads 900.00.
        assertTrue(AppDriver.idleUntil(() -> chat.roomInfo != null && history.getAdapter().getItemCount() == 4
                && price.getText().toString().equals("900.00"), 5000));

        // The plus button adds one step to the entry: 900.00 + 50.00 gives 950.00.
        tap(yard.findViewById(R.id.iv_price_add));
        assertEquals("950.00", ((TextView) yard.findViewById(R.id.et_price)).getText().toString());
        tap(yard.findViewById(R.id.tv_offer));
        // The bid shows as a fifth history entry and as the new current price, and the other
        // member hears exactly one message.
        assertTrue(AppDriver.idleUntil(() -> history.getAdapter().getItemCount() == 5
                && price.getText().toString().equals("950.00") && heard.size() == 1, 5000));
        // The broadcast bid is type 4 with offer_price 95000, i.e. 950.00 in hundredths.
        assertTrue(heard.get(0), heard.get(0).contains("\"chat_item_type\":4") && heard.get(0).contains("\"offer_price\":95000"));

        // the app lets a bid at the current price through; the server refuses it, to the bidder only
        ((TextView) yard.findViewById(R.id.et_price)).setText("950.00");
        tap(yard.findViewById(R.id.tv_offer));
        // The server's minimum is the current 950.00 plus the 50.00 step, giving ¥1,000.00.
        assertTrue(AppDriver.idleUntil(() -> texts(history).contains("出价无效：出价须不低于 ¥1,000.00"), 5000));
        // Server state is read under the store's lock, since the server thread changes it.
        synchronized (server.store) {
            AuctionData data = server.store.part(AuctionData.class);
            // The refused bid leaves the stored price at 95000 for the server as for the room
            // screen.
            assertEquals(95000, data.currentPrice(data.lots.get("5001")));
        }
        assertEquals(95000, chat.roomInfo.currentPrice);
        // Still one message: the refusal went to the bidder only and was never broadcast.
        assertEquals(1, heard.size());
        // chat from another member of the room reaches the list too
        other.send("{\"version\":\"1\",\"chat_item_type\":1,\"log_content\":\"好画，再加一口！\"}");
        assertTrue(AppDriver.idleUntil(() -> texts(history).contains("好画，再加一口！"), 5000));
        // Code 1000 is the WebSocket normal closure.
        other.close(1000, null);
    }

    @Test
    public void myAuctionsShowRunningWonAndFinishedLotsAndAWonLotIsPaidThroughTheCheckout() {
        AppDriver.logIn(server, "11");
        synchronized (server.store) {
            // the calligraphy lot ends now with 苏荷's bid the highest
            server.store.part(AuctionData.class).lots.get("5002").endTime = System.currentTimeMillis() - 1000;
        }
        MyAuctionActivity.start(main());
        MyAuctionActivity mine = AppDriver.open(AppDriver.nextStarted(5000));
        ViewPager tabs = mine.findViewById(R.id.view_pager);
        // Expected lots per tab: index 0 holds one running lot, and indexes 1 and 2 each hold the
        // two finished lots.
        String[][] expected = {{"《秋山行旅图》"}, {"隶书《道德经》四条屏", "《雪景寒林》"}, {"隶书《道德经》四条屏", "《雪景寒林》"}};
        for (int tab = 0; tab < 3; tab++) {
            tabs.setCurrentItem(tab);
            Fragment page = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(tab);
            // The loop variable is copied because the lambda may capture only effectively final
            // locals.
            int t = tab;
            assertTrue("tab " + tab, AppDriver.idleUntil(
                    () -> page.getView() != null && lotsIn(page.getView()).equals(asList(expected[t])), 5000));
        }
        // 石青 has outbid 苏荷 on the running lot, and both finished lots are 苏荷's
        tabs.setCurrentItem(0);
        assertTrue(texts(row(list(((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(0)), 0)).contains("已被超越"));
        tabs.setCurrentItem(2);
        for (int i = 0; i < 2; i++) {
            assertTrue(texts(row(list(((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(2)), i)).contains("已成交"));
        }
        tabs.setCurrentItem(1);
        // Pays for the first lot of tab 1 through its own pay button, which opens the checkout
        // screen.
        tap(row(list(((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(1)), 0).findViewById(R.id.tv_pay));
        Activity checkout = AppDriver.open(AppDriver.nextStarted(5000));
        // The checkout is ready once the delivery address has loaded.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(checkout).toString().contains("平江路"), 5000));
        tap(checkout.findViewById(R.id.tv_submit_order));
        // Submitting succeeds when the checkout finishes itself; the order is then looked up on
        // the server.
        assertTrue(AppDriver.idleUntil(checkout::isFinishing, 5000));
        synchronized (server.store) {
            AuctionData data = server.store.part(AuctionData.class);
            // The order of user "11" for lot 5002 carries realPay 52000.
            assertEquals(52000, data.orderOf(data.lots.get("5002"), "11").realPay);
        }
    }

    @Test
    public void buyingAPortionOfACrowdfundingLotMakesAnOrderAwaitingPayment() {
        AppDriver.logIn(server, "11");
        AuctionProductActivity.start(main(), "5004", "12");
        AuctionProductActivity lot = AppDriver.open(AppDriver.nextStarted(5000));
        PureAuctionYardDetailFragment detail = fragment(lot, PureAuctionYardDetailFragment.class);
        // Waits for both the seller's userInfo and the crowdfunding details: title, seller,
        // ¥600.00 and "10 人".
        assertTrue(AppDriver.idleUntil(() -> detail.userInfo != null
                && texts(detail.getView()).containsAll(asList("《荷韵》众筹", "石青", "¥600.00", "10 人")), 5000));
        // the screen's own copy of the lot, which buying hands on, loads apart and shows nowhere
        assertTrue(AppDriver.idleUntilAnswered(5000));
        tap(lot.findViewById(R.id.tv_buy));
        Activity checkout = AppDriver.open(AppDriver.nextStarted(5000));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(checkout).toString().contains("平江路"), 5000));
        tap(checkout.findViewById(R.id.tv_submit_order));
        assertTrue(AppDriver.idleUntil(checkout::isFinishing, 5000));
        synchronized (server.store) {
            AuctionData data = server.store.part(AuctionData.class);
            OrderData.Order order = data.orderOf(data.lots.get("5004"), "11");
            // Buying one portion yields realPay 6000 and leaves the order awaiting payment.
            assertEquals(6000, order.realPay);
            assertEquals(OrderData.WAIT_FOR_PAY, order.status);
        }
    }

    @Test
    public void leavingALotBeforeItHasLoadedIsQuiet() {
        // No one is logged in here.
        AuctionProductActivity.start(main(), "5004", "12");
        Intent intent = AppDriver.nextStarted(5000);
        // Opens the lot screen and leaves it before the server has answered its requests.
        AppDriver.leaveBeforeAnswered(server, AuctionProductActivity.class, intent);
        // Passes only if the late answers arrive with nothing thrown once the screen has gone.
        assertTrue(AppDriver.idleUntilAnswered(5000));
    }

    @Test
    public void aLotPublishedFromTheLotsManagerIsListedOnTheAuctionHome() throws Exception {
        GoodsManagerActivity manager = lotsManager();
        // "发布拍品" opens a list dialog; entry 0 leads to a blank publish form.
        tap(withText(manager, "发布拍品"));
        pick(0);
        AuctionPublishActivity publish = AppDriver.open(AppDriver.nextStarted(5000));
        AppDriver.pickPictures(publish, "lot-front.png", "lot-side.png");
        ((TextView) publish.findViewById(R.id.et_title)).setText("《山居图》");
        ((TextView) publish.findViewById(R.id.et_price)).setText("300");
        // Each pair is a field's view id and the entry to pick in the dialog that field opens.
        int[][] choices = {{R.id.layout_session, 0}, {R.id.layout_category, 2}, {R.id.et_start_time, 0}, {R.id.et_price_step, 2}};
        for (int[] choice : choices) {
            tap(publish.findViewById(choice[0]));
            pick(choice[1]);
        }
        tap(publish.findViewById(R.id.ll_create_time));
        // The start-time dialog is confirmed by its "确定" text, found in the dialog's own window.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString())));
        tap(publish.findViewById(R.id.layout_desc));
        // The description is edited in a separate screen whose "确定" carries the text back to the
        // form.
        Activity describe = AppDriver.open(AppDriver.nextStarted(5000));
        ((TextView) describe.findViewById(R.id.et_desc)).setText("水墨山居，一人独坐。");
        tap(withText(describe, "确定"));
        // The form shows the description only after returning, so its text is awaited.
        assertTrue(AppDriver.idleUntil(() -> withText(publish, "水墨山居，一人独坐。") != null, 5000));

        tap(publish.findViewById(R.id.btn_submit_bottom));
        // Ten seconds here, since the submit also uploads two pictures.
        assertTrue(AppDriver.idleUntil(publish::isFinishing, 10000));
        synchronized (server.store) {
            AuctionData.Lot lot = server.store.part(AuctionData.class).lots.values().stream()
                    .filter(l -> "《山居图》".equals(l.title)).findFirst().get();
            // The typed 300 is stored as 30000. The step picked at index 2 is stored as 1000, and
            // the seller is the logged-in user "10".
            assertEquals(asList("10", 30000L, 1000L), asList(lot.sellerId, lot.price, lot.step));
            assertEquals(asList("lot-front.png", "lot-side.png"),
                    AppDriver.uploaded(server, server.store.part(ShopData.class).items.get(lot.goodsId).images));
        }
        // the lots manager behind shows it on the shelf, and the auction tab lists it
        RecyclerView onShelf = list(fragment(manager, ShelfManagerFragment.class));
        // The shelf grows from its initial three lots to four.
        assertTrue(AppDriver.idleUntil(() -> onShelf.getAdapter().getItemCount() == 4, 5000));
        // The new lot is listed first on the shelf.
        assertEquals(asList("《山居图》"), lotsIn(row(onShelf, 0)));
        RecyclerView home = list(fragment(auctionTab(), PureAuctionListFragment.class));
        assertTrue(AppDriver.idleUntil(() -> home.getAdapter().getItemCount() == 4, 5000));
        List<String> listed = new ArrayList<>();
        // The new lot may land in any section, so all four rows are gathered before checking.
        for (int i = 0; i < 4; i++) listed.addAll(lotsIn(row(home, i)));
        assertTrue(listed.toString(), listed.contains("《山居图》"));
    }

    @Test
    public void theLotsManagerTakesALotOffTheShelfButNotOneWithBids() {
        RecyclerView onShelf = list(fragment(lotsManager(), ShelfManagerFragment.class));
        assertTrue(AppDriver.idleUntil(() -> onShelf.getAdapter().getItemCount() == 3, 5000));
        for (String title : asList("《竹石图》", "《秋山行旅图》")) {
            // Finds the row holding the title by index, then taps its shelf-off button.
            for (int i = 0; i < onShelf.getAdapter().getItemCount(); i++) {
                if (lotsIn(row(onShelf, i)).contains(title)) tap(row(onShelf, i).findViewById(R.id.btn_shelf_off));
            }
            // Confirms through the latest alert's positive button; the 500 ms settle lets the
            // request and refresh run before the next lot.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.settle(500);
        }
        // the lot without bids leaves the shelf and the auction home; the lot being bid on stays
        assertTrue(AppDriver.idleUntil(() -> onShelf.getAdapter().getItemCount() == 2, 5000));
        synchronized (server.store) {
            AuctionData data = server.store.part(AuctionData.class);
            assertFalse(data.lots.get("5003").onShelf);
            assertTrue(data.lots.get("5001").onShelf);
            // listed(now) is the server's current home listing, which must no longer hold lot
            // 5003.
            assertFalse(data.listed(System.currentTimeMillis()).contains(data.lots.get("5003")));
        }
    }

    @Test
    public void aGoodsTurnedIntoALotIsEditedAsADraftOffTheShelf() {
        GoodsManagerActivity manager = lotsManager();
        tap(withText(manager, "发布拍品"));
        // Entry 1 of the publish dialog picks from existing goods instead of starting a blank lot.
        pick(1);
        GoodsSelectedActivity select = AppDriver.open(AppDriver.nextStarted(5000));
        assertTrue(AppDriver.idleUntil(() -> withText(select, "竹刻笔筒") != null, 5000));
        RecyclerView goods = select.findViewById(R.id.swipe_target);
        // Only laid-out children are scanned, so the goods must be visible without scrolling.
        for (int i = 0; i < goods.getChildCount(); i++) {
            if (lotsIn(goods.getChildAt(i)).contains("竹刻笔筒")) tap(goods.getChildAt(i));
        }
        AuctionPublishActivity editor = AppDriver.open(AppDriver.nextStarted(5000));
        TextView price = (TextView) editor.findViewById(R.id.et_price);
        // the goods' two stored pictures load after its fields; submitting before they show is refused
        GridView stored = (GridView) editor.findViewById(R.id.image_grid_view);
        // Waits until the image grid has an adapter holding both stored pictures.
        assertTrue(AppDriver.idleUntil(() -> stored.getAdapter() != null && stored.getAdapter().getCount() == 2, 5000));
        // The editor is prefilled from the goods, with the price 420.00.
        assertEquals("420.00", price.getText().toString());
        price.setText("450");
        tap(editor.findViewById(R.id.btn_submit_bottom));
        assertTrue(AppDriver.idleUntil(editor::isFinishing, 5000));
        synchronized (server.store) {
            // The price typed as 450 is stored as 45000, and the lot stays off the shelf as a
            // draft.
            assertEquals(45000, lotOfGoods("2007").price);
            assertFalse(lotOfGoods("2007").onShelf);
            // The goods record itself is switched to saleType 1.
            assertEquals(1, server.store.part(ShopData.class).items.get("2007").saleType);
        }
    }
    @Test
    public void beyondNineLotsEndingSoonTheRowOpensTheWholeList() {
        synchronized (server.store) {
            // Adds eight running lots with ids "60" to "67", each started 1 s ago and ending 1 to
            // 8 hours later.
            for (int i = 0; i < 8; i++) {
                AuctionData.Lot lot = new AuctionData.Lot();
                lot.id = "6" + i;
                lot.sellerId = "12";
                lot.goodsId = "2502";
                lot.title = "小品" + i;
                lot.session = 1;
                // price and step are both set to 1000 in one chained assignment.
                lot.price = lot.step = 1000;
                lot.startTime = System.currentTimeMillis() - 1000;
                lot.endTime = lot.startTime + 3600_000L * (i + 1);
                server.store.part(AuctionData.class).lots.put(lot.id, lot);
            }
        }
        RecyclerView list = list(fragment(auctionTab(), PureAuctionListFragment.class));
        assertTrue(AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 4, 5000));
        // The two ending-soon lots of the seed data and the eight added make ten, so the row
        // reports one lot beyond those it shows.
        assertTrue(texts(row(list, 0)).contains("还有1件拍品即将结拍"));
        tap(row(list, 0).findViewById(R.id.layout_more));
        Activity all = AppDriver.open(AppDriver.nextStarted(5000));
        RecyclerView lots = all.findViewById(R.id.swipe_target);
        assertTrue(AppDriver.idleUntil(() -> texts(lots).containsAll(asList("隶书《道德经》四条屏", "小品0")), 5000));
        // The full list shows no "直播" label.
        assertFalse(texts(lots).contains("直播"));
        tap(lots.getChildAt(0));
        // The first entry is lot 5002, which ends soonest.
        assertEquals("5002", AppDriver.nextStarted(5000).getStringExtra("id"));
    }
}
