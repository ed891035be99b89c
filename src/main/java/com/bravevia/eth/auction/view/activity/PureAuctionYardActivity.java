/*
 * Runs an auction-room screen with three pages (details, images and a live chat) in a tab-driven
 * pager, plus a bottom bar for comments and bids. Bids and comments are built as AuctionOffer
 * objects and sent as JSON over an OkHttp WebSocket. Incoming text frames with version "1" are
 * handed to the chat fragment on the UI thread. The webSocket field is shared by the senders, the
 * listener callbacks, a delayed reconnect check and onDestroy: it is set when a connection starts,
 * cleared on close or failure, and a null value means nothing can be sent. The chat fragment's
 * roomInfo drives which bottom controls show, on page changes, on resume and on status events with
 * code 24.
 */
package com.bravevia.eth.auction.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.orhanobut.logger.Logger;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.auction.view.fragment.AuctionImageFragment;
import com.bravevia.eth.auction.view.fragment.PureAuctionYardChatFragment;
import com.bravevia.eth.auction.view.fragment.PureAuctionYardDetailFragment;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.enums.AuctionStatus;
import com.bravevia.eth.enums.ReportTargetType;
import com.bravevia.eth.common.format.DelayTimer;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.auction.bean.AuctionOffer;
import com.bravevia.eth.goodinfo.adapter.GoodsPagerAdapter;
import com.bravevia.eth.goodinfo.widget.NoScrollViewPager;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.SoftKeyboardWatcher;
import com.bravevia.eth.widget.CommentBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.common.primitives.Longs;

/**
 * 集市详情页面
 */
public class PureAuctionYardActivity extends BaseActivity {


    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    Activity activity;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_price_edit)
    LinearLayout layoutPriceEdit;
    @BindView(R.id.iv_price_clear)
    ImageView ivPriceClear;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.iv_price_add)
    ImageView ivPriceAdd;
    @BindView(R.id.tv_offer)
    TextView tvOffer;
    @BindView(R.id.layout_auction_control)
    RelativeLayout layoutAuctionControl;
    @BindView(R.id.bottom_middle_line)
    View bottomMiddleLine;
    /**
     * Socket address built once in initData and reused by every connectWebSocket call.
     */
    private String wsUrl;
    HttpLoggingInterceptor loggingInterceptor;
    OkHttpClient okHttpClient;

    private boolean isReady = true;
    /**
     * Index of the page the listeners and onResume treat as current; index 2 is the chat page.
     */
    private int currentPage = 0;
    String auctionId;
    String userId;
    CommentBar commentBar;
    private AuctionImageFragment imageFragment;
    private PureAuctionYardDetailFragment detailFragment;
    PureAuctionYardChatFragment chatFragment;
    /**
     * Page list whose order fixes the pager indices: 0 details, 1 images, 2 chat.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared connection handle: non-null from the start of a connect until onClosed or onFailure
     * clears it. The bid and comment senders check it before sending.
     */
    WebSocket webSocket;
    /**
     * Delay handed to DelayTimer.schedule before the reconnect check runs.
     */
    long refreshInterval = 5000;

    /**
     * Starts this screen with the lot id and a user id as the "id" and "user_id" extras, the same
     * keys readExtras reads back.
     */
    public static void open(final Context context, final String id, final String userId) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(PureAuctionYardActivity.class).putExtra("id", id)
                .putExtra("user_id", userId).intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pure_auctionyard;
    }

    /**
     * Reads both extras from getIntent() rather than from the passed bundle. initData needs
     * auctionId and userId to build fragments, the comment target and the socket "item" header.
     */
    @Override
    public final boolean readExtras(final Bundle bundle) {
        auctionId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        return super.readExtras(bundle);
    }

    /**
     * Keeps this activity in the activity field, which the listeners use for login redirects and
     * keyboard hiding, then tints the title bar and makes its left view go back.
     */
    @Override
    public final void initView() {
        super.initView();
        activity = this;
        titleLayout.setBackgroundResource(R.color.theme_color);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Wires the bottom-bar listeners first and creates chatFragment later in this method. The
     * listeners only touch chatFragment on later user events, by which time it exists. The method
     * ends by opening the socket and scheduling a reconnect check.
     */
    @Override
    public final void initData() {
        super.initData();

        // Focusing the price field sends a guest to login. Losing focus shows the divider again.
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!AccountManager.isLogin()) {
                        LoginActivity.start((Context) activity);
                    }
                } else {
                    bottomMiddleLine.setVisibility(View.VISIBLE);
                }
            }
        });
        //评论
        layoutComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only a logged-in user gets the comment bar. A guest is sent to login instead.
                if (AccountManager.isLogin()) {
                    commentBar.show(getString(R.string.text_comment_hint));
                    // 恢复草稿：如果有暂存的草稿，恢复到输入框
                    String draft = AppState.sessionCache.get(commentBar.getCacheKey());
                    if (draft != null && !Strings.isNullOrEmpty(draft)) {
                        commentBar.editText.setText(draft);
                    }
                } else {
                    LoginActivity.start((Context) activity);
                }
                // Runs whether or not the user is logged in. onKeyboardHidden turns simple mode
                // off again.
                chatFragment.setSimpleMode(true);

            }
        });
        //清理竞拍价格
        ivPriceClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                etPrice.setText("");
            }
        });

        //竞拍出价
        tvOffer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                // A bid passes four checks in order: logged in, not bidding on the lot of the user
                // passed in the extras, a non-empty amount, and a price no lower than the current
                // one.
                if (AccountManager.isLogin()) {
                    if (AccountManager.getUser().getId().equals(userId)) {
                        ToastUtils.showLong(R.string.toast_auction_seller_cannot_bid_yourself);
                        return;
                    }
                    if (Strings.isNullOrEmpty(etPrice.getText().toString())) {
                        ToastUtils.showLong(R.string.toast_auction_price_step_click);
                        return;
                    }
                    // The typed amount is turned into a cents string and then a long, the same
                    // unit as roomInfo.currentPrice. Only a strictly lower price is refused: with
                    // currentPrice 10000, a price of 10000 passes and 9999 gets the toast.
                    long price = Longs.tryParse(MoneyUtils.parseAmountToCents(etPrice.getText().toString()));
                    if (price < chatFragment.roomInfo.currentPrice) {
                        ToastUtils.showLong(R.string.toast_auction_price_low);
                        return;
                    }

                    // chatItemType 3 marks the frame as a bid. logContent carries the formatted
                    // price, and offerPrice carries the raw cents.
                    AuctionOffer message = new AuctionOffer();
                    message.chatItemType = 3;
                    message.version = "1";
                    message.username = AccountManager.getUser().getName();
                    message.auctionItemId = auctionId;
                    message.userId = AccountManager.getUserId();
                    message.avatar = AccountManager.getUser().getAvatar();
                    message.offerPrice = price;
                    message.logContent = MoneyUtils.formatAmount(price);
                    message.offerInvalid = false;
                    message.offerState = false;

                    // OkHttp queues a frame sent before the handshake finishes. The field is
                    // cleared only after close or failure, so a null value shows the loading toast
                    // and keeps the typed price. No server reply is awaited before the field is
                    // emptied.
                    if (webSocket != null) {
                        webSocket.send(JsonUtils.toJson(message));
                        etPrice.setText("");
                    } else {
                        ToastUtils.showLong(R.string.base_loading);
                    }

                } else {
                    LoginActivity.start((Context) activity);
                }

            }
        });
        // With the price field disabled, the amount is filled by the add button and emptied by the
        // clear button.
        tvOffer.setEnabled(true);
        etPrice.setEnabled(false);

        ivPriceAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                // Nothing happens until the chat fragment has loaded its room info.
                if (chatFragment.roomInfo == null) {
                    return;
                }
                try {
                    if (etPrice.getText().toString().trim().equals("")) {
                        // With no current price, the first suggestion is the start price plus one
                        // step. For example, price 10000 and stepPrice 500 gives
                        // formatAmount(10500).
                        if (chatFragment.roomInfo.currentPrice == 0) {
                            etPrice.setText(MoneyUtils.formatAmount(chatFragment.roomInfo.price + chatFragment.roomInfo.stepPrice));
                        } else {
                            etPrice.setText(MoneyUtils.formatAmount(chatFragment.roomInfo.currentPrice + chatFragment.roomInfo.stepPrice));
                        }
                    } else {
                        // Otherwise one step is added to whatever is shown, so each tap raises it
                        // by stepPrice. With stepPrice 500, 10500 becomes 11000.
                        long price = Longs.tryParse(MoneyUtils.parseAmountToCents(etPrice.getText().toString()));
                        etPrice.setText(MoneyUtils.formatAmount(price + chatFragment.roomInfo.stepPrice));
                    }
                } catch (Exception ex) {
                    Logger.e(ex, "");
                }
            }
        });
        ivPriceClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                etPrice.setText("");
            }
        });

        // 监听虚拟键盘是否已经打开
        View decorView = activity.getWindow().getDecorView();
        SoftKeyboardWatcher.SoftKeyboardListener softKeyboardListener = new SoftKeyboardWatcher.SoftKeyboardListener() {
            @Override
            public boolean shouldWatch() {
                // The keyboard watcher only reacts while roomInfo is loaded and the lot is open.
                return (chatFragment.roomInfo != null && chatFragment.roomInfo.state == AuctionStatus.OPEN.code);
            }

            @Override
            public void onKeyboardHidden() {
                // When the keyboard hides, the price row comes back and comment mode ends. This
                // undoes the setSimpleMode(true) done when the comment bar opens.
                chatFragment.layoutPrice.setVisibility(View.VISIBLE);
                chatFragment.setSimpleMode(false);
            }
        };
        // The watcher is created with this listener and no reference to it is kept here.
        new SoftKeyboardWatcher(decorView).listener = softKeyboardListener;

        // The bar is aimed at the auction chat of this lot. Its target fields are set before
        // setup() runs.
        commentBar = CommentBar.create(activity);
        commentBar.targetType = ReportTargetType.AuctionChat;
        commentBar.targetId = auctionId;
        commentBar.setup();
        commentBar.setOnSendListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                // An empty comment gets its toast before the login check, so guests see it too.
                String content = commentBar.getCommentText();
                if (Strings.isNullOrEmpty(content)) {
                    ToastUtils.showLong(R.string.comment_toast);
                    return;
                }
                // chatItemType 1 marks a plain comment. After a send, the draft is removed, the
                // bar is closed and emptied, and the keyboard is hidden. If no socket is held,
                // nothing happens and the bar keeps its text.
                if (AccountManager.isLogin()) {
                    AuctionOffer message = new AuctionOffer();
                    message.auctionItemId = auctionId;
                    message.logContent = content;
                    message.userId = AccountManager.getUserId();
                    message.username = AccountManager.getUser().getName();
                    message.version = "1";
                    message.chatItemType = 1;
                    if (webSocket != null) {
                        webSocket.send(JsonUtils.toJson(message));
                        AppState.sessionCache.remove(commentBar.getCacheKey());
                        commentBar.dismiss();
                        commentBar.editText.setText("");
                        KeyboardUtils.hideSoftInput(activity);
                    }
                } else {
                    LoginActivity.start((Context) activity);
                }
            }
        });

        // Clearing first keeps the list from growing if initData runs again. The detail, image,
        // chat order must match the three titles below and the index 2 used for chat.
        fragments.clear();
        detailFragment = PureAuctionYardDetailFragment.newInstance(auctionId, userId);
        imageFragment = AuctionImageFragment.newInstance(auctionId);
        fragments.add(detailFragment);
        fragments.add(imageFragment);
        chatFragment = PureAuctionYardChatFragment.newInstance(auctionId, userId);
        fragments.add(chatFragment);

        // Old pager children are removed before the new adapter is attached.
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(getSupportFragmentManager(), fragments, new String[]{getString(
                R.string.text_auction_radio_detail),
                getString(R.string.text_auction_radio_image), getString(
                R.string.text_auction_radio_chat)
        });
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so chatFragment and its views stay usable
        // while another tab is shown.
        viewPager.setOffscreenPageLimit(3);
        // The tabs live in the title bar's centre view and follow the pager.
        SmartTabLayout tabLayout = (SmartTabLayout) titleLayout.getCenterCustomView().findViewById(R.id.tab_list);
        tabLayout.setViewPager(viewPager);

        //进入聊天界面
        currentPage = 2;
        // The screen opens on the chat page, index 2 in the fragment list.
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position,
                                       final float positionOffset,
                                       final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // On the chat page, the bid controls are disabled while room info is still
                // missing, and shown when the lot is open. Leaving for another page hides the
                // keyboard.
                if (position == 2) {
                    if (chatFragment.roomInfo == null) {
                        layoutAuctionControl.setEnabled(false);
                    } else {
                        if (chatFragment.roomInfo.state == AuctionStatus.OPEN.code) {
                            layoutAuctionControl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    KeyboardUtils.hideSoftInput(activity);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });


        // The room address comes from the app's server setting, with the scheme turned to ws.
        wsUrl = getString(R.string.server_base_url).replaceFirst("^http", "ws") + "v1/auction";
        loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Reset before connecting so connectWebSocket starts from no handle.
        webSocket = null;
        connectWebSocket();

        // Any pending DelayTimer callback is cancelled before this check is scheduled. The check
        // reconnects only when the network is up and no socket is held, such as after onFailure
        // cleared it.
        DelayTimer.cancel();
        DelayTimer.schedule(refreshInterval, new DelayTimer.TimeoutCallback() {
            @Override
            public void onTimeout() {
                if (NetworkUtils.isConnected() && webSocket == null) {
                    connectWebSocket();
                }
            }
        });

    }

    /**
     * Builds the upgrade request with the login token (an empty string when there is none) and
     * this lot's id in the "item" header. Each call builds a fresh OkHttpClient using the shared
     * interceptor. newWebSocket returns at once, so the field is set before the handshake
     * completes.
     */
    final void connectWebSocket() {
        //构造request对象
        Request request = new Request.Builder()
                .url(wsUrl)
                .addHeader("Authorization", Strings.nullToEmpty(EthHttpClient.getToken()))
                .addHeader("item", auctionId)
                .build();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();


        final WebSocketListener webSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, final Response response) {
                // Stores the socket the callback reports, replacing the handle already assigned
                // when the connect began.
                PureAuctionYardActivity.this.webSocket = webSocket;
            }

            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                // The frame is first read as a string map only to get "version". Frames with any
                // other version, or with none, are dropped.
                Type type = new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Map<String, String> map = gson.fromJson(text, type);
                String version = map.get("version");
                if ("1".equals(version)) {

                    // Parsed a second time into the full message type. A null result is skipped.
                    final AuctionOffer message = (AuctionOffer) JsonUtils.fromJson(text,
                            AuctionOffer.class);
                    if (message == null) {
                        return;
                    }
                    // Types 4 and 3 go to appendMessage; every other type goes to addMessage. Bids
                    // are sent with type 3 and comments with type 1.
                    // This runs on the socket's reader thread, so the list is changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (message.chatItemType == 4 || message.chatItemType == 3) {
                                chatFragment.appendMessage(message);
                            } else {
                                chatFragment.addMessage(message);
                            }
                        }
                    });
                }
            }

            @Override
            public void onMessage(final WebSocket webSocket, final okio.ByteString byteString) {
                Logger.d("onMessage byteString: " + byteString);
            }

            // Answers the server's close with code 1000, normal closure. onClosed then clears the
            // field.
            @Override
            public void onClosing(final WebSocket webSocket, final int code, final String reason) {
                webSocket.close(1000, null);
                Logger.d("onClosing: " + code + "/" + reason);
            }

            @Override
            public void onClosed(final WebSocket webSocket, final int code, final String reason) {
                Logger.d("onClosed: " + code + "/" + reason);
                PureAuctionYardActivity.this.webSocket = null;
            }

            // Clearing the handle lets the senders report loading and lets the delayed check
            // connect again.
            @Override
            public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
                Logger.d("onFailure: " + t.getMessage());
                PureAuctionYardActivity.this.webSocket = null;
            }
        };

        webSocket = okHttpClient.newWebSocket(request, webSocketListener);
    }

    /**
     * Only the chat page has work here: its bid controls are enabled once room info exists. Any
     * exception is logged, so resuming never crashes this screen.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            switch (currentPage) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    if (chatFragment.roomInfo == null) {
                        layoutAuctionControl.setEnabled(false);
                    } else {
                        layoutAuctionControl.setEnabled(true);
                    }
                    break;
            }
        } catch (Exception ex) {
            Logger.e(ex, "");
        }
    }


    @Override
    protected void onDestroy() {
        // Leaving the room closes its socket, so no message reaches a destroyed screen and the
        // next visit does not leave a second socket open.
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        super.onDestroy();
    }

    /**
     * Only event code 24 is handled, and only while the chat page is current. The view changes run
     * on the UI thread. If room info is still null, the resulting exception is caught and printed,
     * leaving visibility unchanged.
     */
    @Override
    public void onShowMessageEvent(final Wrappers.ThirdBox thirdBox) {
        switch (thirdBox.code) {
            case 24: {
                if (currentPage != 2) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The AuctionStatus codes: closed, failed, sold and not yet open hide
                            // the comment, divider and bid controls. Open shows them and puts the
                            // price step in the hint.
                            if (chatFragment.roomInfo.state == 5
                                    || chatFragment.roomInfo.state == 4 || chatFragment.roomInfo.state == 3) {
                                layoutComment.setVisibility(View.GONE);
                                bottomMiddleLine.setVisibility(View.GONE);
                                layoutAuctionControl.setVisibility(View.GONE);
                            } else {
                                // State 1 hides the same three views as the closed states. A state
                                // matching none of these branches leaves visibility as it was.
                                if (chatFragment.roomInfo.state == 1) {
                                    layoutAuctionControl.setVisibility(View.GONE);
                                    layoutComment.setVisibility(View.GONE);
                                    bottomMiddleLine.setVisibility(View.GONE);

                                } else if (chatFragment.roomInfo.state == AuctionStatus.OPEN.code) {
                                    layoutAuctionControl.setVisibility(View.VISIBLE);
                                    layoutComment.setVisibility(View.VISIBLE);
                                    bottomMiddleLine.setVisibility(View.VISIBLE);
                                    // The hint shows one price step. This is the same stepPrice
                                    // the add button adds on each tap.
                                    etPrice.setHint(getString(R.string.text_hint_add_price,
                                            MoneyUtils.formatAmount(chatFragment.roomInfo.stepPrice)));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
