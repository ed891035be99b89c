/*
 * Serves the profile tabs from the activity's pages list of title and fragment pairs, reading it
 * on every call, so list changes show once the adapter is told its data changed.
 */
package com.bravevia.eth.user.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class OtherUserHomePagerAdapter extends FragmentStatePagerAdapter {

  final OtherUserHomeActivity activity;

  OtherUserHomePagerAdapter(OtherUserHomeActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public final Fragment getItem(int position) {
    // The pair's second holds the fragment; its first holds the tab title.
    return activity.pages.get(position).second;
  }

  @Override
  public final int getCount() {
    return activity.pages.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return activity.pages.get(position).first;
  }
}
