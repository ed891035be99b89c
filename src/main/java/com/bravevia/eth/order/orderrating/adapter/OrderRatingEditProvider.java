/*
 * Binds one editable rating row per ItemNote in a multitype list. Each row shows a title, a cover
 * image, a three-choice rating (levels 1 to 3) and a text field for the note. onBindViewHolder
 * builds a RatingSelector over the row's rating layout and paints the choice that matches
 * itemNote.level. It then wires rating clicks and text edits back into that same ItemNote, so the
 * note is the shared state the row both reads and writes. A rating click writes the new level and
 * asks the adapter to redraw, and the rebind repaints the radios from the note.
 */
package com.bravevia.eth.order.orderrating.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.order2.ItemNote;
import com.bravevia.eth.widget.BaseViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.ItemViewBinder;

public final class OrderRatingEditProvider extends ItemViewBinder<ItemNote,
    OrderRatingEditProvider.ViewHolder> {

  @Override public final void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull
      final ItemNote itemNote) {
    // A new selector per bind sets new click listeners on the three radios, replacing the ones
    // that captured a previously bound note.
    holder.ratingSelector = new RatingSelector(holder.radioRating);
    RatingSelector selector = holder.ratingSelector;
    int level = itemNote.level;
    // All three radios are reset first because a recycled row may still show the choice from its
    // last note.
    RatingSelector.unselect(selector.highRadio);
    RatingSelector.unselect(selector.midRadio);
    RatingSelector.unselect(selector.lowRadio);
    // Unknown levels fall back to the high rating
    switch (level) {
      case 1:
        RatingSelector.unselect(selector.highRadio);
        selector.select(selector.highRadio);
        selector.selectedLevel = 1;
        break;
      case 2:
        RatingSelector.unselect(selector.midRadio);
        selector.select(selector.midRadio);
        selector.selectedLevel = 2;
        break;
      case 3:
        RatingSelector.unselect(selector.lowRadio);
        selector.select(selector.lowRadio);
        selector.selectedLevel = 3;
        break;
      default:
        RatingSelector.unselect(selector.highRadio);
        selector.select(selector.highRadio);
        selector.selectedLevel = 1;
        // the note sends the rating the row shows
        itemNote.level = 1;
        break;
    }
    holder.title.setText(itemNote.itemTitle);

    // A click only stores the level and refreshes the list through getAdapter(). The radios change on
    // screen when the next bind reads itemNote.level again, not from the click itself.
    holder.ratingSelector.listener = new OnRatingClickListener() {
      @Override public final void onClick(int rateLevel) {
        itemNote.level = rateLevel;
        getAdapter().notifyDataSetChanged();
      }
    };
    Glide.with(holder.itemView.getContext())
        .load(itemNote.itemCover)
        .apply(new RequestOptions()
        .placeholder(R.drawable.ic_default))
        .into(holder.pic);
    // Disposing before setText matters: otherwise the old subscription would copy this note's
    // content into the note the row showed before recycling.
    if (holder.textDisposable != null) {
      holder.textDisposable.dispose();
    }
    holder.editInput.setText(itemNote.content);
    // textChanges emits the field's current text on subscribe, so content is written back at once.
    // A null content therefore becomes an empty string as soon as the row binds.
    holder.textDisposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(holder.editInput).subscribe(new Consumer<CharSequence>() {
      @Override public final void accept(CharSequence charSequence) throws Exception {
        itemNote.content = charSequence.toString();
      }
    });
  }

  @Override @NonNull public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull
      ViewGroup viewGroup) {
    // The row is inflated with attachToRoot false because the list attaches it itself.
    return new ViewHolder(layoutInflater.inflate(R.layout.layout_rating_item, viewGroup, false));
  }

  /**
   * The four view fields are filled by ButterKnife in the constructor. ratingSelector and
   * textDisposable are per-bind state that each onBindViewHolder replaces.
   */
  class ViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_pic) ImageView pic;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.layout_rating) View radioRating;
    @BindView(R.id.tv_title) TextView title;
    RatingSelector ratingSelector;
    Disposable textDisposable;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Wraps the three radio groups, labels them high, mid and low, and turns clicks into levels 1, 2
   * and 3. It never repaints itself on click; painting happens only through select and unselect,
   * called from the bind.
   */
  static final class RatingSelector {

    ViewGroup highRadio, midRadio, lowRadio;

    /**
     * May be null. A click before it is set only updates selectedLevel.
     */
    OnRatingClickListener listener;
    int selectedLevel;

    public RatingSelector(View root) {
      highRadio = (ViewGroup) root.findViewById(R.id.radio_1);
      midRadio = (ViewGroup) root.findViewById(R.id.radio_2);
      lowRadio = (ViewGroup) root.findViewById(R.id.radio_3);

      // Every radio uses the same child id check_text_1, so each lookup is scoped to its own group
      // to get its own label.
      TextView highText = (TextView) highRadio.findViewById(R.id.check_text_1);
      TextView midText = (TextView) midRadio.findViewById(R.id.check_text_1);
      TextView lowText = (TextView) lowRadio.findViewById(R.id.check_text_1);
      highText.setText(R.string.high_rate);
      midText.setText(R.string.mid_rate);
      lowText.setText(R.string.low_rate);
      // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
      // fire the callback twice.
      highRadio.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          selectedLevel = 1;
          if (listener != null) {
            listener.onClick(selectedLevel);
          }
        }
      });
      midRadio.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          selectedLevel = 2;
          if (listener != null) {
            listener.onClick(selectedLevel);
          }
        }
      });
      lowRadio.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          selectedLevel = 3;
          if (listener != null) {
            listener.onClick(selectedLevel);
          }
        }
      });
    }

    /**
     * Static because it needs only the given radio: it shows the normal image and grey text.
     */
    static void unselect(View v) {
      TextView tvText = (TextView) v.findViewById(R.id.check_text_1);
      ImageView tvImg = (ImageView) v.findViewById(R.id.check_img_1);
      tvImg.setImageResource(R.drawable.btn_choose_normal);
      tvText.setTextColor(Color.parseColor("#9B9B9B"));
    }

    /**
     * Not static because it reads the red colour through highRadio's resources, so it needs a
     * selector whose radios are found.
     */
    final void select(View v) {
      TextView tvText = (TextView) v.findViewById(R.id.check_text_1);
      ImageView tvImg = (ImageView) v.findViewById(R.id.check_img_1);
      tvImg.setImageResource(R.drawable.btn_choose_selected);
      tvText.setTextColor(highRadio.getResources().getColor(R.color.app_red));
    }
  }

  /**
   * Callback from RatingSelector to the bind. The level passed is 1 for high, 2 for mid and 3 for
   * low.
   */
  interface OnRatingClickListener {
    void onClick(int level);
  }
}
