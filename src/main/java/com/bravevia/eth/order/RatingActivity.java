/*
 * Screen for rating an order. It reads the order item passed in the launching intent, sets up the
 * title bar, and offers three option views that behave as a single-choice group. Each option's
 * click resets the icon and text color of all three options, highlights itself, and stores its
 * level in ratingLevel as a string from "1" to "3". Clicks on the picture, title and input views
 * come in through onViewClicked, where only the input field gets a behavior.
 */
package com.bravevia.eth.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.model.CartItem;

public class RatingActivity extends BaseActivity {

  @BindView(R.id.iv_pic)
  ImageView ivPic;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_stock)
  TextView tvStock;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.layout_rating)
  View layoutRating;
  @BindView(R.id.radio_1)
  ViewGroup radio1;
  @BindView(R.id.radio_2)
  ViewGroup radio2;
  @BindView(R.id.radio_3)
  ViewGroup radio3;
  @BindView(R.id.edit_input)
  EditText editInput;
  @BindView(R.id.title_layout)
  CommonTitleBar titleLayout;
  Context context;
  /**
   * Holds "1" until an option is tapped; the options' initial look comes from the layout, not from
   * this field.
   */
  private String ratingLevel = "1";
  /**
   * Read from the "order" extra in initView; it stays null if the launching intent carried no such
   * extra.
   */
  CartItem orderInfo;

  @Override
  public final int getLayoutId() {
    return R.layout.activity_rating;
  }

  @Override
  public final void initView() {
    super.initView();
    context = this;
    titleLayout.setBackgroundResource(R.drawable.shape_gradient);
    titleLayout.getCenterTextView().setText("点评");
    titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The title bar's left view acts the same as the system back key.
        onBackPressed();
      }
    });
    orderInfo = (CartItem) getIntent().getSerializableExtra("order");
    // Each option clears all three, then marks itself as selected.
    radio1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        resetCheckState(radio1);
        resetCheckState(radio2);
        resetCheckState(radio3);
        // All three options use the same child ids, check_text_1 and check_img_1, so each lookup
        // is scoped to the option view to reach that option's own children.
        TextView tv = radio1.findViewById(R.id.check_text_1);
        ImageView iv = radio1.findViewById(R.id.check_img_1);
        iv.setImageResource(R.drawable.icon_dj_check_on);
        tv.setTextColor(getResources().getColor(R.color.app_red));
        // Only the last tapped option's level is kept; tapping option two, then option three,
        // leaves "3".
        ratingLevel = "1";
      }
    });

    radio2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        resetCheckState(radio1);
        resetCheckState(radio2);
        resetCheckState(radio3);
        TextView tv = radio2.findViewById(R.id.check_text_1);
        ImageView iv = radio2.findViewById(R.id.check_img_1);
        iv.setImageResource(R.drawable.icon_dj_check_on);
        tv.setTextColor(getResources().getColor(R.color.app_red));
        ratingLevel = "2";
      }
    });

    radio3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        resetCheckState(radio1);
        resetCheckState(radio2);
        resetCheckState(radio3);
        TextView tv = radio3.findViewById(R.id.check_text_1);
        ImageView iv = radio3.findViewById(R.id.check_img_1);
        iv.setImageResource(R.drawable.icon_dj_check_on);
        tv.setTextColor(getResources().getColor(R.color.app_red));
        ratingLevel = "3";
      }
    });
  }

  /**
   * Clicks on the image and the title are received but ignored; only the input field reacts.
   */
  @OnClick({R.id.iv_pic, R.id.tv_title, R.id.edit_input})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_pic:
        break;
      case R.id.tv_title:
        break;
      case R.id.edit_input:
        // Shows the cursor once the user taps into the input.
        editInput.setCursorVisible(true);
        break;
    }
  }

  /**
   * Puts one option back to the unchecked icon and grey text. It assumes the view contains both
   * child ids; an option without them makes a lookup return null and the next call throw.
   */
  private static void resetCheckState(View view) {
    TextView tv = view.findViewById(R.id.check_text_1);
    ImageView iv = view.findViewById(R.id.check_img_1);
    iv.setImageResource(R.drawable.icon_dj_check);
    tv.setTextColor(Color.parseColor("#9B9B9B"));
  }
}
