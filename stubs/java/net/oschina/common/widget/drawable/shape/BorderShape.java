// Stand-in for the OSChina common module's BorderShape (not served by any registry): only the members the app calls.
package net.oschina.common.widget.drawable.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws borders along the edges, each as wide as the matching side of the given RectF
 * (left, top, right, bottom); a side of 0 draws nothing.
 */
public class BorderShape extends Shape {
    private final RectF border;

    public BorderShape(RectF border) {
        this.border = border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float w = getWidth();
        float h = getHeight();
        if (border.left > 0) {
            canvas.drawRect(0, 0, border.left, h, paint);
        }
        if (border.top > 0) {
            canvas.drawRect(0, 0, w, border.top, paint);
        }
        if (border.right > 0) {
            canvas.drawRect(w - border.right, 0, w, h, paint);
        }
        if (border.bottom > 0) {
            canvas.drawRect(0, h - border.bottom, w, h, paint);
        }
    }
}
