/*
 * Serves as the SwipeToLoadLayout load-more footer. It changes its text and progress bar as the
 * user drags, loads and finishes. The noMore flag is set by showNoMore and cleared only by
 * onLoadMore. While it is set, onMove and onReset leave the "no more" text in place. The child
 * views are found in onFinishInflate, so the view has to be inflated from a layout that holds
 * those ids before any callback runs.
 */
package com.bravevia.eth.base.fragments.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.bravevia.eth.R;

/**
 * SwipeToLoadLayout的加载更多脚部：上拉提示、松开加载、加载中和没有更多
 */
public class ClassicLoadMoreFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    private TextView tvLoadMore;
    private ProgressBar progressBar;
    private final int footerHeight;
    private boolean noMore;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here and used as the drag distance that switches the hint from "swipe" to
        // "release".
        footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views stay null until inflation finishes, and every callback below writes to them.
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    /**
     * 显示没有更多数据，直到下次开始加载
     */
    public void showNoMore() {
        noMore = true;
        progressBar.setVisibility(View.GONE);
        tvLoadMore.setText(R.string.load_more_no_more);
    }

    @Override
    public void onLoadMore() {
        noMore = false;
        tvLoadMore.setText(R.string.load_more_loading);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // The text is left alone during the return after a completed load, and while "no more" is
        // shown, so that message survives later drags.
        if (!isComplete && !noMore) {
            progressBar.setVisibility(View.GONE);
            // A pull-up drag arrives as a negative y, so its length is -y; with footerHeight 60px,
            // y = -70 shows the release text and y = -30 the swipe text.
            if (-y >= footerHeight) {
                tvLoadMore.setText(R.string.load_more_release);
            } else {
                tvLoadMore.setText(R.string.load_more_swipe);
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // Only the spinner is hidden here; the text stays until onReset or the next drag replaces
        // it.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        // onReset restores the swipe hint unless "no more" is showing.
        if (!noMore) {
            tvLoadMore.setText(R.string.load_more_swipe);
        }
    }
}
