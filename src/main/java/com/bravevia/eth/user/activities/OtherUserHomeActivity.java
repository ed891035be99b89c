package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.model.profile.AuthorInfo;
import com.bravevia.eth.ui.tweet.fragment.UserGoodsFragment;
import com.bravevia.eth.user.fragments.FansListFragment;
import com.bravevia.eth.user.fragments.FollowedListFragment;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.eth.widget.viewholder.FollowButtonHolder;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.UserService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 其他用户的主页：头像、昵称、简介、积分、关注和粉丝数，关注按钮和更多操作（投诉、拉黑），
 * 下方分页显示其作品、关注和粉丝。
 */
public class OtherUserHomeActivity extends BaseActivity {

    private static final String KEY_USER_ID = "FIELD_USER_ID";

    Toolbar mToolbar;
    PortraitView mPortrait;
    TextView mNick;
    TextView tvHistory;
    TextView mSummary;
    TextView mTextAvailScore;
    TextView mTextActiveScore;
    TextView mCountFollow;
    TextView mCountFans;
    AppBarLayout mLayoutAppBar;
    PortraitView mLogoPortrait;
    TextView mLogoNick;
    ImageView mGenderImage;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    View mDivider;
    IdentityView mIdentityView;
    LinearLayout btnFollow;
    TextView tvUserMore;

    /**
     * 分页：标题和对应的页面
     */
    final List<Pair<String, Fragment>> pages = new ArrayList<>();
    AuthorInfo userInfo;
    private String userId;
    private UserService userService;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, OtherUserHomeActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    /**
     * 积分文字：一万及以上以“万”为单位，保留一位小数
     */
    static String formatScore(int score) {
        if (score >= 10000) {
            return String.format("%.1f万", score / 10000f);
        }
        return String.valueOf(score);
    }

    @Override
    protected boolean readExtras(Bundle bundle) {
        userId = bundle == null ? null : bundle.getString(KEY_USER_ID);
        return userId != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_home;
    }

    @Override
    protected void initView() {
        super.initView();
        userService = ServiceFactory.createUserService();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pages.add(Pair.create(getString(R.string.text_user_works), UserGoodsFragment.newInstance(userId)));
        pages.add(Pair.create(getString(R.string.text_follow), FollowedListFragment.newInstance(userId)));
        pages.add(Pair.create(getString(R.string.text_fans), FansListFragment.newInstance(userId)));
        mViewPager.setAdapter(new OtherUserHomePagerAdapter(this, getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        tvHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MyHistoryActivity.start(OtherUserHomeActivity.this, userId);
            }
        });
        tvUserMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                showMoreDialog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        userService.getUserCenter(userId).enqueue(new Callback<AuthorInfo>() {
            @Override
            public void onResponse(Call<AuthorInfo> call, Response<AuthorInfo> response) {
                AuthorInfo result = response.body();
                if (!response.isSuccessful() || result == null) {
                    ToastUtils.showLong(R.string.req_msg_failed);
                    return;
                }
                userInfo = result;
                mPortrait.setup(userId, result.username, result.avatar);
                mLogoPortrait.setup(userId, result.username, result.avatar);
                mNick.setText(result.username);
                mLogoNick.setText(result.username);
                mSummary.setText(result.brief);
                mCountFollow.setText(String.valueOf(result.follows));
                mCountFans.setText(String.valueOf(result.fans));
                mTextActiveScore.post(new OtherUserHomeTextUpdater(OtherUserHomeActivity.this, mTextActiveScore));
                // 未登录或查看自己时不显示关注按钮
                if (AccountManager.isLogin() && !userId.equals(AccountManager.getUserId())) {
                    // 关注或取消后粉丝数随之变化
                    FollowButtonHolder followButtonHolder = new FollowButtonHolder(btnFollow, result.followed,
                            new FollowButtonHolder.FollowListener() {
                                @Override
                                public void onFollowed() {
                                    mCountFans.setText(String.valueOf(++userInfo.fans));
                                }

                                @Override
                                public void onUnfollowed() {
                                    mCountFans.setText(String.valueOf(--userInfo.fans));
                                }
                            });
                    followButtonHolder.targetUserId = userId;
                    followButtonHolder.bindClick();
                    btnFollow.setVisibility(View.VISIBLE);
                } else {
                    btnFollow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AuthorInfo> call, Throwable t) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }

    /**
     * 更多：投诉该用户，或将其拉黑
     */
    private void showMoreDialog() {
        new AlertDialog.Builder(this)
                .setItems(R.array.user_more_option, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            UserComplainActivity.start(OtherUserHomeActivity.this, userId, userId);
                        } else {
                            blockUser();
                        }
                    }
                })
                .show();
    }

    private void blockUser() {
        AuthService authService = ServiceFactory.createAuthService();
        authService.createAuthUserBlock(userId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                ToastUtils.showLong(response.isSuccessful() ? R.string.req_msg_success : R.string.req_msg_failed);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.showLong(R.string.req_msg_failed);
            }
        });
    }
}
