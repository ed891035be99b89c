/*
 * Lets a page be closed by dragging it right from the left screen edge. onActivityCreate builds
 * the layout and onPostCreate moves the window's content into it, so onActivityCreate must come
 * first. ViewDragHelper moves the content: a drag starts only from the left edge, release settles
 * fully open or back at 0 depending on the halfway mark, and reaching the full width finishes the
 * activity.
 */
package com.bravevia.eth.base.activities.swipe;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回：onActivityCreate创建滑动层，onPostCreate把页面内容移入滑动层；从左边缘右滑超过一半时关闭页面
 */
public class SwipeBackHelper {

    private final Activity activity;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        // Must run before onPostCreate, which uses this layout.
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        // Null before onActivityCreate; afterwards it searches the moved page content as well.
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    /**
     * 包住页面内容、跟随手指横向拖动的布局
     */
    public static class SwipeBackLayout extends FrameLayout {

        private final ViewDragHelper dragHelper;
        private Activity activity;
        private View contentView;
        private boolean enableGesture = true;

        public SwipeBackLayout(Context context) {
            super(context);
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Plain touches never start a drag; only an edge drag captures the content,
                    // through onEdgeDragStarted.
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    if (enableGesture && contentView != null) {
                        dragHelper.captureChildView(contentView, pointerId);
                    }
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content between 0 and the width, e.g. with width 1080 a left of
                    // -30 becomes 0 and 1200 becomes 1080.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    // Past half settles off-screen, else back: with width 1080, left 600 > 540
                    // goes to 1080 and 500 returns to 0.
                    int left = releasedChild.getLeft() > getWidth() / 2 ? getWidth() : 0;
                    dragHelper.settleCapturedViewAt(left, 0);
                    // Starts the redraws through which computeScroll drives the settle animation.
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    // The isFinishing check keeps later position updates from finishing twice; no
                    // transition animation is used because the page has already slid out.
                    if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            // Limits edge tracking to the left edge, so only drags starting there reach
            // onEdgeDragStarted.
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }

        void attachToActivity(Activity activity) {
            this.activity = activity;
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The decor view's first child is moved into this layout, so the drag moves the whole
            // page, title bar included.
            View decorChild = decor.getChildAt(0);
            decor.removeView(decorChild);
            addView(decorChild);
            contentView = decorChild;
            decor.addView(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // With gestures off the helper never intercepts, so touches go to the page untouched.
            return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enableGesture) {
                return super.onTouchEvent(event);
            }
            dragHelper.processTouchEvent(event);
            // Claims the event so this layout keeps receiving the rest of the gesture.
            return true;
        }

        @Override
        public void computeScroll() {
            // continueSettling advances the settle one frame; redrawing repeats until it reports
            // done.
            if (dragHelper.continueSettling(true)) {
                postInvalidateOnAnimation();
            }
        }
    }
}
