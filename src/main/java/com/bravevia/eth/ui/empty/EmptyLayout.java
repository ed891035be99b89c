/*
 * Builds its own spinner and text line in code and shows one of four states through setErrorType,
 * which sets visibility, spinner and message together and records the state for getErrorState. A
 * custom no-data text kept by setNoDataContent replaces the default message in the NODATA state.
 * Taps anywhere on the layout go to the listener from setOnLayoutClickListener.
 */
package com.bravevia.eth.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravevia.eth.R;

/**
 * Covers a list while it loads, when it failed or when it is empty.
 * Types: 1 network error (tap to retry), 2 loading, 3 no data, 4 hidden.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progressBar;
    private final TextView textView;
    private int errorState = NETWORK_LOADING;
    private String noDataContent;
    private View.OnClickListener listener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF666666);
        // Padding values are in pixels, not dp.
        textView.setPadding(0, 20, 0, 20);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        // A new layout therefore starts visible with the spinner and loading text.
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        errorState = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                textView.setText(R.string.empty_layout_error);
                break;
            case NETWORK_LOADING:
                textView.setText(R.string.empty_layout_loading);
                break;
            case NODATA:
                if (noDataContent != null) {
                    textView.setText(noDataContent);
                } else {
                    textView.setText(R.string.empty_layout_no_data);
                }
                break;
            // HIDE_LAYOUT and unknown values leave the previous text; an unknown value such as 5
            // also shows the layout without a spinner.
            default:
                break;
        }
    }

    public int getErrorState() {
        return errorState;
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
        // Outside the NODATA state the text is only stored and shown on the next
        // setErrorType(NODATA).
        if (errorState == NODATA) {
            textView.setText(content);
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are forwarded in every state, so a listener that should only retry after an error
        // must check getErrorState() itself.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
