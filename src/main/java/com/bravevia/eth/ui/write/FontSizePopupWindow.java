/*
 * Shows a small transparent popup with three heading-size icons and reports font sizes to the
 * listener passed in. The constructor inflates the layout and wires each icon to onClick. onClick
 * toggles that icon's selected state, tints it and passes the matching size to FontSizeListener.
 * Each icon keeps its own state, so several can be selected at once.
 */
package com.bravevia.eth.ui.write;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bravevia.eth.R;

final class FontSizePopupWindow extends PopupWindow implements View.OnClickListener {


    /**
     * 当前选中大小回调
     */
    private FontSizeListener listener;

    /**
     * 各级标题按钮
     */
    ImageView h1Icon, h2Icon, h3Icon;

    /**
     * The layout is inflated with no parent and the window wraps its content. Not taking focus
     * leaves input with the window underneath, while touches outside can still dismiss the popup.
     */
    @SuppressLint("InflateParams")
    FontSizePopupWindow(Context context, FontSizeListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_h, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popup_anim_style_alpha);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(false);
        this.listener = listener;

        View contentView = getContentView();
        h1Icon = (ImageView) contentView.findViewById(R.id.iv_h1);
        h2Icon = (ImageView) contentView.findViewById(R.id.iv_h2);
        h3Icon = (ImageView) contentView.findViewById(R.id.iv_h3);
        h1Icon.setOnClickListener(this);
        h2Icon.setOnClickListener(this);
        h3Icon.setOnClickListener(this);
    }

    /**
     * Sends 28, 24 or 20 when h1, h2 or h3 becomes selected, and 18 when it is turned off; the
     * icon is tinted green or white to match. Example: a first tap on h2 sends 24 and turns it
     * green, and a second tap sends 18 and turns it white.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_h1: {
                h1Icon.setSelected(!h1Icon.isSelected());
                listener.onSizeSelected(h1Icon.isSelected() ? 28 : 18);
                DrawableCompat.setTint(h1Icon.getDrawable(), h1Icon.isSelected() ? 0xFF24CF5F : Color.WHITE);
                break;
            }
            case R.id.iv_h2: {
                h2Icon.setSelected(!h2Icon.isSelected());
                listener.onSizeSelected(h2Icon.isSelected() ? 24 : 18);
                DrawableCompat.setTint(h2Icon.getDrawable(), h2Icon.isSelected() ? 0xFF24CF5F : Color.WHITE);
                break;
            }
            case R.id.iv_h3: {
                h3Icon.setSelected(!h3Icon.isSelected());
                listener.onSizeSelected(h3Icon.isSelected() ? 20 : 18);
                DrawableCompat.setTint(h3Icon.getDrawable(), h3Icon.isSelected() ? 0xFF24CF5F : Color.WHITE);
                break;
            }
        }
    }

    /**
     * Receives the size chosen in onClick; 18 means the tapped heading was turned off.
     */
    interface FontSizeListener {
        void onSizeSelected(int i);
    }
}
