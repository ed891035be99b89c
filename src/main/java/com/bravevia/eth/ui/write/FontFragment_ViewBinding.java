/*
 * Wires a FontFragment to its layout. The constructor finds two RecyclerViews and six ImageButtons
 * in the source view, stores them in the fragment's fields, and routes a click on any of the
 * buttons to the fragment's single onClick. unbind may succeed once: it clears those fields,
 * removes every click listener and drops this object's own view references. unbind reads the views
 * that the constructor saved, so the constructor must have finished first.
 */
package com.bravevia.eth.ui.write;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class FontFragment_ViewBinding implements Unbinder {
  private FontFragment target;

  /**
   * Each button view is kept here as well as in the fragment, so unbind can still remove its
   * listener after it has set the fragment's button fields to null.
   */
  private View viewBtnBold;

  private View viewBtnItalic;

  private View viewBtnMidLine;

  private View viewBtnAlignLeft;

  private View viewBtnAlignCenter;

  private View viewBtnAlignRight;

  @UiThread
  public FontFragment_ViewBinding(final FontFragment target, View source) {
    this.target = target;

    View view;
    // The view with id recyclerSize is stored in mRecyclerTitle, and recyclerColor goes to
    // mRecyclerColor.
    target.mRecyclerTitle = Utils.findRequiredViewAsType(source, R.id.recyclerSize, "field 'mRecyclerTitle'", RecyclerView.class);
    target.mRecyclerColor = Utils.findRequiredViewAsType(source, R.id.recyclerColor, "field 'mRecyclerColor'", RecyclerView.class);
    // findRequiredView throws if btn_bold is missing from source, and castView throws if it is not
    // an ImageButton; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_bold, "field 'mBtnBold' and method 'onClick'");
    target.mBtnBold = Utils.castView(view, R.id.btn_bold, "field 'mBtnBold'", ImageButton.class);
    viewBtnBold = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before it
    // calls doClick, so one tap cannot reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // All six buttons share this onClick, which has to tell them apart by the view v; target
        // is the final constructor parameter, so each listener holds the fragment until unbind
        // removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_italic, "field 'mBtnItalic' and method 'onClick'");
    target.mBtnItalic = Utils.castView(view, R.id.btn_italic, "field 'mBtnItalic'", ImageButton.class);
    viewBtnItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mid_line, "field 'mBtnMidLine' and method 'onClick'");
    target.mBtnMidLine = Utils.castView(view, R.id.btn_mid_line, "field 'mBtnMidLine'", ImageButton.class);
    viewBtnMidLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_align_left, "field 'mBtnAlignLeft' and method 'onClick'");
    target.mBtnAlignLeft = Utils.castView(view, R.id.btn_align_left, "field 'mBtnAlignLeft'", ImageButton.class);
    viewBtnAlignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_align_center, "field 'mBtnAlignCenter' and method 'onClick'");
    target.mBtnAlignCenter = Utils.castView(view, R.id.btn_align_center, "field 'mBtnAlignCenter'", ImageButton.class);
    viewBtnAlignCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_align_right, "field 'mBtnAlignRight' and method 'onClick'");
    target.mBtnAlignRight = Utils.castView(view, R.id.btn_align_right, "field 'mBtnAlignRight'", ImageButton.class);
    viewBtnAlignRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontFragment target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is nulled, so the binding already counts as cleared if a
    // later step fails.
    this.target = null;

    target.mRecyclerTitle = null;
    target.mRecyclerColor = null;
    target.mBtnBold = null;
    target.mBtnItalic = null;
    target.mBtnMidLine = null;
    target.mBtnAlignLeft = null;
    target.mBtnAlignCenter = null;
    target.mBtnAlignRight = null;

    // The saved views are used because the fragment's button fields were set to null above;
    // removing each listener also ends its reference to the fragment.
    viewBtnBold.setOnClickListener(null);
    viewBtnBold = null;
    viewBtnItalic.setOnClickListener(null);
    viewBtnItalic = null;
    viewBtnMidLine.setOnClickListener(null);
    viewBtnMidLine = null;
    viewBtnAlignLeft.setOnClickListener(null);
    viewBtnAlignLeft = null;
    viewBtnAlignCenter.setOnClickListener(null);
    viewBtnAlignCenter = null;
    viewBtnAlignRight.setOnClickListener(null);
    viewBtnAlignRight = null;
  }
}
