/*
 * Fills RatingActivity's view fields from a source view and routes clicks on the picture, title
 * and input views to the activity's onViewClicked, which switches on the view id. These three
 * views each get both a field and a listener, so the binder keeps its own reference to each for
 * unbind. Unbind nulls the target's fields first, then detaches the three listeners, and throws if
 * called a second time.
 */
package com.bravevia.eth.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class RatingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind so that a repeated call can be detected.
   */
  private RatingActivity target;

  /**
   * Kept so unbind can remove the picture's click listener after the target field is nulled; the
   * same holds for the two fields below.
   */
  private View viewIvPic;

  private View viewTvTitle;

  private View viewEditInput;

  @UiThread
  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    // All three click listeners call the same method and pass the clicked view, so onViewClicked
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // layoutRating is declared as a plain View, so this lookup needs no cast.
    target.layoutRating = Utils.findRequiredView(source, R.id.layout_rating, "field 'layoutRating'");
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radio1'", ViewGroup.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'radio2'", ViewGroup.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio_3, "field 'radio3'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.edit_input, "field 'editInput' and method 'onViewClicked'");
    target.editInput = Utils.castView(view, R.id.edit_input, "field 'editInput'", EditText.class);
    viewEditInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingActivity target = this.target;
    // A second unbind throws here because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.layoutRating = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.editInput = null;
    target.titleLayout = null;

    // Listeners are detached through the binder's references, since the target's fields for these
    // views are already null.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewEditInput.setOnClickListener(null);
    viewEditInput = null;
  }
}
