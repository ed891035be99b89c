/*
 * Extends LinkMovementMethod to give TextView touches two kinds of feedback: pressing and
 * releasing a TouchableSpan, and a temporary background highlight over a ClickableSpan.
 * onTouchEvent turns the touch into a layout offset, finds the span under it on down and move, and
 * undoes press and highlight on up or cancel. Events it marks handled are consumed with the
 * selection cleared; the rest go to LinkMovementMethod, which fires the ClickableSpan's click on
 * up. Because getInstance hands out one shared object, activeSpan and clickedSpan are state shared
 * by every TextView that uses it.
 */
package com.bravevia.eth.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bravevia.eth.R;

public final class SpanTouchMovementMethod extends LinkMovementMethod {
    private static SpanTouchMovementMethod instance;
    /**
     * Distance past the touch probed on the same line: if the offsets at x and x + 90 are equal,
     * the touch is treated as lying beyond the line's text.
     */
    private int lookAheadPx = 90;
    /**
     * The ClickableSpan currently highlighted; it stays set from down until up or cancel.
     */
    private ClickableSpan clickedSpan;
    /**
     * The TouchableSpan currently pressed, or null.
     */
    TouchableSpan activeSpan;

    /**
     * Despite its name, this clears the highlight: it removes only background spans whose range
     * equals the clickable span's, so other background colours in the text remain, then drops the
     * selection.
     */
    private static void highlightSpan(Spannable sb, ClickableSpan clickableSpan) {
        if (clickableSpan != null && hasValidRange(sb, clickableSpan)) {
            // Removes the highlight backgrounds that cover exactly the span's range.
            int start = sb.getSpanStart(clickableSpan);
            int end = sb.getSpanEnd(clickableSpan);
            for (BackgroundColorSpan bg : sb.getSpans(start, end, BackgroundColorSpan.class)) {
                if (sb.getSpanStart(bg) == start && sb.getSpanEnd(bg) == end) {
                    sb.removeSpan(bg);
                }
            }
            Selection.removeSelection(sb);
        }
    }

    /**
     * getSpanStart returns -1 for a span not in the buffer, so this rejects detached spans as well
     * as empty ones.
     */
    private static boolean hasValidRange(Spannable buffer, ClickableSpan clickableSpan) {
        int nSpanStart = buffer.getSpanStart(clickableSpan);
        int nSpanEnd = buffer.getSpanEnd(clickableSpan);
        return nSpanStart >= 0 && nSpanEnd > nSpanStart;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = false;
        boolean superResult = true;
        int nAction = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Moves the touch from view coordinates into layout coordinates by removing padding and
        // adding scroll, which both the layout lookups and containsPoint expect.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout;
        int nOffset;
        int line;
        TouchableSpan[] link;
        if (nAction == MotionEvent.ACTION_DOWN) {
            layout = widget.getLayout();
            line = layout.getLineForVertical(y);
            int nStartOffset = layout.getOffsetForHorizontal(line, x);
            int nEndOffset = layout.getOffsetForHorizontal(line, x + lookAheadPx);
            link = buffer.getSpans(nStartOffset, nStartOffset, TouchableSpan.class);
            if (link != null && link.length != 0) {
                // The span is pressed only when its bounds contain the point; otherwise it is
                // released, and either way the event is consumed.
                if (link[0] != null && link[0].containsPoint(x, y)) {
                    activeSpan = link[0];
                    activeSpan.onPress(widget);
                } else {
                    link[0].onRelease(widget);
                }
                handled = true;
            }
            // Only the start offset is used to find the clickable span; the end offset only tells
            // whether the touch reaches text. Finding a ClickableSpan leaves handled unchanged, so
            // the down still reaches LinkMovementMethod unless a TouchableSpan was also hit.
            if (nStartOffset != nEndOffset) {
                ClickableSpan[] clickableSpans = buffer.getSpans(nStartOffset, nStartOffset,
                        ClickableSpan.class);
                if (clickableSpans != null && clickableSpans.length != 0) {
                    // we found a clickable sub-span
                    ClickableSpan nextClickedSpan = clickableSpans[0];
                    if (nextClickedSpan != null && hasValidRange(buffer, nextClickedSpan)) {
                        clickedSpan = nextClickedSpan;
                        Selection.removeSelection(buffer);
                        BackgroundColorSpan span = new BackgroundColorSpan(widget.getContext()
                                .getResources()
                                .getColor(R.color.timeline_clickable_text_highlighted_background));
                        buffer.setSpan(span, buffer.getSpanStart(clickedSpan), buffer.getSpanEnd
                                (clickedSpan), 33);
                    }
                }
            } else {
                handled = true; // consume all events in non-clickable spans
            }
        } else {
            if (nAction == MotionEvent.ACTION_MOVE) {
                // Lets a drag that began elsewhere pick up a TouchableSpan once the finger moves
                // onto it.
                if (activeSpan == null) {
                    layout = widget.getLayout();
                    line = layout.getLineForVertical(y);
                    nOffset = layout.getOffsetForHorizontal(line, x);
                    link = buffer.getSpans(nOffset, nOffset, TouchableSpan.class);
                    if (link != null && link.length != 0) {
                        if (link[0] != null && link[0].containsPoint(x, y)) {
                            activeSpan = link[0];
                            activeSpan.onPress(widget);
                        } else {
                            link[0].onRelease(widget);
                        }
                        handled = true;
                    }
                }
                // Leaving the pressed span's bounds releases it at once, so a later lift elsewhere
                // does not count as a press.
                if (activeSpan != null && !activeSpan.containsPoint(x, y)) {
                    activeSpan.onRelease(widget);
                    activeSpan = null;
                    handled = true;
                }
                // The highlight search repeats only while nothing is highlighted, so a drag keeps
                // the first span it highlighted.
                if (clickedSpan == null) {
                    layout = widget.getLayout();
                    line = layout.getLineForVertical(y);
                    int nStartOffset = layout.getOffsetForHorizontal(line, x);
                    int nEndOffset = layout.getOffsetForHorizontal(line, x + lookAheadPx);
                    if (nStartOffset == nEndOffset) {
                        // touch is outside the text, consume it
                        handled = true;
                    } else {
                        ClickableSpan[] clickableSpans = buffer.getSpans(nStartOffset, nStartOffset,
                                ClickableSpan.class);
                        if (clickableSpans != null && clickableSpans.length != 0) {
                            // we found a clickable sub-span
                            ClickableSpan nextClickedSpan = clickableSpans[0];
                            if (nextClickedSpan != null && hasValidRange(buffer, nextClickedSpan)) {
                                clickedSpan = nextClickedSpan;
                                Selection.removeSelection(buffer);
                                BackgroundColorSpan span = new BackgroundColorSpan(widget.getContext()
                                        .getResources().getColor(R.color.timeline_clickable_text_highlighted_background));
                                buffer.setSpan(span, buffer.getSpanStart(clickedSpan),
                                        buffer.getSpanEnd(clickedSpan), 33);
                            }
                        }
                    }
                }
            } else {
                if (nAction == MotionEvent.ACTION_UP) {
                    if (activeSpan != null) {
                        activeSpan.containsPoint(x, y);
                        activeSpan.onRelease(widget);
                        activeSpan = null;
                        handled = true;
                    }
                    // The highlight is removed before LinkMovementMethod handles this up, which is
                    // where a ClickableSpan's onClick runs.
                    highlightSpan(buffer, clickedSpan);
                    clickedSpan = null;
                } else {
                    if (nAction == MotionEvent.ACTION_CANCEL) {
                        if (activeSpan != null) {
                            activeSpan.onRelease(widget);
                            activeSpan = null;
                            handled = true;
                        }
                        highlightSpan(buffer, clickedSpan);
                        clickedSpan = null;
                    }
                }
            }
        }
        // superResult keeps its initial true here, so a handled event always reports itself
        // consumed.
        if (handled) {
            Selection.removeSelection(buffer);
        } else {
            superResult = super.onTouchEvent(widget, buffer, event);
        }
        return superResult;
    }

    public static MovementMethod getInstance() {
        // Created on the first call and returned on every later one.
        if (instance == null) {
            instance = new SpanTouchMovementMethod();
        }

        return instance;
    }
}
