/*
 * Base for replacement spans that can be pressed and released and can report whether a point falls
 * inside their stored bounds. SpanTouchMovementMethod calls onPress and onRelease, which set the
 * pressed flag and invalidate the view so it redraws.
 */
package com.bravevia.eth.widget;

import android.graphics.Rect;
import android.text.style.ReplacementSpan;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class TouchableSpan extends ReplacementSpan {
    private int width;
    private int height;
    private int left;
    private int top;
    private WeakReference viewRef;
    /**
     * 1 while pressed, 0 after release.
     */
    private int pressed;

    final void onPress(View view) {
        if (this.viewRef != null) {
            this.viewRef.clear();
        }

        this.pressed = 1;
        if (view != null) {
            view.invalidate();
        }

    }

    final void onRelease(View view) {
        if (this.viewRef != null) {
            this.viewRef.clear();
        }

        this.pressed = 0;
        if (view != null) {
            view.invalidate();
        }

    }

    public final boolean containsPoint(int x, int y) {
        Rect bounds = this.getBounds();
        // Intersecting with a zero-size rect at (x, y) is true only for points strictly inside:
        // with left 10 and width 20, x from 11 to 29 matches, but 10 and 30 do not.
        return bounds != null ? bounds.intersect(x, y, x, y) : false;
    }

    private Rect getBounds() {
        Rect rect = null;
        // There are no bounds, and so no hit, until both width and height are positive.
        if (this.width > 0 && this.height > 0) {
            rect = new Rect();
            rect.left = this.left;
            rect.top = this.top;
            rect.right = rect.left + this.width;
            rect.bottom = rect.top + this.height;
        }

        return rect;
    }
}
