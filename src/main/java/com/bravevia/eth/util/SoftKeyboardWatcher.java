/*
 * Detects the soft keyboard closing by checking the window's visible frame on each global layout
 * pass. The listener is called once for each change from shown to hidden. It must be assigned
 * after construction, and shouldWatch can pause the checks.
 */
package com.bravevia.eth.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过窗口可见区域的变化判断软键盘收起
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public SoftKeyboardListener listener;
    private final View decorView;
    /**
     * Result of the previous pass. It starts false, so a hide is reported only after a shown pass
     * was seen.
     */
    private boolean keyboardShown;

    public SoftKeyboardWatcher(View decorView) {
        this.decorView = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // While not watching, keyboardShown keeps its old value.
        if (listener == null || !listener.shouldWatch()) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decorView.getRootView().getHeight();
        // 可见区域比窗口矮四分之一以上时认为键盘弹出
        boolean shown = rootHeight - visible.bottom > rootHeight / 4;
        // Example: root height 2000 and visible bottom 1200 give 800 > 500, so the keyboard counts
        // as shown; bottom 1900 gives 100, so it counts as hidden.
        if (keyboardShown && !shown) {
            listener.onKeyboardHidden();
        }
        keyboardShown = shown;
    }

    public interface SoftKeyboardListener {
        boolean shouldWatch();

        void onKeyboardHidden();
    }
}
