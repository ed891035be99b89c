/*
 * Shows one user's profile page, chosen by a user id passed as an intent extra. initWidget reads
 * that id, creates the user service, adds a UserGoodsFragment for the same id into the container
 * and wires the title bar's back button. initData then requests the profile asynchronously, and
 * its response callback fills in the name, brief, city, avatar, the three count lines and the
 * follow button. initData uses userService and userId, which only initWidget sets, so initWidget
 * must run first.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.model.profile.AuthorInfo;
import com.bravevia.eth.ui.empty.EmptyLayout;
import com.bravevia.eth.ui.tweet.fragment.UserGoodsFragment;
import com.bravevia.eth.util.ClipboardHelper;
import com.bravevia.eth.widget.viewholder.FollowButtonHolder;
import com.bravevia.web.sdk.base.UserService;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.noties.scrollable.ScrollableLayout;

/**
 * 个人信息界面
 */
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Intent extra key read in initWidget to get the id of the user whose profile is shown.
     */
    private static String userIdKey = "FIELD_USER_ID";


    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.iv_crafts_logo)
    ImageView ivCraftsLogo;
    @BindView(R.id.tv_craftsman)
    TextView tvCraftsman;
    @BindView(R.id.tv_craftsman_content)
    TextView tvCraftsmanContent;
    @BindView(R.id.rl_craftsman_container)
    RelativeLayout rlCraftsmanContainer;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_center_fans)
    TextView tvCenterFans;
    @BindView(R.id.tv_center_follow)
    TextView tvCenterFollow;
    @BindView(R.id.tv_center_rank_point)
    TextView tvCenterRankPoint;
    @BindView(R.id.ll_social)
    LinearLayout llSocial;
    @BindView(R.id.imageview_follow)
    ImageView imageviewFollow;
    @BindView(R.id.textview_follow)
    TextView textviewFollow;
    @BindView(R.id.btn_follow)
    LinearLayout btnFollow;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.iv_flag_crafts)
    CircleImageView ivFlagCrafts;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_rankname)
    TextView tvRankname;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    RelativeLayout llFollow;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.ll_chat_crafts)
    LinearLayout llChatCrafts;
    /**
     * Created in initWidget; initData calls it, so it is null until initWidget has run.
     */
    UserService userService;
    /**
     * Set to this activity in initWidget; the response callback loads the avatar only when it is
     * non-null.
     */
    private Context context;
    private Fragment fragment;
    /**
     * Id of the profile being viewed, taken from the intent extra; if the extra was absent it is
     * null and is passed as null to both the request and the fragment.
     */
    private String userId;
    /**
     * Built only when a logged-in user views someone else's profile; stays null otherwise.
     */
    FollowButtonHolder followButtonHolder;


    @Override
    public final int getContentView() {
        return R.layout.activity_personal_infomation;
    }

    @Override
    public final void initData() {
        super.initData();
        // Hidden here and not made visible again anywhere in this class.
        ivFlagCrafts.setVisibility(View.GONE);
        //获取用户个人中心的信息
        userService.getUserCenter(userId).enqueue(new Callback<AuthorInfo>() {
            @Override
            public final void onResponse(Call<AuthorInfo> call, Response<AuthorInfo> response) {
                // An unsuccessful status or an empty body returns quietly, leaving the views as
                // laid out, with no error shown.
                if (!response.isSuccessful()) return;
                AuthorInfo result = response.body();
                if (result == null) return;
                // Any exception below, such as a NullPointerException from a null fans or follows
                // count, is only printed; labels set before the throw keep their new text and
                // later ones keep their old text.
                try {
                    tvNickname.setText(result.username);
                    tvDesc.setText(Strings.nullToEmpty(result.brief));

                    // Each count line joins two colored spans with three spaces between them: the
                    // number in dark #222222 and the label in grey #666666. The fans line puts the
                    // number first, so 12 fans shows 12 and then the fans label, while the follow
                    // and rank point lines put the label first.
                    CharSequence fansTitle = android.text.TextUtils.concat(ClipboardHelper.colorText(result.fans.toString(), Color.parseColor("#222222")), "   ", ClipboardHelper.colorText(getString(R.string.text_fans), Color.parseColor("#666666")));

                    CharSequence followTitle = android.text.TextUtils.concat(ClipboardHelper.colorText(getString(R.string.text_ta_follow), Color.parseColor("#666666")), "   ", ClipboardHelper.colorText(result.follows.toString(), Color.parseColor("#222222")));

                    CharSequence rankpointTitle = android.text.TextUtils.concat(ClipboardHelper.colorText(getString(R.string.text_user_rank_point), Color.parseColor("#666666")), "   ", ClipboardHelper.colorText(String.valueOf(result.rankPoints), Color.parseColor("#222222")));

                    tvCenterFans.setText(fansTitle);
                    tvCenterFollow.setText(followTitle);
                    tvCenterRankPoint.setText(rankpointTitle);

                    // The placeholder drawable shows until the avatar image arrives.
                    if (context != null) {
                        Glide.with(context)
                                .load(result.avatar)
                                .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                                .into(ivAvatar);
                    }
                    // The follow button works only for a logged-in viewer looking at another user;
                    // in both other cases it is made INVISIBLE, which keeps its space in the
                    // layout.
                    if (AccountManager.isLogin()) {
                        if (!AccountManager.getUserId().equals(userId)) {
                            if (result.followed) {
                                // The holder starts in whatever follow state the server reported
                                // in result.followed.
                                followButtonHolder = new FollowButtonHolder(btnFollow, Boolean.TRUE);
                            } else {
                                followButtonHolder = new FollowButtonHolder(btnFollow, Boolean.FALSE);
                            }
                            followButtonHolder.targetUserId = userId;
                            followButtonHolder.bindClick();
                        } else {
                            btnFollow.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        btnFollow.setVisibility(View.INVISIBLE);
                    }
                    tvNickname.setText(result.username);
                    tvLocation.setText(result.city);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Network failures are ignored, with no retry and no message, so the page keeps its
            // layout defaults.
            @Override
            public final void onFailure(Call<AuthorInfo> call, Throwable t) {
            }
        });
    }

    @Override
    public final void initWidget() {
        super.initWidget();
        userService = ServiceFactory.createUserService();

        // Must happen before the fragment is built and before initData sends its request, since
        // both read userId.
        userId = getIntent().getStringExtra(userIdKey);
        context = this;
        // The goods list for the same user fills fl_container; commit schedules the transaction
        // rather than running it at once.
        fragment = UserGoodsFragment.newInstance(userId);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, fragment)
                .commit();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        // The title text is cleared, so the bar shows only its gradient background and the left
        // control.
        titleLayout.getCenterTextView().setText("");
        // The debouncing listener drops rapid repeat taps, so back is not triggered twice.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                onBackPressed();
            }
        });
    }
}
