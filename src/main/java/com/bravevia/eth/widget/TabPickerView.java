/*
 * Builds a vertical list with one check box per tab title and a done button. Done collects the
 * ticks and, if at least one box is ticked, hides the panel and hands the array to the listener.
 * setTabs builds the panel and can be called again to rebuild it.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bravevia.eth.R;

/**
 * A panel listing every tab with a check box; "done" hands the picked tabs to the listener and
 * closes the panel. At least one tab must stay picked.
 */
public class TabPickerView extends LinearLayout {

    public interface OnTabsPickedListener {
        void onTabsPicked(boolean[] shown);
    }

    /**
     * Filled by setTabs and indexed like the titles and shown arrays.
     */
    private CheckBox[] boxes;
    private OnTabsPickedListener listener;

    public TabPickerView(Context context) {
        this(context, null);
    }

    public TabPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTabsPickedListener(OnTabsPickedListener listener) {
        this.listener = listener;
    }

    /**
     * shown must have at least titles.length entries, otherwise ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public void setTabs(String[] titles, boolean[] shown) {
        // Clears earlier boxes and the done button, so a second call does not duplicate them.
        removeAllViews();
        boxes = new CheckBox[titles.length];
        for (int i = 0; i < titles.length; i++) {
            boxes[i] = new CheckBox(getContext());
            boxes[i].setText(titles[i]);
            boxes[i].setChecked(shown[i]);
            addView(boxes[i]);
        }
        Button done = new Button(getContext());
        done.setText(R.string.tab_picker_done);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time from the latest boxes, so it reflects the current ticks; for
                // example, ticks false, true, false give [false, true, false].
                boolean[] picked = new boolean[boxes.length];
                boolean any = false;
                for (int i = 0; i < boxes.length; i++) {
                    picked[i] = boxes[i].isChecked();
                    any |= picked[i];
                }
                // With nothing ticked, the click is ignored and the panel stays open.
                if (!any) {
                    return;
                }
                // The panel is hidden before the listener runs, and it is hidden even when no
                // listener is set.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onTabsPicked(picked);
                }
            }
        });
        addView(done);
    }
}
