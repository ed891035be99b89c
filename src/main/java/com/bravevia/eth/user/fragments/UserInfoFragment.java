/*
 * Shows the user's home page: a header with avatar, name, gender, points and four counters, above
 * a container that holds a buyer panel, a seller panel or a logged-out panel.
 * AppState.notificationsEnabled works as the seller-mode switch. It is restored from
 * PreferenceHolder on start, flipped by the toggle link or by SecondBox events, and saved under
 * "field_seller_app_status". setupUserLayout builds the matching panel and sets userRole. Retrofit
 * callbacks fill the header and badges: loadUserStatus loads the counters and points, and
 * loadOrderCounts loads the order badges, taking userRole both as request argument and as panel
 * selector. Tapping the portrait asks for camera permission, then lets the user upload a new
 * avatar (fetch storage credentials, upload to OSS, report the object path) or view the current
 * one enlarged.
 */
package com.bravevia.eth.user.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.bravevia.storage.ApiRequest;
import com.bravevia.eth.AppContext;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.model.profile.UserProfile;
import com.bravevia.eth.model.profile.UserStats;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.file.FileUtils;
import com.bravevia.eth.common.format.NullSafeStrings;
import com.bravevia.eth.enums.RoleType;
import com.bravevia.eth.goodinfo.activity.GoodsManagerActivity;
import com.bravevia.eth.listener.Listener;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.setting.activity.BindPhoneActivity;
import com.bravevia.eth.g.model.OrderCounts;
import com.bravevia.eth.ui.main.pref.PreferenceHolder;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.ui.media.SelectImageActivity;
import com.bravevia.eth.ui.media.config.SelectOptions.ImageSelectBuilder;
import com.bravevia.eth.ui.media.config.SelectOptions.ImageSelectCallback;
import com.bravevia.eth.ui.notice.NoticeBean;
import com.bravevia.eth.ui.notice.NoticeManager;
import com.bravevia.eth.user.activities.BuyerUserInfoLayout;
import com.bravevia.eth.user.activities.CollectManagerActivity;
import com.bravevia.eth.user.activities.DefaultUserInfoLayout;
import com.bravevia.eth.user.activities.FansManagerActivity;
import com.bravevia.eth.user.activities.FollowManagerActivity;
import com.bravevia.eth.user.activities.SellerUserInfoLayout;
import com.bravevia.eth.util.DialogUtils;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.StatusBarUtils;
import com.bravevia.eth.widget.AvatarView;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.OrderService;
import com.bravevia.web.sdk.base.UserService;

import java.io.File;
import java.util.Date;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, Listener,
        NoticeManager.NoticeListener {
    /**
     * setup(UserInfo) draws the user's avatar, and showLoggedOutState replaces it with the default
     * face.
     */
    @BindView(R.id.iv_portrait)
    PortraitView ivPortrait;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    /**
     * The pay-points and rank-points labels are filled only when userStatus carries a non-null
     * value, and they are hidden while logged out.
     */
    @BindView(R.id.tv_pay_score)
    TextView tvPayScore;
    @BindView(R.id.tv_rank_score)
    TextView tvRankScore;
    /**
     * The four counters show "-" while logged out and the matching UserStats field after a
     * successful status load.
     */
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_follower)
    TextView tvFollower;
    @BindView(R.id.tv_tweet)
    TextView tvTweet;
    @BindView(R.id.about_line)
    View aboutLine;
    @BindView(R.id.lay_about_info)
    LinearLayout layAboutInfo;
    @BindView(R.id.rl_show_my_info)
    LinearLayout rlShowMyInfo;
    @BindView(R.id.ly_following)
    LinearLayout lyFollowing;
    @BindView(R.id.ly_favorite)
    LinearLayout lyFavorite;
    @BindView(R.id.ly_follower)
    LinearLayout lyFollower;
    @BindView(R.id.ly_tweet)
    LinearLayout lyTweet;
    /**
     * Holds exactly one panel at a time, because every place that adds a panel calls
     * removeAllViews first.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * The label always names the mode the user would switch to, so it reads "to buyer" while
     * seller mode is on.
     */
    @BindView(R.id.tv_toggle_buyer_seller)
    TextView tvToggleBuyerSeller;
    /**
     * The pull-to-refresh spinner is only stopped inside the loadOrderCounts callbacks.
     */
    @BindView(R.id.refreshLayout)
    protected SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The buyer and seller panels stay null until setupUserLayout first builds them, and each
     * setupUserLayout call replaces the old instance, so every callback null-checks them before
     * use. The default panel is built once and then reused.
     */
    BuyerUserInfoLayout buyerLayout;
    SellerUserInfoLayout sellerLayout;
    DefaultUserInfoLayout defaultLayout;

    /**
     * Set to the chosen image when an avatar upload starts and kept afterwards.
     */
    private File avatarFile;
    /**
     * Empty until the first successful status load, after which it takes userStatus.city.
     */
    private String inviteCode = "";
    private AuthService authService;
    /**
     * The last UserInfo passed to showUserInfo; the "view large avatar" option reads its portrait
     * and does nothing while it is null.
     */
    private UserInfo userProfile;
    /**
     * Created on the first avatar upload and reused for later ones; every exit path of the upload
     * checks that it is showing before dismissing it.
     */
    ProgressDialog progressDialog;
    /**
     * Starts as the buyer code and is recomputed by updateUserRole from the seller-mode switch. It
     * is sent to orderCount and also decides which panel the order counts are written into.
     */
    int userRole = RoleType.Buyer.code;
    /**
     * Set true when an upload starts and reset on every onResume.
     */
    private boolean avatarUploading;
    UserService userService;
    private OrderService orderService;
    /**
     * Both stay null until the first successful credential fetch builds them. Later uploads only
     * swap the client's credential provider.
     */
    ApiRequest ossUploader = null;
    Credentials credentials = null;
    AliyunOSSService ossService;
    /**
     * Null until the first successful status response, so showUserInfo shows points only after
     * that response has arrived.
     */
    UserStats userStatus = null;
    private RxPermissions rxPermissions;
    OSS ossClient = null;
    /**
     * Latches true after a grant so later portrait taps skip the permission request. It lives only
     * as long as this fragment instance.
     */
    boolean permissionGranted = false;
    private String[] requiredPermissions = {Manifest.permission.CAMERA};

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main_user_home;
    }

    /**
     * Creates the four Retrofit services before onViewReady or any click can call loadUserStatus
     * or loadOrderCounts.
     */
    @Override
    public final void initView(View root) {
        super.initView(root);
        authService = ServiceFactory.createAuthService();
        userService = ServiceFactory.createUserService();
        orderService = ServiceFactory.createOrderService();
        ossService = ServiceFactory.createAliyunOSSService();
        // Pushes the header content down by the status bar height so it does not sit under the
        // status bar.
        if (rlShowMyInfo != null) {
            rlShowMyInfo.setPadding(rlShowMyInfo.getLeft(), StatusBarUtils.getStatusBarHeight(getContext()),
                    rlShowMyInfo.getRight(), rlShowMyInfo.getBottom());
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        // Subscribes to SecondBox and ThirdBox events; onDestroy unregisters, and this fragment
        // must be registered only once.
        EventBus.getDefault().register(this);
        // When logged in, seller mode is restored from the saved preference and the matching panel
        // is built at once. When logged out, buyer mode is forced and no panel is built here;
        // loadUserStatus later puts the logged-out panel in place.
        if (AccountManager.isLogin()) {
            //设置用户界面
            AppState.notificationsEnabled = PreferenceHolder.instance.isSellerMode();
            setupUserLayout();
            updateToggleText();
        } else {
            AppState.notificationsEnabled = false;
        }
        // The debouncing listener drops rapid repeat taps. Switching into seller mode requires the
        // account's isSeller flag; without it a toast is shown and nothing changes, while
        // switching back to buyer is always allowed.
        tvToggleBuyerSeller.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!AppState.notificationsEnabled) {
                    //切换至卖家中心
                    if (!AccountManager.getUser().isSeller) {
                        ToastUtils.showLong(R.string.item_apply_men_please);
                        return;
                    } else {
                        AppState.notificationsEnabled = true;
                    }
                } else {
                    //切换至买家中心
                    AppState.notificationsEnabled = false;
                }
                // The new mode is saved first, then the panel is rebuilt, and userRole is set
                // before loadOrderCounts so the count request and the badge target match the new
                // mode. The status reload refills the invite-comment badge on the fresh panel.
                PreferenceHolder.instance.putBoolean("field_seller_app_status",
                        AppState.notificationsEnabled);
                //设置用户界面
                setupUserLayout();
                updateUserRole();
                updateToggleText();
                loadUserStatus();
                loadOrderCounts();
            }
        });
    }

    private void updateToggleText() {
        if (AppState.notificationsEnabled) {
            // Html.fromHtml turns the <u> tags into an underline so the label looks like a link.
            tvToggleBuyerSeller.setText(Html.fromHtml("<u>" + getString(R.string.text_toggle_to_buyer) + "</u>"));
        } else {
            tvToggleBuyerSeller.setText(Html.fromHtml("<u>" + getString(R.string.text_toggle_to_seller) + "</u>"));
        }
    }

    /**
     * First data load, done once the view is ready. When logged out, loadUserStatus shows the
     * logged-out state, but loadOrderCounts still sends its request with the buyer role.
     */
    @Override
    public final void onViewReady() {
        super.onViewReady();
        NoticeManager.addListener(this);
        loadUserStatus();
        loadOrderCounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the upload flag whenever the fragment comes back to the front, for example on
        // return from the image picker.
        avatarUploading = false;
        if (AccountManager.isLogin()) {
            // Asks the server whether a phone number is bound. A non-2xx reply or a network
            // failure is ignored, and only a false body opens the prompt to bind one.
            userService.getBind().enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(
                        @NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Boolean bindPhonePass = response.body();
                    if (!bindPhonePass) {
                        DialogUtils2.createDialog(getContext(), getString(R.string.dialog_title),
                                getString(R.string.bind_phone_notice_default,
                                        getString(R.string.from_wechat))).setNegativeButton(
                                R.string.auth_bind_soon,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The "later" button only closes the shared progress
                                        // dialog if one is showing.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }).setPositiveButton(R.string.auth_bind,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The "bind" button opens the phone binding screen.
                                        BindPhoneActivity.launch(getContext());
                                    }
                                }).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                }
            });
        }
    }

    /**
     * Shows the cached user from AccountManager at once, then fetches fresh stats. The reply is
     * applied only on HTTP success with isSuccess true, and any exception while applying it is
     * logged and swallowed, which can leave the view partly updated.
     */
    private void loadUserStatus() {
        if (AccountManager.isLogin()) {
            UserInfo user = AccountManager.getUser();
            showUserInfo(user);
            userService.getApiUserStatus().enqueue(new Callback<ApiResponse<UserStats>>() {
                @Override
                public void onResponse(
                        Call<ApiResponse<UserStats>> call, Response<ApiResponse<UserStats>> response) {
                    if (!response.isSuccessful()) {
                        return;
                    }

                    try {
                        ApiResponse<UserStats> resp = response.body();
                        if (resp == null || !resp.isSuccess()) {
                            return;
                        }
                        userStatus = resp.data;
                        //显示关注的人该数字, 粉丝数量和点赞数量
                        tvFollowing.setText(
                                NullSafeStrings.toStringOrEmpty(
                                        userStatus.follows));
                        tvFavorite.setText(
                                NullSafeStrings.toStringOrEmpty(
                                        userStatus.collected));
                        tvFollower.setText(
                                NullSafeStrings.toStringOrEmpty(
                                        userStatus.fans));
                        tvTweet.setText(
                                NullSafeStrings.toStringOrEmpty(
                                        userStatus.shared));
                        // A null points value leaves the label's previous text in place.
                        if (userStatus.rankPoints != null) {
                            tvRankScore.setText(String.format("等级积分 %s", userStatus.rankPoints));
                        }
                        if (userStatus.payPoints != null) {
                            tvPayScore.setText(String.format("消费积分 %s", userStatus.payPoints));
                        }
                        // Only the panel for the current mode gets the invite-comment badge. For
                        // example, commentInvite 0 leaves the badge invisible with text "0", and 3
                        // makes it visible with "3".
                        if (AppState.notificationsEnabled) {
                            if (sellerLayout != null) {
                                if (userStatus.commentInvite == 0) {
                                    sellerLayout.getInviteCommentNumber().setVisibility(View.INVISIBLE);
                                } else {
                                    sellerLayout.getInviteCommentNumber().setVisibility(View.VISIBLE);
                                }
                                sellerLayout.getInviteCommentNumber().setText(NullSafeStrings.
                                        toStringOrEmpty(userStatus.commentInvite));
                            }
                        } else {
                            if (buyerLayout != null) {
                                if (userStatus.commentInvite == 0) {
                                    buyerLayout.getInviteCommentNumber().setVisibility(View.INVISIBLE);
                                } else {
                                    buyerLayout.getInviteCommentNumber().setVisibility(View.VISIBLE);
                                }
                                buyerLayout.getInviteCommentNumber().setText(NullSafeStrings.
                                        toStringOrEmpty(userStatus.commentInvite));
                            }
                        }
                        inviteCode = userStatus.city;
                    } catch (Exception e) {
                        Logger.e(e, "", "");
                    }
                }

                @Override
                public void onFailure(
                        Call<ApiResponse<UserStats>> call, Throwable t) {
                }
            });
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Builds a fresh panel on every call and replaces the container's content with it. The seller
     * panel wires its two management rows to the goods and auction managers, and the buyer panel
     * hides its "apply to sell" entry when the account is already a seller, which reads
     * AccountManager.getUser(). It ends by syncing userRole so later order-count requests match
     * the panel.
     */
    private void setupUserLayout() {
        if (AppState.notificationsEnabled) {
            sellerLayout = new SellerUserInfoLayout(getContext());
            sellerLayout.worksManagerLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    GoodsManagerActivity.launch(v.getContext());
                }
            });
            sellerLayout.worksAuctionManagerLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    GoodsManagerActivity.launchAuction(v.getContext());
                }
            });
            llContainer.removeAllViews();
            llContainer.addView(sellerLayout);

        } else {
            buyerLayout = new BuyerUserInfoLayout(getContext());
            llContainer.removeAllViews();
            llContainer.addView(buyerLayout);
            if (AccountManager.getUser().isSeller) {
                buyerLayout.setApplySellerVisibility(View.GONE);
            }
        }
        updateUserRole();
    }

    /**
     * Maps the seller-mode switch to the RoleType code sent to orderCount.
     */
    private void updateUserRole() {
        if (AppState.notificationsEnabled) {
            userRole = RoleType.Seller.code;
        } else {
            userRole = RoleType.Buyer.code;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the user logged out while the page was away, the header and panel switch to the
        // logged-out look.
        if (!AccountManager.isLogin()) {
            showLoggedOutState();
        }
    }

    /**
     * Removes the notice listener added in onViewReady and the EventBus subscription made in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeManager.removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header from a UserInfo and makes every logged-in element visible. Points appear
     * only once userStatus has loaded, and the user is remembered in userProfile for the "view
     * large avatar" option.
     */
    private void showUserInfo(UserInfo userInfo) {
        ivPortrait.setup(userInfo);
        ivPortrait.setVisibility(View.VISIBLE);
        tvNick.setText(userInfo.getName());
        tvNick.setVisibility(View.VISIBLE);
        tvNick.setTextSize(16);
        // gender: 0 unknown, 1 male, 2 female
        switch (userInfo.getGender()) {
            case 0:
                ivGender.setVisibility(View.INVISIBLE);
                break;

            case 1:
                ivGender.setVisibility(View.VISIBLE);
                ivGender.setImageResource(R.mipmap.ic_male);
                break;

            case 2:
                ivGender.setVisibility(View.VISIBLE);
                ivGender.setImageResource(R.mipmap.ic_female);
                break;

            default:
                break;
        }
        //更新界面显示
        if (userStatus != null) {
            if (userStatus.rankPoints != null) {
                tvRankScore.setText(String.format("等级积分 %s", userStatus.rankPoints));
            }
            if (userStatus.payPoints != null) {
                tvPayScore.setText(String.format("消费积分 %s", userStatus.payPoints));
            }
        }
        tvRankScore.setVisibility(View.VISIBLE);
        tvPayScore.setVisibility(View.VISIBLE);
        //界面显示
        aboutLine.setVisibility(View.VISIBLE);
        layAboutInfo.setVisibility(View.VISIBLE);
        this.userProfile = userInfo;
        tvToggleBuyerSeller.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the header and panel for a signed-out user. The portrait and nick changes go through
     * runOnUiThread, so getActivity() must be non-null here, while the remaining changes run on
     * the calling thread.
     */
    private void showLoggedOutState() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivPortrait.setImageResource(R.mipmap.widget_default_face);
                tvNick.setText(R.string.user_hint_login);
            }
        });
        tvNick.setTextSize(16);
        ivGender.setVisibility(View.INVISIBLE);
        tvPayScore.setVisibility(View.INVISIBLE);
        tvRankScore.setVisibility(View.INVISIBLE);
        // Built once and reused on each later logout.
        if (defaultLayout == null) {
            defaultLayout = new DefaultUserInfoLayout(context);
        }
        tvToggleBuyerSeller.setVisibility(View.INVISIBLE);
        //界面显示
        tvFollowing.setText("-");
        tvFavorite.setText("-");
        tvFollower.setText("-");
        tvTweet.setText("-");
        // Badges on any retained buyer or seller panel are cleared before the container swaps to
        // the default panel.
        if (buyerLayout != null) {
            buyerLayout.resetBadges();
        }
        if (sellerLayout != null) {
            sellerLayout.resetOrderBadges();
        }
        llContainer.removeAllViews();
        llContainer.addView(defaultLayout);
    }

    /**
     * Butterknife sends clicks on the portrait and the four counter rows here. Any tap while
     * logged out opens login instead of the target.
     */
    @Override
    @OnClick({
            R.id.iv_portrait, R.id.ly_follower, R.id.ly_following, R.id.ly_favorite, R.id.ly_tweet,
    })
    public void onClick(View v) {
        int id = v.getId();
        if (!AccountManager.isLogin()) {
            LoginActivity.start((Context) getActivity());
            return;
        }
        switch (id) {

            case R.id.iv_portrait:
                // After an earlier grant the picker opens directly.
                if (permissionGranted) {
                    showAvatarPicker();
                    return;
                }
                rxPermissions = new RxPermissions(getActivity());
                // requestEach emits one Permission per requested name, so with only CAMERA
                // requested the consumer runs once. A grant latches the flag and opens the picker.
                // A denial that may still be asked again shows an "ask next time" toast, and a
                // permanent denial tells the user to enable the permission in app settings.
                rxPermissions.requestEach(requiredPermissions).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission)
                            throws Exception {
                        if (permission.granted) {
                            permissionGranted = true;
                            showAvatarPicker();
                            Logger.i("testRxPermission CallBack onPermissionsGranted() : "
                                    + permission.name + " request granted , to do something...");
                        } else if (permission.shouldShowRequestPermissionRationale) {// 拒绝
                            Logger.d("testRxPermission CallBack onPermissionsDenied() : "
                                    + permission.name + "request denied");
                            ToastUtils.showLong("拒绝权限，等待下次询问哦");
                        } else {// 拒绝
                            ToastUtils.showLong("拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                        }
                    }
                });
                break;

            case R.id.ly_following:
                FollowManagerActivity.start(getActivity());
                break;

            case R.id.ly_favorite:
                CollectManagerActivity.start(getActivity());
                break;

            case R.id.ly_follower:
                FansManagerActivity.start(getActivity());
                break;

            // The tweet row has no action.
            case R.id.ly_tweet:
                break;

            default:
                break;
        }
    }

    /**
     * Shows a choice dialog built from R.array.avatar_option. Index 0 starts choosing and
     * uploading a new avatar and index 1 shows the current one enlarged; the caller must be logged
     * in, which is checked again here.
     */
    final void showAvatarPicker() {
        if (!AccountManager.isLogin()) {

            LoginActivity.start((Context) getActivity());
            return;
        }
        DialogUtils.getSelectDialog(getActivity(), getString(R.string.action_select),
                getResources().getStringArray(R.array.avatar_option), "取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Runs when the picker returns. Only the first path is used, which
                                // matches selectCount 1, and a missing or zero-length file gives a
                                // toast with no upload.
                                ImageSelectCallback callback = new ImageSelectCallback() {
                                    @Override
                                    public void onSelected(String[] filePaths) {
                                        String imagePath = filePaths[0];
                                        final File file = new File(imagePath);
                                        if (file.exists() && file.length() != 0) {
                                            avatarUploading = true;
                                            avatarFile = file;
                                            final String message = getResources().
                                                    getString(R.string.title_updating_user_avatar);
                                            if (progressDialog == null) {
                                                progressDialog =
                                                        DialogUtils.getProgressDialog(getActivity(), message);
                                            }
                                            progressDialog.setMessage(message);
                                            progressDialog.show();
                                            // The upload runs as a chain: fetch temporary
                                            // credentials, build or refresh the OSS client, upload
                                            // under a new object key, then report that key through
                                            // userService.avatar. Every failure path dismisses the
                                            // progress dialog and shows the same failure toast.
                                            ossService.getApiCredentials().enqueue(
                                                    new Callback<Credentials>() {
                                                        @Override
                                                        public void onResponse(
                                                                Call<Credentials> call, Response<Credentials> response) {
                                                            try {
                                                                if (response.isSuccessful()) {
                                                                    credentials = response.body();
                                                                    // The OSS client and uploader are built on the first
                                                                    // upload only. Later uploads reuse ossClient and
                                                                    // ossUploader with the newly fetched credentials.
                                                                    if (ossUploader == null) {
                                                                        ClientConfiguration conf =
                                                                                new ClientConfiguration();
                                                                        // Timeouts are 15 × 1000 = 15000 ms for connecting
                                                                        // and for the socket, with at most 5 concurrent
                                                                        // requests and 2 retries per request.
                                                                        conf.setConnectionTimeout(15 * 1000);
                                                                        conf.setSocketTimeout(15 * 1000);
                                                                        conf.setMaxConcurrentRequest(5);
                                                                        conf.setMaxErrorRetry(2);
                                                                        com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
                                                                        OSSStsTokenCredentialProvider credentialProvider =
                                                                                new OSSStsTokenCredentialProvider(
                                                                                        credentials.accessKeyId,
                                                                                        credentials.accessKeySecret,
                                                                                        credentials.securityToken);
                                                                        // The client's endpoint comes from
                                                                        // R.string.server_base_url, and the temporary key
                                                                        // id, secret and token come from the fetched
                                                                        // Credentials.
                                                                        ossClient = new OSSClient(
                                                                                        getContext(),
                                                                                        getString(R.string.server_base_url),
                                                                                        credentialProvider,
                                                                                        conf);
                                                                        ossUploader = new ApiRequest();
                                                                    } else {
                                                                        ossClient.updateCredentialProvider(
                                                                                new OSSStsTokenCredentialProvider(
                                                                                        credentials.accessKeyId,
                                                                                        credentials.accessKeySecret,
                                                                                        credentials.securityToken));
                                                                    }
                                                                    if (ossUploader != null) {
                                                                        // The uploader is pointed at the current client on
                                                                        // every upload, with the local file path as extra
                                                                        // and the object key as value.
                                                                        ossUploader.setClient(ossClient);
                                                                        ossUploader.name = "ethoss";
                                                                        ossUploader.extra = file.getPath();
                                                                        // Object key is "eth_oss_file/", then a folder named
                                                                        // by the yyyyMMdd date, then a fresh name from
                                                                        // FileUtils.generateUniqueFileName, then a dot and the picked
                                                                        // file's extension. Uploads therefore group into one
                                                                        // folder per day and never reuse a name.
                                                                        String path = "eth_oss_file/" + DateFormatter.format(new Date(), "yyyyMMdd") + "/" + FileUtils.generateUniqueFileName() + "." + FileUtils.getFileExtension(file.getPath());
                                                                        ossUploader.value = path;
                                                                        // A non-null result from execute counts as a
                                                                        // finished upload and leads to the avatar call. A
                                                                        // null result ends with the failure toast.
                                                                        if (ossUploader.execute() != null) {
                                                                            // Reports the uploaded key to the server. On
                                                                            // success, the avatar from the response is written
                                                                            // into the cached user, saved, and redrawn in the
                                                                            // header.
                                                                            userService.avatar(path).enqueue(new Callback<UserProfile>() {
                                                                                @Override
                                                                                public void onResponse(
                                                                                        Call<UserProfile> call, Response<UserProfile> response) {
                                                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                                                        progressDialog.dismiss();
                                                                                    }
                                                                                    if (response.isSuccessful()) {
                                                                                        ToastUtils.showLong(R.string.toast_upload_succeed);
                                                                                        UserInfo userInfo = AccountManager.getUser();
                                                                                        UserProfile userProfile = response.body();
                                                                                        userInfo.setPortrait(userProfile.avatar);
                                                                                        AccountManager.saveUser(userInfo);
                                                                                        ivPortrait.setup(userInfo);
                                                                                    } else {
                                                                                        ToastUtils.showLong(R.string.req_msg_failed);
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onFailure(Call<UserProfile> call, Throwable t) {
                                                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                                                        progressDialog.dismiss();
                                                                                    }
                                                                                    ToastUtils.showLong(R.string.req_msg_failed);
                                                                                }
                                                                            });
                                                                        } else {
                                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                                progressDialog.dismiss();
                                                                            }
                                                                            ToastUtils.showLong(R.string.req_msg_failed);
                                                                            return;
                                                                        }
                                                                    }
                                                                } else {
                                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    ToastUtils.showLong(R.string.req_msg_failed);
                                                                }
                                                            } catch (Exception e) {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                ToastUtils.showLong(R.string.req_msg_failed);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<Credentials> call, Throwable t) {
                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            ToastUtils.showLong(R.string.req_msg_failed);
                                                        }
                                                    });

                                        } else {
                                            ToastUtils.showLong(getString(R.string.title_icon_null));
                                        }
                                    }
                                };
                                Context context = getContext();
                                ImageSelectBuilder builder = new ImageSelectBuilder();
                                // One image only, with hasCamera off.
                                builder.selectCount = 1;
                                builder.hasCamera = false;
                                // configure() returns the builder that receives the callback and
                                // is then built into the picker options.
                                ImageSelectBuilder selectBuilder = builder.configure();
                                selectBuilder.callback = callback;
                                SelectImageActivity.show(context, selectBuilder.build());
                                break;

                            case 1:
                                // Nothing happens when no user has been shown yet or the portrait
                                // is empty; otherwise the enlarged avatar URL opens in the
                                // gallery.
                                if (userProfile == null || TextUtils.isEmpty(userProfile.getPortrait())) {
                                    return;
                                }
                                ImageGalleryActivity.show(
                                        getActivity(), AvatarView.toLargeAvatarUrl(userProfile.getPortrait()));
                                break;

                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Requests order counts for userRole and writes them into the panel for that role, which is
     * read again when the reply arrives. Each badge set is reset first and a badge is shown only
     * for a count above zero. For example, waitForPay 2 with every other count 0 leaves only the
     * unpaid badge visible, showing "2".
     */
    private void loadOrderCounts() {
        orderService.orderCount(userRole).enqueue(new Callback<OrderCounts>() {
            @Override
            public void onResponse(
                    @NonNull Call<OrderCounts> call, @NonNull Response<OrderCounts> response) {
                if (response.isSuccessful()) {
                    OrderCounts orderCounts = response.body();
                   // The seller panel shows the refunding count on its own refund badge, and the
                   // buyer panel also has an auction badge for waitForPayAuction.
                   if (userRole == RoleType.Seller.code) {
                       if (sellerLayout != null) {
                           sellerLayout.resetOrderBadges();
                           if (orderCounts.waitForPay > 0) {
                               sellerLayout.getOrderBadgeUnpay().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForPay));
                               sellerLayout.getOrderBadgeUnpay().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForDeliver > 0) {
                               sellerLayout.getOrderBadgeUnshipped().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForDeliver));
                               sellerLayout.getOrderBadgeUnshipped().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForConfirm > 0) {
                               sellerLayout.getOrderBadgeUnReceived().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForConfirm));
                               sellerLayout.getOrderBadgeUnReceived().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForRating > 0) {
                               sellerLayout.getOrderBadgeUnrated().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForRating));
                               sellerLayout.getOrderBadgeUnrated().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.refunding > 0) {
                               sellerLayout.getSellerRefundCount().setText(NullSafeStrings.toStringOrEmpty(orderCounts.refunding));
                               sellerLayout.getSellerRefundCount().setVisibility(View.VISIBLE);
                           }
                       }
                   } else {
                       if (buyerLayout != null) {
                           buyerLayout.resetBadges();
                           if (orderCounts.waitForPay > 0) {
                               buyerLayout.getOrderBadgeUnpay().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForPay));
                               buyerLayout.getOrderBadgeUnpay().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForDeliver > 0) {
                               buyerLayout.getOrderBadgeUnshipped().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForDeliver));
                               buyerLayout.getOrderBadgeUnshipped().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForConfirm > 0) {
                               buyerLayout.getOrderBadgeUnReceived().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForConfirm));
                               buyerLayout.getOrderBadgeUnReceived().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForRating > 0) {
                               buyerLayout.getOrderBadgeUnrated().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForRating));
                               buyerLayout.getOrderBadgeUnrated().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.refunding > 0) {
                               buyerLayout.getBuyerRefundCount().setText(NullSafeStrings.toStringOrEmpty(orderCounts.refunding));
                               buyerLayout.getBuyerRefundCount().setVisibility(View.VISIBLE);
                           }
                           if (orderCounts.waitForPayAuction > 0) {
                               buyerLayout.getAuctionOrderCount().setText(NullSafeStrings.toStringOrEmpty(orderCounts.waitForPayAuction));
                               buyerLayout.getAuctionOrderCount().setVisibility(View.VISIBLE);
                           }
                       }
                   }
                }
                // Stops the refresh spinner on every HTTP reply, successful or not.
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<OrderCounts> call, @NonNull Throwable t) {
                // On a network failure the current role's badges are cleared, and the spinner is
                // stopped as well.
                if (userRole == RoleType.Seller.code) {
                    if (sellerLayout != null) {
                        sellerLayout.resetOrderBadges();
                    }
                } else {
                    if (buyerLayout != null) {
                        buyerLayout.resetBadges();
                    }
                }
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public final void onRefresh() {
        loadUserStatus();
        loadOrderCounts();
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Wrappers.SecondBox secondBox) {
        // For codes 17 and 23 the mode is reset from the account's isSeller flag, saved, and the
        // panel, label and status are rebuilt. Code 17 then posts ThirdBox 38 and code 23 posts
        // ThirdBox 39; order counts are not reloaded on this path.
        if (secondBox.code == 17 ||
                secondBox.code == 23) {
            if (AccountManager.getUser().isSeller) {
                AppState.notificationsEnabled = true;
            } else {
                AppState.notificationsEnabled = false;
            }
            PreferenceHolder.instance.putBoolean("field_seller_app_status",
                    AppState.notificationsEnabled);
            //设置用户界面
            setupUserLayout();
            updateToggleText();
            loadUserStatus();
            if (secondBox.code == 17) {
                EventBus.getDefault().post(
                        new Wrappers.ThirdBox(38));
            } else if (secondBox.code == 23) {
                EventBus.getDefault().post(
                        new Wrappers.ThirdBox(39));
            }
        } else if (secondBox.code == 27) {
            if (AccountManager.isLogin()) {
                UserInfo user = AccountManager.getUser();
                showUserInfo(user);
            } else {
                showLoggedOutState();
            }
        } else if (secondBox.code == 18) {
            loadOrderCounts();
        } else if (secondBox.code == 40) {
            loadOrderCounts();
        }
    }

    /**
     * 支付完成后（ThirdBox 18，由支付页发出）刷新订单数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Wrappers.ThirdBox thirdBox) {
        // Every other ThirdBox code is ignored here, including the 38 and 39 that this fragment
        // posts itself and receives back as a subscriber.
        if (thirdBox.code == 18) {
            loadOrderCounts();
        }
    }

    /**
     * Both notice callbacks are empty, so notices never change this page.
     */
    @Override
    public final void onChanged(NoticeBean noticeBean) {
    }

    @Override
    public final void onChanged() {
    }
}
