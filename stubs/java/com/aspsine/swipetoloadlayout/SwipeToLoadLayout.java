// Stand-in for Aspsine SwipeToLoadLayout (not served by any registry): only the members the app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Hosts a refresh header (id {@code swipe_refresh_header}), a target (id {@code swipe_target}) and
 * a load-more footer (id {@code swipe_load_more_footer}, or the one given to
 * {@link #setLoadMoreFooterView}). Pulling the target down past the header refreshes, pulling it up
 * past the footer loads more; {@link #setRefreshing} and {@link #setLoadingMore} do the same from
 * code. While refreshing the header shows above the target, while loading more the footer below.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final String TAG = "SwipeToLoadLayout";
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int offset;
    private final int touchSlop;
    private float downY;
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        View footer = findChild("swipe_load_more_footer");
        if (footer != null) {
            footerView = footer;
        }
        for (int i = 0; targetView == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                targetView = child;
            }
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; id != 0 && i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setLoadMoreFooterView(View view) {
        if (!(view instanceof SwipeLoadMoreTrigger)) {
            Log.e(TAG, "Load more footer view must be an implement of SwipeLoadTrigger");
            return;
        }
        if (footerView != null && footerView != view) {
            removeView(footerView);
        }
        if (footerView != view) {
            footerView = view;
            addView(view);
        }
    }

    /** Starts a refresh (the listener's onRefresh runs) or ends the one in progress. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!this.refreshing && !loadingMore) {
                startRefresh(true);
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            finish(headerView, true);
        }
    }

    /** Starts loading more (the listener's onLoadMore runs) or ends the load in progress. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (loadMoreEnabled && !this.loadingMore && !refreshing) {
                startLoadMore(true);
            }
        } else if (this.loadingMore) {
            this.loadingMore = false;
            finish(footerView, true);
        }
    }

    /**
     * This and startLoadMore set the offset straight to the trigger distance and call the listener
     * at once. The library instead scrolls the header or footer into place over a duration and
     * calls onRefresh or onLoadMore only when that scroll ends.
     */
    private void startRefresh(boolean automatic) {
        refreshing = true;
        offset = headerView == null ? 0 : triggerDistance(headerView);
        if (headerView instanceof SwipeTrigger) {
            SwipeTrigger trigger = (SwipeTrigger) headerView;
            if (automatic) {
                trigger.onPrepare();
            }
            trigger.onMove(offset, false, automatic);
            trigger.onRelease();
        }
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        requestLayout();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore(boolean automatic) {
        loadingMore = true;
        offset = footerView == null ? 0 : -triggerDistance(footerView);
        if (footerView instanceof SwipeTrigger) {
            SwipeTrigger trigger = (SwipeTrigger) footerView;
            if (automatic) {
                trigger.onPrepare();
            }
            trigger.onMove(offset, false, automatic);
            trigger.onRelease();
        }
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        requestLayout();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * This stub resets at once, with no animation. After onComplete, the library waits a short
     * delay and then scrolls back to rest before calling onReset; after a short pull it likewise
     * scrolls back rather than jumping.
     */
    private void finish(View trigger, boolean completed) {
        if (completed && trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        offset = 0;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
        requestLayout();
    }

    private int triggerDistance(View view) {
        if (view != null && view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * This stub only has the classic arrangement: the header sits above the target and the footer
     * below it, and both move with the target by offset. The library's other swipe styles are not
     * imitated.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(left, top + offset - h, left + w, top + offset);
            } else if (child == footerView) {
                child.layout(left, bottom + offset, left + w, bottom + offset + h);
            } else if (child == targetView) {
                child.layout(left, top + offset, left + w, top + offset + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (refreshing || loadingMore || targetView == null || Math.abs(dy) < touchSlop) {
                    break;
                }
                if (dy > 0 && !targetView.canScrollVertically(-1)) {
                    dragDirection = 1;
                } else if (dy < 0 && loadMoreEnabled && !targetView.canScrollVertically(1)) {
                    dragDirection = -1;
                }
                if (dragDirection != 0) {
                    downY = ev.getY();
                    View trigger = dragDirection > 0 ? headerView : footerView;
                    if (trigger instanceof SwipeTrigger) {
                        ((SwipeTrigger) trigger).onPrepare();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        View trigger = dragDirection > 0 ? headerView : footerView;
        int distance = triggerDistance(trigger);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int moved = (int) ((ev.getY() - downY) * DRAG_RATE);
                offset = dragDirection > 0 ? Math.max(0, moved) : Math.min(0, moved);
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onMove(offset, false, false);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(offset) >= distance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = dragDirection;
                dragDirection = 0;
                if (!far) {
                    if (trigger instanceof SwipeTrigger) {
                        ((SwipeTrigger) trigger).onRelease();
                    }
                    finish(trigger, false);
                } else if (direction > 0) {
                    startRefresh(false);
                } else {
                    startLoadMore(false);
                }
                return true;
            default:
                return true;
        }
    }
}
