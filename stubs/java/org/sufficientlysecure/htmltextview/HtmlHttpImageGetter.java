// Stand-in for html-textview's HtmlHttpImageGetter (not served by any registry): only the members the app calls.
package org.sufficientlysecure.htmltextview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Gives every {@code <img>} a grey placeholder as wide as the text view (or 100dp before layout)
 * and half as high. Nothing is fetched.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (width <= 0) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                    container.getResources().getDisplayMetrics());
        }
        Drawable placeholder = new ColorDrawable(Color.LTGRAY);
        placeholder.setBounds(0, 0, width, width / 2);
        return placeholder;
    }
}
