/*
 * Shows an auction room as a chat-style list of bids under a header with status, leader, current
 * price, start time and step price, drawn in a full and a simple variant. initView reads the
 * auction and user ids that newInstance stored, fetches the bid list once into the adapter, wires
 * the list and swipe layout, and then calls loadRoomInfo. loadRoomInfo fetches the room details
 * into roomInfo and fills both header variants. It runs again on pull-to-refresh and after each
 * appendMessage. setSimpleMode switches between the two headers, and roomInfo and lastPrice are
 * shared between these callbacks and appendMessage.
 */
package com.bravevia.eth.auction.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.auction.view.myauction.AuctionChatAdapter;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.format.DelayTimer;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.auction.bean.AuctionDetail;
import com.bravevia.eth.auction.bean.AuctionOffer;
import com.bravevia.eth.enums.AuctionStatus;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.web.sdk.base.AuctionService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The item click and long-click handlers have empty bodies; refresh and load-more come from the
 * swipe layout registered in initView.
 */
public class PureAuctionYardChatFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, AuctionChatAdapter.AuctionChatListener, BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {

    /**
     * Created in initView, so addMessage and appendMessage must not be called before the view is
     * initialised.
     */
    protected BaseRecyclerAdapter<AuctionOffer> adapter;
    /**
     * Stored in onAttach and used to post header updates and hide the keyboard; while it is null
     * the room header is not redrawn.
     */
    protected Activity activity;
    /**
     * Null until the first successful room load, replaced on every later load, and patched locally
     * by appendMessage; setSimpleMode checks it for null.
     */
    public AuctionDetail roomInfo;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_enter_session)
    LinearLayout layoutEnterSession;
    @BindView(R.id.layout_whole_status)
    RelativeLayout layoutWholeStatus;
    @BindView(R.id.layout_price)
    public LinearLayout layoutPrice;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.layout_user)
    LinearLayout layoutUser;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.tv_price_label)
    TextView tvPriceLabel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_min_add_price)
    TextView tvMinAddPrice;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    /* Simple Info Start*/
    @BindView(R.id.simple_layout_whole_status)
    RelativeLayout simpleLayoutWholeStatus;
    @BindView(R.id.simple_iv_auction_doing)
    ImageView simpleIvAuctionDoing;
    @BindView(R.id.simple_tv_username)
    TextView simpleTvUsername;
    @BindView(R.id.simple_tv_user_status)
    TextView simpleTvUserStatus;
    @BindView(R.id.simple_layout_user)
    LinearLayout simpleLayoutUser;
    @BindView(R.id.simple_tv_status)
    TextView simpleTvStatus;
    @BindView(R.id.simple_layout_status)
    LinearLayout simpleLayoutStatus;
    @BindView(R.id.simple_tv_price_label)
    TextView simpleTvPriceLabel;
    @BindView(R.id.simple_tv_finish)
    TextView simpleTvFinish;
    @BindView(R.id.simple_tv_time)
    TextView simpleTvTime;
    @BindView(R.id.simple_layout_time)
    LinearLayout simpleLayoutTime;
    @BindView(R.id.simple_tv_price)
    TextView simpleTvPrice;
    @BindView(R.id.simple_layout_price)
    LinearLayout simpleLayoutPrice;
    /* Simple Info End*/

    @BindView(R.id.layout_auction_history)
    RelativeLayout layoutAuctionHistory;
    @BindView(R.id.iv_auction_doing)
    ImageView ivAuctionDoing;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.layout_min_add_price)
    LinearLayout layoutMinAddPrice;
    @BindView(R.id.layout_whole_alarm)
    RelativeLayout layoutWholeAlarm;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.iv_alarm)
    ImageView ivAlarm;
    @BindView(R.id.layout_alarm)
    LinearLayout layoutAlarm;

    /**
     * Price of the latest valid offer seen through appendMessage; stays 0 until one arrives.
     */
    long lastPrice = 0;
    private String userId;
    private String auctionId;
    private AuctionService auctionService;

    /**
     * The keys "FIELD_ID" and "user_id" must match the ones read in initView, which calls toString
     * on both values, so a missing argument fails there with a NullPointerException.
     */
    public static PureAuctionYardChatFragment newInstance(String auctionId, String userId) {
        final PureAuctionYardChatFragment fragment = new PureAuctionYardChatFragment();
        final Bundle args = new BundleBuilder()
                .put("FIELD_ID", auctionId)
                .put("user_id", userId)
                .bundle;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Touching empty space moves focus to the avatar and away from whatever field held it;
        // returning false leaves the touch unconsumed for other handling.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ivAvatar.requestFocus();
                return false;
            }
        });
        auctionId = getArguments().get("FIELD_ID").toString();
        userId = getArguments().get("user_id").toString();

        // The adapter exists before the request is sent, so the response callback always has a
        // list to fill.
        adapter = new AuctionChatAdapter(getContext(), this);

        auctionService = ServiceFactory.createAuctionService();

        // The full offer list is fetched once per initView; a failed call or non-success response
        // leaves the list empty, and a success replaces the contents rather than appending.
        auctionService.bid(auctionId).enqueue(new Callback<List<AuctionOffer>>() {
            @Override
            public void onResponse(Call<List<AuctionOffer>> call, Response<List<AuctionOffer>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                adapter.clear();
                adapter.setData(response.body());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<AuctionOffer>> call, Throwable t) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps the newest, last item at the bottom as in a chat view.
        layoutManager.setStackFromEnd(true);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the keyboard of whichever view has focus in the activity.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && activity != null) {
                    if (activity.getCurrentFocus() != null) {
                        KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
                    }
                }
                // When scrolling stops with no room left to scroll down, the load-more indicator
                // starts. onLoadMore turns it off again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 checks downward scrolling, so this fires only when the last item
                    // is fully reached.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }

            }

        });

        errorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        swipeToLoadLayout.setOnRefreshListener(PureAuctionYardChatFragment.this);
        swipeToLoadLayout.setOnLoadMoreListener(PureAuctionYardChatFragment.this);

        // The error overlay is hidden and the list shown up front; no code path here shows the
        // overlay again.
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        swipeTarget.setVisibility(View.VISIBLE);
        swipeTarget.setHasFixedSize(true);

        // First header load; the same call serves refresh and every appended offer.
        loadRoomInfo();
    }

    public void addMessage(AuctionOffer offer) {
        adapter.addItem(offer);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * The size check avoids scrolling to position -1 on an empty list; with 3 items it scrolls to
     * position 2.
     */
    private void scrollToBottom() {
        if (adapter.getItems().size() > 0) {
            swipeTarget.smoothScrollToPosition(adapter.getItems().size() - 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pure_auction_chat;
    }

    @Override
    public void onLoadMore() {
        // Ends the loading state at once without fetching anything, so the indicator only flashes.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // The spinner is switched off again by loadRoomInfo on both success and failure; only the
        // header is reloaded, not the bid list.
        swipeToLoadLayout.setRefreshing(true);
        loadRoomInfo();
    }

    private void loadRoomInfo() {
        auctionService.room(auctionId).enqueue(new Callback<AuctionDetail>() {
            @Override
            public void onResponse(Call<AuctionDetail> call, Response<AuctionDetail> response) {
                if (response.isSuccessful()) {
                    // A successful response with an empty body stores null here, and the state
                    // read below then throws inside the try, leaving the header unchanged.
                    roomInfo = response.body();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception while filling the header is printed and swallowed,
                                // which also skips the event post at the end of the block.
                                try {
                                    // State 1 shows the no-bid text with the start time and hides
                                    // the leader and price rows in both header variants.
                                    if (roomInfo.state == 1) {
                                        layoutStatus.setVisibility(View.VISIBLE);
                                        simpleLayoutStatus.setVisibility(View.VISIBLE);
                                        layoutUser.setVisibility(View.GONE);
                                        simpleLayoutUser.setVisibility(View.GONE);
                                        layoutTime.setVisibility(View.VISIBLE);
                                        simpleLayoutTime.setVisibility(View.VISIBLE);
                                        layoutPrice.setVisibility(View.GONE);
                                        simpleLayoutPrice.setVisibility(View.GONE);
                                        tvStatus.setText(R.string.text_auction_no_bid);
                                        simpleTvStatus.setText(R.string.text_auction_no_bid);
                                        // new Date(long) reads startTime as milliseconds since the
                                        // epoch; the pattern shows only the day and hour.
                                        tvTime.setText(DateFormatter.format(new Date(roomInfo.startTime), "dd日HH时"));
                                        simpleTvTime.setText(DateFormatter.format(new Date(roomInfo.startTime), "dd日HH时"));
                                        layoutPrice.setVisibility(View.GONE);
                                    } else if (roomInfo.state == 5 || roomInfo.state == 4 || roomInfo.state == 3 || roomInfo.state == AuctionStatus.OPEN.code) {
                                        // A current price of 0 is treated as no bid yet: the
                                        // starting price is shown with the no-bid text; otherwise
                                        // the leader's name, avatar and current price are shown.
                                        if (roomInfo.currentPrice == 0) {
                                            layoutUser.setVisibility(View.GONE);
                                            simpleLayoutUser.setVisibility(View.GONE);
                                            layoutStatus.setVisibility(View.VISIBLE);
                                            simpleLayoutStatus.setVisibility(View.VISIBLE);
                                            tvStatus.setText(R.string.text_auction_no_bid);
                                            simpleTvStatus.setText(R.string.text_auction_no_bid);
                                            tvPrice.setText(MoneyUtils.formatAmount(roomInfo.price));
                                            simpleTvPrice.setText(MoneyUtils.formatAmount(roomInfo.price));
                                        } else {
                                            layoutUser.setVisibility(View.VISIBLE);
                                            simpleLayoutUser.setVisibility(View.VISIBLE);
                                            layoutStatus.setVisibility(View.GONE);
                                            simpleLayoutStatus.setVisibility(View.GONE);
                                            tvPriceLabel.setText(R.string.text_price_current_offer);
                                            simpleTvPriceLabel.setText(getString(R.string.text_price_current_offer));
                                            tvUsername.setText(roomInfo.currentUsername);
                                            simpleTvUsername.setText(roomInfo.currentUsername);
                                            tvPrice.setText(MoneyUtils.formatAmount(roomInfo.currentPrice));
                                            simpleTvPrice.setText(MoneyUtils.formatAmount(roomInfo.currentPrice));
                                            // The default face is used both while the avatar loads
                                            // and when loading fails.
                                            com.bumptech.glide.Glide.with(activity)
                                                    .load(roomInfo.currentUsernameAvatar)
                                                    .apply(new RequestOptions().error(R.mipmap.widget_default_face).placeholder(R.mipmap.widget_default_face))
                                                    .into(ivAvatar);
                                        }
                                        tvMinAddPrice.setVisibility(View.VISIBLE);
                                        tvMinAddPrice.setText(MoneyUtils.formatAmount(roomInfo.stepPrice));
                                        layoutTime.setVisibility(View.GONE);
                                        simpleLayoutTime.setVisibility(View.GONE);
                                        // The full price row copies the full header's visibility,
                                        // so after setSimpleMode(true) hid that header, a reload
                                        // keeps the price row hidden too, while the simple price
                                        // row is always shown.
                                        layoutPrice.setVisibility(layoutWholeStatus.getVisibility());
                                        simpleLayoutPrice.setVisibility(View.VISIBLE);
                                    }
                                    // Posted after every header fill, whatever the state; the
                                    // receiver of the 24 code lives outside this class.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new Wrappers.ThirdBox(24));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                // Runs for every response, successful or not, and may run before the queued header
                // update does.
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<AuctionDetail> call, Throwable t) {
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Unlike addMessage, this also tracks the price, reloads the header, and defers the list
     * update until the RecyclerView's next message-queue turn.
     */
    public void appendMessage(final AuctionOffer offer) {
        adapter.addItem(offer);
        // Only a latest offer that is still valid moves the current price. Before roomInfo is
        // loaded, only lastPrice is updated.
        if (offer.offerState && !offer.offerInvalid) {
            lastPrice = offer.offerPrice;
            if (roomInfo != null) {
                roomInfo.currentPrice = lastPrice;
            }
        }
        // The server copy fetched here replaces roomInfo, so the local currentPrice patch above
        // only lasts until the response arrives.
        loadRoomInfo();
        swipeTarget.post(new Runnable() {
            @Override
            public void run() {
                // The full refresh already covers the new row; the insert notice then targets the
                // last index, e.g. 4 when 5 items are held.
                adapter.notifyDataSetChanged();
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                scrollToBottom();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared DelayTimer when the fragment is destroyed.
        DelayTimer.cancel();
    }

    /**
     * Needs bound views. In full mode the price row is hidden only when roomInfo is loaded and its
     * state is 1, so before the first load it is shown.
     */
    public void setSimpleMode(boolean isSimple){
        if (isSimple) {
            layoutPrice.setVisibility(View.GONE);
            layoutWholeStatus.setVisibility(View.GONE);
            simpleLayoutWholeStatus.setVisibility(View.VISIBLE);
        } else {
            layoutPrice.setVisibility(roomInfo != null && roomInfo.state == 1 ? View.GONE : View.VISIBLE);
            layoutWholeStatus.setVisibility(View.VISIBLE);
            simpleLayoutWholeStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads store the host, so it is set whichever one the platform calls.
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the context to be an Activity; any other context type throws
        // ClassCastException.
        this.activity = (Activity) context;

    }

    @OnClick({R.id.iv_avatar, R.id.simple_tv_username, R.id.tv_username})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.simple_tv_username:
            case R.id.tv_username:
                // All three views open the home screen of the user id passed to newInstance, not
                // the current leader shown in the header.
                OtherUserHomeActivity.start(getContext(), userId);
                break;
        }
    }
}
