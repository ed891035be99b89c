/*
 * Supplies fragments to a ViewPager by adding and removing them in a single FragmentTransaction,
 * opened lazily by whichever of instantiateItem or destroyItem runs first. setPrimaryItem tracks
 * the current page so that only that fragment has its menu and user-visible hint turned on. The
 * pending transaction stays in curTransaction until the owner calls commitTransaction, which
 * applies it synchronously and clears it for the next update.
 */
package com.bravevia.eth.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bravevia.eth.util.LogUtil;

/**
 * Pager adapter that collects fragment adds and removes in one transaction;
 * finishUpdate does not commit it, so commitTransaction has to be called.
 */
public abstract class FragmentItemAdapter extends PagerAdapter {
    private static final String TAG = "oschina";
    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction;
    private Fragment curFragment;

    public FragmentItemAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is both the add target and part of each fragment tag, so a pager
        // without an id is rejected up front.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Each call adds whatever getItem returns, tagged "android:switcher:<container
        // id>:<position>"; pages start hidden and become visible only through setPrimaryItem.
        final Fragment fragment = getItem(position);
        LogUtil.d(TAG, "Adding fragment item #" + position + ": f=" + fragment);
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        curTransaction.add(container.getId(), fragment, "android:switcher:" + container
                .getId() + ":" + (long) position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        LogUtil.d(TAG, "Removing fragment #" + position + ": f=" + fragment + " v="
                + fragment.getView());
        curTransaction.remove(fragment);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The identity check stops repeated calls for the current page from toggling flags; the
        // old page is switched off before the new one is switched on.
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            curFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {

    }

    public final void commitTransaction() {
        if (curTransaction != null) {
            // Runs immediately, even after state has been saved; nulling the field makes the next
            // add or remove start a new transaction.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is matched to its fragment by identity, so a fragment with no view yet
        // matches nothing.
        return ((Fragment) object).getView() == view;
    }

    public abstract Fragment getItem(int position);

}
