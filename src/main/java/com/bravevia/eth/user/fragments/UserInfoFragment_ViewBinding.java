/*
 * Binds UserInfoFragment's 19 view fields to views found in source by id. Five of them, the
 * portrait and the tweet, favorite, following and follower rows, also get click listeners that
 * forward to target.onClick. Those five views are also kept in this class's fields. unbind uses
 * them to detach the listeners after nulling every fragment field. A second unbind throws because
 * target is cleared on the first call.
 */
package com.bravevia.eth.user.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.PortraitView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Kept here so that unbind can remove the listeners even after the fragment's own fields are
   * nulled.
   */
  private View portraitView;
  private View tweetView;
  private View favoriteView;
  private View followingView;
  private View followerView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched uncast first because it is needed both for the cast field and as the
    // listener host. The description string names the field and method for Butter Knife's error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onClick'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", PortraitView.class);
    portraitView = view;
    // The debouncing listener drops rapid repeat taps so that onClick does not fire twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the clicked view, so the fragment must
        // tell them apart, for example by id.
        target.onClick(p0);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvRankScore = Utils.findRequiredViewAsType(source, R.id.tv_rank_score, "field 'tvRankScore'", TextView.class);
    target.tvPayScore = Utils.findRequiredViewAsType(source, R.id.tv_pay_score, "field 'tvPayScore'", TextView.class);
    target.rlShowMyInfo = Utils.findRequiredViewAsType(source, R.id.rl_show_my_info, "field 'rlShowMyInfo'", LinearLayout.class);
    // aboutLine is bound as a plain View, so no cast is applied.
    target.aboutLine = Utils.findRequiredView(source, R.id.about_line, "field 'aboutLine'");
    target.tvTweet = Utils.findRequiredViewAsType(source, R.id.tv_tweet, "field 'tvTweet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_tweet, "field 'lyTweet' and method 'onClick'");
    target.lyTweet = Utils.castView(view, R.id.ly_tweet, "field 'lyTweet'", LinearLayout.class);
    tweetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_favorite, "field 'lyFavorite' and method 'onClick'");
    target.lyFavorite = Utils.castView(view, R.id.ly_favorite, "field 'lyFavorite'", LinearLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_following, "field 'lyFollowing' and method 'onClick'");
    target.lyFollowing = Utils.castView(view, R.id.ly_following, "field 'lyFollowing'", LinearLayout.class);
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'tvFollower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_follower, "field 'lyFollower' and method 'onClick'");
    target.lyFollower = Utils.castView(view, R.id.ly_follower, "field 'lyFollower'", LinearLayout.class);
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layAboutInfo = Utils.findRequiredViewAsType(source, R.id.lay_about_info, "field 'layAboutInfo'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The refreshLayout id is bound to the swipeToLoadLayout field.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvToggleBuyerSeller = Utils.findRequiredViewAsType(source, R.id.tv_toggle_buyer_seller, "field 'tvToggleBuyerSeller'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so that any further unbind call hits the check
    // above.
    this.target = null;

    target.ivPortrait = null;
    target.ivGender = null;
    target.tvNick = null;
    target.tvRankScore = null;
    target.tvPayScore = null;
    target.rlShowMyInfo = null;
    target.aboutLine = null;
    target.tvTweet = null;
    target.lyTweet = null;
    target.tvFavorite = null;
    target.lyFavorite = null;
    target.tvFollowing = null;
    target.lyFollowing = null;
    target.tvFollower = null;
    target.lyFollower = null;
    target.layAboutInfo = null;
    target.llContainer = null;
    target.swipeToLoadLayout = null;
    target.tvToggleBuyerSeller = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding on to the fragment.
    portraitView.setOnClickListener(null);
    portraitView = null;
    tweetView.setOnClickListener(null);
    tweetView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    followerView.setOnClickListener(null);
    followerView = null;
  }
}
