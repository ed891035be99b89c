/*
 * Base activity that locks the screen to portrait, optionally makes the status bar transparent,
 * and passes lifecycle calls to a SwipeBackHelper. The helper is created in onCreate, gets
 * onPostCreate afterwards, and answers view lookups that the activity's own hierarchy cannot
 * satisfy.
 */
package com.bravevia.eth.base.activities.swipe;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

public class SwipeBackActivity extends AppCompatActivity {
  private SwipeBackHelper swipeHelper;
  /**
   * Read once in onCreate, so a subclass must change it before calling super.onCreate.
   */
  protected boolean translucentStatusBar = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //强制竖屏
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    swipeHelper = new SwipeBackHelper(this);
    swipeHelper.onActivityCreate();
    if (translucentStatusBar) {
      StatusBarUtils.transparentStatusBar(getWindow());
    }
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    swipeHelper.onPostCreate();
  }

  @Override
  public View findViewById(int id) {
    View target = super.findViewById(id);
    // swipeHelper is still null while super.onCreate runs, so lookups made then skip the fallback.
    return (target == null && swipeHelper != null) ?
        swipeHelper.findViewById(id) : target;
  }

  /**
   * 设置是否支持手势滑动返回
   *
   * @param enable true/false
   */
  public final void setGestureEnabled(boolean enable) {
    // swipeHelper is only set in onCreate, so this must not be called before it.
    swipeHelper.swipeBackLayout.setEnableGesture(enable);
  }

}
