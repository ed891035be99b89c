/*
 * Supplies the profile tabs from the activity's pages list, read fresh on every call, using each
 * pair's first as the tab title and its second as the page.
 */
package com.bravevia.eth.user.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class PersonalInformation2PagerAdapter extends FragmentStatePagerAdapter {

  final PersonalInformation2Activity activity;

  PersonalInformation2PagerAdapter(PersonalInformation2Activity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public final Fragment getItem(int position) {
    // The cast throws ClassCastException if a page entry's second is not a support Fragment.
    return (Fragment) activity.pages.get(position).second;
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
