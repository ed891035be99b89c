/*
 * Draws a black, anti-aliased, filled triangle that points downward. Its base runs along the top
 * edge and its apex sits at the bottom centre. The paint is set up once in the constructor, and
 * onDraw rebuilds the path from the current size each time it draws.
 */
package com.bravevia.eth.ui.write;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLayout extends View {
    protected Paint paint = new Paint();

    public TriangleLayout(Context context) {
        this(context, null);
    }

    public TriangleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.lineTo(0, 0);
        path.lineTo(getMeasuredWidth(), 0);
        // For a 101 by 40 view, integer division gives the points (0,0), (101,0) and (50,40).
        path.lineTo(getMeasuredWidth() / 2, getHeight());
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }
}
