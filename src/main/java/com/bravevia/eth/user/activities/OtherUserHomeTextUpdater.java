/*
 * A Runnable that writes the activity user's rank points, formatted, into the given TextView;
 * userInfo is read when the Runnable runs, not when it is built.
 */
package com.bravevia.eth.user.activities;

import android.widget.TextView;

final class OtherUserHomeTextUpdater implements Runnable {

  final OtherUserHomeActivity activity;

  final TextView view;

  OtherUserHomeTextUpdater(OtherUserHomeActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void run() {
    view.setText(OtherUserHomeActivity.formatScore(activity.userInfo.rankPoints));
  }
}
