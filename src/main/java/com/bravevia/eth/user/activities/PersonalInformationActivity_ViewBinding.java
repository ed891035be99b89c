/*
 * Connects the profile activity's view fields to its inflated layout and later disconnects them.
 * The constructor looks up each id in the source view, checks that it has the expected type and
 * assigns it to the matching package-private field of the activity. This is why those fields are
 * not private and why this class shares their package. unbind drops the stored activity and sets
 * every one of those fields back to null; it may be called only once, and after it the activity
 * must not touch its views.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.noties.scrollable.ScrollableLayout;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private PersonalInformationActivity target;

  /**
   * Runs on the UI thread with the root of the inflated layout as source. Every lookup is
   * required, so a missing id or a view of another class makes construction fail instead of
   * leaving a null field.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    // The quoted text names the field and appears only in the error raised when the lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivFlagCrafts = Utils.findRequiredViewAsType(source, R.id.iv_flag_crafts, "field 'ivFlagCrafts'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRankname = Utils.findRequiredViewAsType(source, R.id.tv_rankname, "field 'tvRankname'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvCenterFans = Utils.findRequiredViewAsType(source, R.id.tv_center_fans, "field 'tvCenterFans'", TextView.class);
    target.tvCenterFollow = Utils.findRequiredViewAsType(source, R.id.tv_center_follow, "field 'tvCenterFollow'", TextView.class);
    target.tvCenterRankPoint = Utils.findRequiredViewAsType(source, R.id.tv_center_rank_point, "field 'tvCenterRankPoint'", TextView.class);
    target.llSocial = Utils.findRequiredViewAsType(source, R.id.ll_social, "field 'llSocial'", LinearLayout.class);
    target.imageviewFollow = Utils.findRequiredViewAsType(source, R.id.imageview_follow, "field 'imageviewFollow'", ImageView.class);
    target.textviewFollow = Utils.findRequiredViewAsType(source, R.id.textview_follow, "field 'textviewFollow'", TextView.class);
    // btnFollow must be a LinearLayout in the layout, because the activity hands it to
    // FollowButtonHolder and toggles its visibility.
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    target.ivCraftsLogo = Utils.findRequiredViewAsType(source, R.id.iv_crafts_logo, "field 'ivCraftsLogo'", ImageView.class);
    target.tvCraftsman = Utils.findRequiredViewAsType(source, R.id.tv_craftsman, "field 'tvCraftsman'", TextView.class);
    target.tvCraftsmanContent = Utils.findRequiredViewAsType(source, R.id.tv_craftsman_content, "field 'tvCraftsmanContent'", TextView.class);
    target.rlCraftsmanContainer = Utils.findRequiredViewAsType(source, R.id.rl_craftsman_container, "field 'rlCraftsmanContainer'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", RelativeLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.llChatCrafts = Utils.findRequiredViewAsType(source, R.id.ll_chat_crafts, "field 'llChatCrafts'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call throws at the
    // check above instead of clearing again.
    this.target = null;

    // From here on any late code that touches these views sees null; in the activity, a profile
    // response arriving after unbind throws NullPointerException inside its try block, and that
    // exception is only printed.
    target.ivAvatar = null;
    target.ivFlagCrafts = null;
    target.tvNickname = null;
    target.tvRankname = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.tvCenterFans = null;
    target.tvCenterFollow = null;
    target.tvCenterRankPoint = null;
    target.llSocial = null;
    target.imageviewFollow = null;
    target.textviewFollow = null;
    target.btnFollow = null;
    target.ivCraftsLogo = null;
    target.tvCraftsman = null;
    target.tvCraftsmanContent = null;
    target.rlCraftsmanContainer = null;
    target.headLayout = null;
    target.flContainer = null;
    target.scrollableLayout = null;
    target.tvClassify = null;
    target.llClassify = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvChat = null;
    target.llChatCrafts = null;
    target.errorLayout = null;
    target.titleLayout = null;
    target.tvDesc = null;
  }
}
