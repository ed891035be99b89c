// Stand-in for wuhenzhizao titlebar's CommonTitleBar (not served by any registry): only the members the app calls.
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar built in code (it has no resources of its own): a left slot holding a back arrow,
 * a centre title with a sub title, a right text, a centre search box, and left, centre and right
 * custom-view slots.
 * <p>
 * The real library picks its parts from XML attributes. Here a layout picks them with
 * {@code android:tag}: a child of the bar tagged {@code leftCustomView}, {@code centerCustomView}
 * or {@code rightCustomView} moves into that slot, and a bar tagged {@code searchView} shows the
 * search box in the centre instead of the title.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * This stub never reports ACTION_LEFT_TEXT, ACTION_RIGHT_BUTTON or ACTION_SEARCH_DELETE,
     * because it builds no left text, right button or delete icon. The library fires these actions
     * from those parts.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_SEARCH = 5;
    public static final int ACTION_SEARCH_SUBMIT = 6;
    public static final int ACTION_SEARCH_VOICE = 7;
    public static final int ACTION_SEARCH_DELETE = 8;
    public static final int ACTION_CENTER_TEXT = 9;

    private final List<View> ownViews = new ArrayList<>();
    private FrameLayout leftCustomView;
    private TextView leftBackView;
    private LinearLayout centerLayout;
    private TextView centerTextView;
    private TextView centerSubTextView;
    private LinearLayout centerSearchView;
    private EditText centerSearchEditText;
    private ImageView centerSearchRightImageView;
    private FrameLayout centerCustomView;
    private TextView rightTextView;
    private FrameLayout rightCustomView;
    private OnTitleBarListener listener;
    private boolean lightStatusBar;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library, attrs only reaches the superclass, so the bar's own layout
        // attributes, such as title text or bar colour, have no effect here.
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight(dp(44));

        leftCustomView = new FrameLayout(context);
        leftCustomView.setId(View.generateViewId());
        leftCustomView.setMinimumWidth(dp(44));
        leftCustomView.setOnClickListener(this);
        leftBackView = text(20, Color.parseColor("#333333"));
        leftBackView.setText("\u2039");
        leftCustomView.addView(leftBackView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        own(leftCustomView, lp);

        rightTextView = text(16, Color.parseColor("#333333"));
        rightTextView.setId(View.generateViewId());
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setOnClickListener(this);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        own(rightTextView, lp);

        rightCustomView = new FrameLayout(context);
        rightCustomView.setVisibility(GONE);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        own(rightCustomView, lp);

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        centerTextView = text(18, Color.parseColor("#333333"));
        centerTextView.setSingleLine();
        centerTextView.setOnClickListener(this);
        centerLayout.addView(centerTextView);
        centerSubTextView = text(11, Color.parseColor("#666666"));
        centerSubTextView.setSingleLine();
        centerLayout.addView(centerSubTextView);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        own(centerLayout, lp);

        centerSearchView = new LinearLayout(context);
        centerSearchView.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#F0F0F0"));
        box.setCornerRadius(dp(15));
        centerSearchView.setBackground(box);
        centerSearchView.setPadding(dp(10), 0, dp(6), 0);
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setBackground(null);
        centerSearchEditText.setSingleLine();
        centerSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        centerSearchEditText.setTextColor(Color.parseColor("#333333"));
        centerSearchEditText.setFocusable(false);
        centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        centerSearchEditText.setOnClickListener(this);
        centerSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH || listener == null) {
                    return false;
                }
                listener.onClicked(v, ACTION_SEARCH_SUBMIT, centerSearchEditText.getText().toString());
                return true;
            }
        });
        centerSearchView.addView(centerSearchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        centerSearchRightImageView = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.GRAY);
        dot.setSize(dp(16), dp(16));
        centerSearchRightImageView.setImageDrawable(dot);
        centerSearchRightImageView.setOnClickListener(this);
        centerSearchView.addView(centerSearchRightImageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        centerSearchView.setVisibility(GONE);
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(30));
        lp.addRule(RIGHT_OF, leftCustomView.getId());
        lp.addRule(LEFT_OF, rightTextView.getId());
        lp.addRule(CENTER_VERTICAL);
        own(centerSearchView, lp);

        centerCustomView = new FrameLayout(context);
        centerCustomView.setVisibility(GONE);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        own(centerCustomView, lp);

        if ("searchView".equals(getTag())) {
            centerLayout.setVisibility(GONE);
            centerSearchView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> given = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (!ownViews.contains(getChildAt(i))) {
                given.add(getChildAt(i));
            }
        }
        for (View child : given) {
            Object tag = child.getTag();
            if ("leftCustomView".equals(tag)) {
                leftCustomView.removeView(leftBackView);
                moveInto(leftCustomView, child);
            } else if ("centerCustomView".equals(tag)) {
                centerLayout.setVisibility(GONE);
                centerSearchView.setVisibility(GONE);
                moveInto(centerCustomView, child);
            } else if ("rightCustomView".equals(tag)) {
                rightTextView.setVisibility(GONE);
                moveInto(rightCustomView, child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftCustomView) {
            listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == rightTextView) {
            listener.onClicked(v, ACTION_RIGHT_TEXT, null);
        } else if (v == centerTextView) {
            listener.onClicked(v, ACTION_CENTER_TEXT, null);
        } else if (v == centerSearchEditText) {
            listener.onClicked(v, ACTION_SEARCH, null);
        } else if (v == centerSearchRightImageView) {
            // In the library, once text has been typed, this right icon clears it and reports
            // ACTION_SEARCH_DELETE. Here a click always reports ACTION_SEARCH_VOICE, whatever the
            // box holds.
            listener.onClicked(v, ACTION_SEARCH_VOICE, null);
        }
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getCenterSubTextView() {
        return centerSubTextView;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    public ImageView getCenterSearchRightImageView() {
        return centerSearchRightImageView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /** Colours the window's status bar, where the bar sits in an activity. */
    public void setStatusBarColor(int color) {
        if (getContext() instanceof Activity && Build.VERSION.SDK_INT >= 21) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }

    /** Switches the status bar icons between light and dark. */
    public void toggleStatusBarMode() {
        if (!(getContext() instanceof Activity) || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = ((Activity) getContext()).getWindow().getDecorView();
        lightStatusBar = !lightStatusBar;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void own(View view, LayoutParams lp) {
        ownViews.add(view);
        addView(view, lp);
    }

    private void moveInto(FrameLayout slot, View child) {
        ViewGroup.LayoutParams given = child.getLayoutParams();
        removeView(child);
        slot.addView(child, new FrameLayout.LayoutParams(given.width, given.height, Gravity.CENTER));
        slot.setVisibility(VISIBLE);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
