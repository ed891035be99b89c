/*
 * Builds a cart's bottom bar as two alternative panels inflated into the given parent: a normal
 * panel with a price, a select icon and a settle button, and an edit panel with select,
 * select-all, delete and collect controls. Each control's click is forwarded to the
 * CartActionListener. setEdit shows one panel and hides the other, and setSelected keeps both
 * select icons in the same state.
 */
package com.bravevia.eth.shopcart.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.shopcart.callback.CartActionListener;

/**
 * The BottomView itself is never added to a layout; it only owns the two inflated panels and the
 * listeners wired into them.
 */
public class BottomView extends View {

    private ImageView normalSelectView;
    /**
     * Public so the owner can write the total directly into the normal panel.
     */
    public TextView priceView;
    private View editView;
    private View normalView;
    private ImageView editSelectView;
    private TextView deleteView;
    private TextView collectView;
    private TextView selectAllView;
    private CartActionListener callback;
    public TextView settleView;

    /**
     * Constructor. parent must be a ViewGroup, or the cast on the next lines throws
     * ClassCastException.
     */
    public BottomView(View parent, Context context, CartActionListener callback) {
        super(context);
        this.context = context;
        ViewGroup viewGroup = (ViewGroup) parent;
        this.callback = callback;
        // Inflating with the parent but attachToRoot false gives each panel the parent's
        // LayoutParams without attaching it; the addView calls at the end attach both.
        normalView = LayoutInflater.from(context).inflate(R.layout.activity_shop_cart_bottom_normal, viewGroup, false);
        editView = LayoutInflater.from(context).inflate(R.layout.activity_shop_cart_bottom_edit, viewGroup, false);

        priceView = normalView.findViewById(R.id.tv_price);
        normalSelectView = normalView.findViewById(R.id.iv_choose);

        editSelectView = editView.findViewById(R.id.iv_choose);
        deleteView = editView.findViewById(R.id.tv_delete);
        collectView = editView.findViewById(R.id.tv_collect);
        selectAllView = editView.findViewById(R.id.tv_select_all);
        settleView = normalView.findViewById(R.id.tv_settle_accounts);

        // Each listener is a DebouncingOnClickListener, so a fast double tap reaches the callback
        // once.
        settleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callback.onSettle();
            }
        });
        normalSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callback.onEdit();
            }
        });
        // The normal select icon, the edit select icon and the select-all text all report as
        // onEdit.
        editSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callback.onEdit();
            }
        });
        selectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callback.onEdit();
            }
        });
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callback.onDelete();
            }
        });
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callback.onCollect();
            }
        });
        // Normal is added before edit, so edit sits above it. Until setEdit is called, whether one
        // or both panels show depends on the layouts' own visibility.
        viewGroup.addView(normalView);
        viewGroup.addView(editView);
    }

    /**
     * Overrides View.setSelected only to mirror the state on both select icons, so switching
     * panels never shows a stale checkmark.
     */
    @Override
    public void setSelected(boolean selected) {
        normalSelectView.setSelected(selected);
        editSelectView.setSelected(selected);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no space in the parent.
     */
    public void setEdit(boolean edit) {
        if (edit) {
            editView.setVisibility(View.VISIBLE);
            normalView.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the Context passed to the constructor; it is set before any panel is inflated.
     */
    public Context context;
}
