/*
 * Drives a follow / unfollow toggle for one target user. The constructor looks up the views,
 * caches label strings and colors, creates the user service and draws the initial state.
 * bindClick() installs a debounced listener on the root view that reads the shared followed flag
 * at click time. If nobody is logged in, the listener opens the login screen. Otherwise it sends
 * follow or unFollow asynchronously, and only a successful response flips the flag, redraws the
 * view and notifies the optional listener. targetUserId must be set before a tap; while it is null
 * or empty, taps do nothing.
 */
package com.bravevia.eth.widget.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.web.sdk.base.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FollowButtonHolder {
  /**
   * Optional. While it is null, state changes are applied to the view without any notification.
   */
  FollowListener listener = null;

  public interface FollowListener {
    void onFollowed();

    void onUnfollowed();
  }

  View rootView;
  View followButton;
  ImageView followIcon;
  TextView followLabel;

  public String targetUserId;
  UserService userService;

  private String followText;
  private String followedText;
  private int darkTextColor;
  private int lightTextColor;

  /**
   * Changes only after a successful server response, never optimistically when tapped, so the view
   * always matches the last confirmed state.
   */
  boolean followed;

  /**
   * Same as the three-argument form with no listener.
   */
  public FollowButtonHolder(View view, Boolean followed) {
    this(view, followed, null);
  }

  public FollowButtonHolder(View view, Boolean followed, FollowListener listener) {
    // The Boolean is unboxed into a primitive field, so passing null throws NullPointerException
    // here.
    this.followed = followed;
    this.rootView = view;
    followButton = this.rootView.findViewById(R.id.btn_follow);
    followIcon = (ImageView) this.rootView.findViewById(R.id.imageview_follow);
    followLabel = (TextView) this.rootView.findViewById(R.id.textview_follow);
    // The plus icon is set once here. updateView() only toggles its visibility.
    followIcon.setImageResource(R.drawable.icon_add);

    followText = this.rootView.getContext().getString(R.string.text_follow);
    followedText = this.rootView.getContext().getString(R.string.text_followed);
    darkTextColor = this.rootView.getContext().getResources().getColor(R.color.color_222222);
    lightTextColor = this.rootView.getContext().getResources().getColor(R.color.color_999999);
    userService = ServiceFactory.createUserService();
    updateView(followed);
    this.listener = listener;
  }

  /**
   * When followed, it hides the plus icon and shows the followed label. Otherwise it shows the
   * icon with the follow label.
   */
  final void updateView(Boolean followed) {
    if (followed) {
      followIcon.setVisibility(View.GONE);
      followLabel.setText(followedText);
    } else {
      followIcon.setVisibility(View.VISIBLE);
      followLabel.setText(followText);
    }
  }

  public final void bindClick() {
    // The debouncing listener lets taps arriving in quick succession reach doClick only once.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (Strings.isNullOrEmpty(targetUserId)) {
          return;
        }
        // The direction is chosen from the flag at tap time. true sends unFollow and false sends
        // follow.
        if (followed) {
          if (AccountManager.isLogin()) {
            userService.unFollow(targetUserId).enqueue(new Callback<Void>() {
              @Override
              public void onResponse(Call<Void> call, Response<Void> response) {
                // Non-2xx responses change nothing. The flag is flipped before redraw so
                // updateView() and any later tap see the new state.
                if (response.isSuccessful()) {
                  followed = false;
                  updateView(followed);
                  if (listener != null) listener.onUnfollowed();
                }
              }

              // A network failure is ignored, and flag and view keep their pre-tap state.
              @Override
              public void onFailure(Call<Void> call, Throwable t) {

              }
            });
          } else {
            // No request is sent and the state is untouched, so the user has to tap again after
            // logging in.
            LoginActivity.start(rootView.getContext());
          }
        } else {
          if (AccountManager.isLogin()) {
            userService.follow(targetUserId).enqueue(new Callback<Void>() {
              @Override
              public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                  followed = true;
                  updateView(followed);
                  if (listener != null) listener.onFollowed();
                }
              }

              @Override
              public void onFailure(Call<Void> call, Throwable t) {

              }
            });
          } else {
            LoginActivity.start(rootView.getContext());
          }
        }
      }
    });
  }

}
