/*
 * Attaches EditInfoActivity's six view fields to views found inside a source view and makes each
 * of them forward its clicks to onViewClicked. The clicked view is passed along so the activity
 * can switch on its id. This class keeps its own reference to each view so that unbind can later
 * remove the listener it set. The constructor must run on the UI thread before the fields are
 * used. unbind nulls the activity fields and detaches every listener, and it may be called only
 * once.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings were already
   * released.
   */
  private EditInfoActivity target;

  /**
   * This and the five fields below duplicate the activity's view references. unbind nulls the
   * activity fields first, so it removes the listeners through these copies.
   */
  private View titleLayoutView;

  private View civAvatarView;

  private View itemAvatarView;

  private View itemNicknameView;

  private View itemBriefView;

  private View itemGenderView;

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at once, with a message naming both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    titleLayoutView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the view that was clicked, which is the value onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onViewClicked'");
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    civAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar' and method 'onViewClicked'");
    target.itemAvatar = Utils.castView(view, R.id.item_avatar, "field 'itemAvatar'", LinearLayout.class);
    itemAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_nickname, "field 'itemNickname' and method 'onViewClicked'");
    target.itemNickname = Utils.castView(view, R.id.item_nickname, "field 'itemNickname'", SettingItemView.class);
    itemNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_brief, "field 'itemBrief' and method 'onViewClicked'");
    target.itemBrief = Utils.castView(view, R.id.item_brief, "field 'itemBrief'", SettingItemView.class);
    itemBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onViewClicked'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", SettingItemView.class);
    itemGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.civAvatar = null;
    target.itemAvatar = null;
    target.itemNickname = null;
    target.itemBrief = null;
    target.itemGender = null;

    // Listeners are detached through the stored references because the activity's own fields were
    // set to null just above.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    itemAvatarView.setOnClickListener(null);
    itemAvatarView = null;
    itemNicknameView.setOnClickListener(null);
    itemNicknameView = null;
    itemBriefView.setOnClickListener(null);
    itemBriefView = null;
    itemGenderView.setOnClickListener(null);
    itemGenderView = null;
  }
}
