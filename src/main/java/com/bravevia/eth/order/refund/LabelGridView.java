/*
 * Shows a text label above a GridView, hiding each part when it has nothing to show. init starts
 * both empty and hidden. The list overload of setAdapter only shows or hides the grid and never
 * assigns an adapter. getImageCount therefore reports whatever adapter the grid already holds, or
 * 0 after clearGrid.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.widget.EthFrameLayout;

import java.util.List;

/**
 * 不带上传或者保存的
 */

public class LabelGridView extends EthFrameLayout {
  protected TextView labelView;
  protected GridView gridView;

  public LabelGridView(Context context) {
    super(context);
  }

  public LabelGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public final void init(AttributeSet attrs) {
    super.init(attrs);
    inflate(getContext(), R.layout.widgets_label_grid_view, this);
    labelView = (TextView) findViewById(R.id.tv_label_grid_label);
    gridView  = (GridView) findViewById(R.id.grid);
    setText("");
    setAdapter("");
  }

  public void setTextColorResource(int color) {
    labelView.setTextColor(getResources().getColor(color));
  }

  /**
   * textRes must not be null because toString is called on it. Empty text hides the label, but the
   * text is still set.
   */
  public void setText(CharSequence textRes) {
    if (TextUtils.isEmpty(textRes.toString())) {
      labelView.setVisibility(GONE);
    } else {
      labelView.setVisibility(VISIBLE);
    }
    labelView.setText(textRes);
  }

  /**
   * A non-empty string leaves the grid untouched; only a null or empty string clears it.
   */
  public void setAdapter(String adapter) {
    if (Strings.isNullOrEmpty(adapter)) {
      clearGrid();
    }
  }

  public void setAdapter(List<Attachment> adapter) {
    if (adapter == null || adapter.size() == 0) {
      clearGrid();
    } else {
      gridView.setVisibility(VISIBLE);
    }
  }

  public int getImageCount() {
    Adapter adapter = gridView.getAdapter();
    if (adapter != null) {
      return adapter.getCount();
    }
    return 0;
  }

  /**
   * Detaching the adapter as well as hiding the grid makes getImageCount return 0 afterwards.
   */
  private void clearGrid() {
    gridView.setVisibility(GONE);
    gridView.setAdapter(null);
  }
}
