/*
 * Binds the views of another user's profile screen into fields of OtherUserHomeActivity and clears
 * them again. The constructor resolves each view by ID from the given root, so every listed ID
 * must exist in the layout with a compatible class or binding fails at once. No click listeners
 * are set, so unbind only nulls the activity's fields and drops its own reference to the activity.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

public class OtherUserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  private OtherUserHomeActivity activity;

  /**
   * Must run on the main thread, as the annotation states, because it touches views.
   */
  @UiThread
  public OtherUserHomeActivity_ViewBinding(OtherUserHomeActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException when the ID is missing or the view is
    // not of the requested class; the quoted text identifies the field in the message.
    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mPortrait = Utils.findRequiredViewAsType(view, R.id.iv_portrait, "field 'mPortrait'", PortraitView.class);
    activity.mNick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'mNick'",TextView.class);
    activity.tvHistory = Utils.findRequiredViewAsType(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    activity.mSummary = Utils.findRequiredViewAsType(view, R.id.tv_summary, "field 'mSummary'",TextView.class);
    activity.mTextAvailScore = Utils.findRequiredViewAsType(view, R.id.tv_avail_score, "field 'mTextAvailScore'", TextView.class);
    activity.mTextActiveScore = Utils.findRequiredViewAsType(view, R.id.tv_active_score, "field 'mTextActiveScore'", TextView.class);
    activity.mCountFollow = Utils.findRequiredViewAsType(view, R.id.tv_count_follow, "field 'mCountFollow'", TextView.class);
    activity.mCountFans = Utils.findRequiredViewAsType(view, R.id.tv_count_fans, "field 'mCountFans'", TextView.class);
    activity.mLayoutAppBar = Utils.findRequiredViewAsType(view, R.id.layout_appbar, "field 'mLayoutAppBar'", AppBarLayout.class);
    // A second portrait and nickname pair, bound under their own IDs separate from mPortrait and
    // mNick.
    activity.mLogoPortrait = Utils.findRequiredViewAsType(view, R.id.iv_logo_portrait, "field 'mLogoPortrait'", PortraitView.class);
    activity.mLogoNick = Utils.findRequiredViewAsType(view, R.id.tv_logo_nick, "field 'mLogoNick'",TextView.class);
    activity.mGenderImage = Utils.findRequiredViewAsType(view, R.id.iv_gender, "field 'mGenderImage'",ImageView.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.layout_tab, "field 'mTabLayout'", TabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // mDivider is taken as a plain View with no type check.
    activity.mDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'mDivider'");
    activity.mIdentityView = Utils.findRequiredViewAsType(view, R.id.identityView, "field 'mIdentityView'", IdentityView.class);
    activity.btnFollow = Utils.findRequiredViewAsType(view, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    activity.tvUserMore = Utils.findRequiredViewAsType(view, R.id.tv_user_more, "field 'tvUserMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserHomeActivity activity = this.activity;
    // Calling unbind twice throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a later call sees null and fails at the check
    // above.
    this.activity = null;

    activity.mToolbar = null;
    activity.mPortrait = null;
    activity.mNick = null;
    activity.tvHistory = null;
    activity.mSummary = null;
    activity.mTextAvailScore = null;
    activity.mTextActiveScore = null;
    activity.mCountFollow = null;
    activity.mCountFans = null;
    activity.mLayoutAppBar = null;
    activity.mLogoPortrait = null;
    activity.mLogoNick = null;
    activity.mGenderImage = null;
    activity.mTabLayout = null;
    activity.mViewPager = null;
    activity.mDivider = null;
    activity.mIdentityView = null;
    activity.btnFollow = null;
    activity.tvUserMore = null;
  }
}
