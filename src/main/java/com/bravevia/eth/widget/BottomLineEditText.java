/*
 * EditText with a transparent background that draws a colored underline and, near its bottom
 * right, the number of characters left before maxCount. The constructor reads the color, stroke
 * width, max count and show flag from styled attributes, then registers the view as its own
 * TextWatcher, whose callbacks are empty.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.media.UnitUtil;

public class BottomLineEditText extends AppCompatEditText implements TextWatcher {

    public BottomLineEditText(Context context) {
        this(context, null);
    }

    public BottomLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomLineEditText);
        setBackgroundColor(Color.TRANSPARENT);
        // Attributes are read by index 0 to 3 of the styleable array, so the order of that array
        // decides which value each call gets. The defaults apply when an attribute is absent.
        int paintColor = ta.getColor(1, 0xff24cf5f);
        float textSize = ta.getDimension(2, 2);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The dimension read into textSize sets the stroke width of both paints, while the
        // counter's font size is a fixed 12 units converted by UnitUtil.
        borderPaint.setStrokeWidth(textSize);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(paintColor);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UnitUtil.toPx(context, 12));
        textPaint.setColor(paintColor);

        // Here maxCount only drives the drawn counter; a LengthFilter is installed only by
        // setMaxCount.
        maxCount = ta.getInt(3, 16);
        showCount = ta.getBoolean(0, true);
        ta.recycle();
        addTextChangedListener(this);
    }

    private Paint borderPaint = new Paint(), textPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float height = getHeight();
        final int width = getWidth();
        final int paddingRight = getPaddingRight();
        final int strLength = getText().toString().length();

        // Drawn at height - 1 so the line falls inside the view's last pixel row.
        canvas.drawLine(0, height - 1, width, height - 1, borderPaint);

        // With maxCount 16 and 5 characters typed, this draws "11" starting at width minus the
        // right padding, with its baseline 30 px above the bottom.
        canvas.drawText(String.valueOf(maxCount - strLength), (width - paddingRight), (height - 30), textPaint);
    }

    private int maxCount;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // This replaces any filters already set with this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    private boolean showCount;

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
