// Stand-in for wuhenzhizao titlebar's KeyboardConflictCompat (not served by any registry): only the members the app calls.
package com.wuhenzhizao.titlebar.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * With a transparent status bar, adjustResize no longer shrinks the content above the soft
 * keyboard. This sets the content's height to the visible part of the window whenever it changes.
 */
public final class KeyboardConflictCompat {
    private final View content;
    private int usableHeight;

    private KeyboardConflictCompat(Window window) {
        ViewGroup frame = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    public static void assistWindow(Window window) {
        new KeyboardConflictCompat(window);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height <= 0 || height == usableHeight) {
            return;
        }
        usableHeight = height;
        content.getLayoutParams().height = height;
        content.requestLayout();
    }
}
