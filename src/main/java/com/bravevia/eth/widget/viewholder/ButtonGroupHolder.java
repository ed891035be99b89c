/*
 * Wires three buttons and two text views, each found by id under a root view, to one ButtonBinding
 * apiece. A caller sets a binding's text and click listener, optionally picks a style, then calls
 * apply() to push that state onto the view. Nothing reaches the view until apply() runs. reset()
 * clears every binding at once, which hides all five views.
 */
package com.bravevia.eth.widget.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bravevia.eth.R;

/**
 * 用于统一绑定一组按钮的文字、样式和点击事件
 */

public final class ButtonGroupHolder {
  private View rootView;

  public Button firstButton;
  public Button secondButton;
  public Button thirdButton;

  public TextView fourthLabel;
  public TextView labelView;

  public ButtonBinding firstAction;
  public ButtonBinding secondAction;
  public ButtonBinding thirdAction;
  public ButtonBinding fourthAction;
  public ButtonBinding labelAction;

  public ButtonGroupHolder(View view) {
    this.rootView = view;

    firstButton = (Button) this.rootView.findViewById(R.id.btn1);
    secondButton = (Button) this.rootView.findViewById(R.id.btn2);
    thirdButton = (Button) this.rootView.findViewById(R.id.btn3);

    fourthLabel = (TextView) this.rootView.findViewById(R.id.btn4);
    labelView = (TextView) this.rootView.findViewById(R.id.tv_label);

    firstAction = new ButtonBinding(firstButton);
    secondAction = new ButtonBinding(secondButton);
    thirdAction = new ButtonBinding(thirdButton);
    fourthAction = new ButtonBinding(fourthLabel);
    labelAction = new ButtonBinding(labelView);
  }

  /**
   * Clearing text makes each apply() take its empty-text branch, so all five views become GONE.
   * Styles, background and html flags stay as they were and return on the next non-empty apply().
   */
  public final void reset() {
    firstAction.text = null;
    firstAction.clickListener = null;
    firstAction.apply();

    secondAction.text = null;
    secondAction.clickListener = null;
    secondAction.apply();

    thirdAction.text = null;
    thirdAction.clickListener = null;
    thirdAction.apply();

    fourthAction.text = null;
    fourthAction.clickListener = null;
    fourthAction.apply();

    labelAction.text = null;
    labelAction.clickListener = null;
    labelAction.apply();
  }

  /**
   * Holds pending display state for one TextView. Setters and style methods only change fields;
   * apply() is the single place the view is touched.
   */
  public static final class ButtonBinding {
    public String text;
    public View.OnClickListener clickListener;
    /**
     * -1 means no background resource, and apply() then removes any background the view already
     * has.
     */
    int backgroundRes = -1;
    int textColor = Color.parseColor("#FF222222");
    public TextView view;
    boolean html;

    public ButtonBinding(TextView view) {
      this.view = view;
    }

    /**
     * Text is parsed as HTML on apply and the background becomes a transparent color resource. The
     * text color is left unchanged.
     */
    public final ButtonBinding useHtmlTransparent() {
      html = true;
      backgroundRes = R.color.transparent;
      return this;
    }

    public final ButtonBinding styleGreen() {
      textColor = Color.parseColor("#1EB050");
      backgroundRes = R.drawable.btn_stroke_corner_green;
      return this;
    }

    public final ButtonBinding styleGray() {
      textColor = Color.parseColor("#FF222222");
      backgroundRes = R.drawable.stroke_gray_btn_s;
      return this;
    }

    /**
     * Null or empty text hides the view and skips every other setter, so a hidden view keeps its
     * previous text, colors and click listener. Otherwise text, visibility, background, color and
     * listener are all written, in that order.
     */
    public final void apply() {
      if (Strings.isNullOrEmpty(text)) {
        view.setVisibility(View.GONE);
      } else {
        if (html) {
          view.setText(Html.fromHtml(text));
        } else {
          view.setText(text);
        }
        view.setVisibility(View.VISIBLE);
        if (backgroundRes != -1) {
          view.setBackgroundResource(backgroundRes);
        } else {
          // Clearing the background keeps a recycled view from showing a background left by an
          // earlier binding.
          view.setBackground(null);
        }

        view.setTextColor(textColor);
        view.setOnClickListener(clickListener);
      }
    }


  }
}
