/*
 * Wires the views of a MyDataActivity layout into the activity's fields and routes clicks on five
 * of them to the activity's single onClick(View) handler. The constructor looks up each view by
 * ID, assigns it, and for each clickable view installs a debouncing listener while keeping its own
 * private reference to that view. unbind reverses this: it clears the activity fields first, then
 * detaches each listener through those private references, which is why they are kept even though
 * the activity fields hold the same views.
 */
package com.bravevia.eth.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.widget.PortraitView;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity activity;

  /**
   * Private copies of the clickable views; unbind needs them to remove listeners after the
   * activity's own fields have been nulled.
   */
  private View avatarClickView;

  private View nicknameClickView;

  private View areaClickView;

  private View areaLayoutClickView;

  private View signatureClickView;

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws if the ID is absent from the layout or the view has the wrong class; the
    // quoted text names the field in that error.
    activity.titleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    activity.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", PortraitView.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener; castView then checks that it is a LinearLayout.
    View avatarLayout = Utils.findRequiredView(view, R.id.ll_avatar, "field 'llAvatar' and method 'onClick'");
    activity.llAvatar = Utils.castView(avatarLayout, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    avatarClickView = avatarLayout;
    // The debouncing listener drops a click that arrives before Butter Knife re-enables clicks on
    // the main thread, so a quick double tap runs onClick once; the activity tells the sources
    // apart by the ID of v.
    avatarLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvNickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    View nicknameLayout = Utils.findRequiredView(view, R.id.ll_nickname, "field 'llNickname' and method 'onClick'");
    activity.llNickname = Utils.castView(nicknameLayout, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    nicknameClickView = nicknameLayout;
    nicknameLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The area text and the area layout each get the handler, so onClick may receive either
    // R.id.tv_area or R.id.ll_area.
    View areaText = Utils.findRequiredView(view, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    activity.tvArea = Utils.castView(areaText, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaClickView = areaText;
    areaText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.onClick(v);
      }
    });
    View areaLayout = Utils.findRequiredView(view, R.id.ll_area, "field 'llArea' and method 'onClick'");
    activity.llArea = Utils.castView(areaLayout, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    areaLayoutClickView = areaLayout;
    areaLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvSignature = Utils.findRequiredViewAsType(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    View signatureLayout = Utils.findRequiredView(view, R.id.ll_signature, "field 'llSignature' and method 'onClick'");
    activity.llSignature = Utils.castView(signatureLayout, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
    signatureClickView = signatureLayout;
    signatureLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Bound without a click listener, so unbind only nulls it.
    activity.layoutAuctionHistory = Utils.findRequiredViewAsType(view, R.id.layout_auction_history, "field 'layoutAuctionHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity activity = this.activity;
    // A second unbind call fails here instead of dereferencing the already-nulled click views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleLayout = null;
    activity.ivAvatar = null;
    activity.llAvatar = null;
    activity.tvNickname = null;
    activity.llNickname = null;
    activity.tvArea = null;
    activity.llArea = null;
    activity.tvSignature = null;
    activity.llSignature = null;
    activity.layoutAuctionHistory = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    areaLayoutClickView.setOnClickListener(null);
    areaLayoutClickView = null;
    signatureClickView.setOnClickListener(null);
    signatureClickView = null;
  }
}
