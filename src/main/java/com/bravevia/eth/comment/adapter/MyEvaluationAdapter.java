/*
 * Shows a user's evaluations in a RecyclerView and passes taps back to the caller.
 * onCreateDefaultViewHolder inflates a row, whose ViewHolder binds its views. onBindViewHolder
 * then fills those views from an EvaluationItem, loads the cover image, and attaches click
 * handlers that hand the item to the EvaluationListener given at construction. Whether the delete
 * action is visible depends on the showDelete flag and on the logged-in account.
 */
package com.bravevia.eth.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.collect.EvaluationItem;
import com.bravevia.eth.util.AccountMasker;
import com.bravevia.eth.widget.IdentityView;

import org.joda.time.DateTime;

public final class MyEvaluationAdapter extends BaseRecyclerAdapter {
  /**
   * May be null, in which case taps on a row or on delete are ignored.
   */
  EvaluationListener listener;
  /**
   * When true, every row shows delete, whoever wrote the item.
   */
  private Boolean showDelete;

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj, int pos) {
    EvaluationItem item = (EvaluationItem) obj;
    MyEvaluationAdapter.ViewHolder v = (MyEvaluationAdapter.ViewHolder) holder;
    v.textViewUsername.setText(item.title);
    v.tvContent.setText(item.content);
    // The time goes through Joda to a Calendar in the default locale (the null argument) before it
    // is formatted.
    DateTime dateTime = new DateTime(item.createTime);
    v.textViewTime.setText(AccountMasker.formatTime(dateTime.toCalendar(null)));
    v.tvChildCount.setText(String.valueOf(item.childEvaluationCount));

    // Without a context the cover load is skipped, so the avatar keeps the image from the view's
    // previous use.
    if (context != null) {
      Glide.with(context).load(item.cover).into(
          v.imageViewAvatar);
    }

    // Handlers are set again on every bind so that they capture the current item, and a reused row
    // never reports the item it showed before. The debouncing base class drops taps that come in
    // quick succession.
    v.itemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        if (listener != null) {
          listener.onItemClick(item);
        }
      }
    });
    v.ivReplyComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // replying is not handled here
        if (listener != null) {
        }
      }
    });

    v.tvPraiseCount.setText(String.valueOf(item.praiseCount));

    // the delete action shows when forced, or for the logged-in author of the evaluation
    if(showDelete){
      v.tvDelete.setVisibility(View.VISIBLE);
    }else {
      if(AccountManager.isLogin()){
        if(item.userId.equals(AccountManager.getUserId())) {
          v.tvDelete.setVisibility(View.VISIBLE);
        } else {
          v.tvDelete.setVisibility(View.INVISIBLE);
        }
      } else {
        v.tvDelete.setVisibility(View.INVISIBLE);
      }
    }

    // The handler is attached even when the button is invisible. Invisible views receive no
    // touches, so only a shown button can trigger onDelete.
    v.tvDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        if (listener != null) {
          listener.onDelete(item);
        }
      }
    });
  }

  public MyEvaluationAdapter(Context context, Boolean showDelete,
      EvaluationListener listener) {
    super(context, 2);
    this.showDelete = showDelete;
    this.listener = listener;
  }

  @Override public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    // Passing the parent with attachToRoot false applies the parent's layout params while leaving
    // the attaching to the RecyclerView.
    View root = LayoutInflater.from(context)
        .inflate(R.layout.item_my_evaluation, parent, false);
    return new MyEvaluationAdapter.ViewHolder(root);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view_avatar) ImageView imageViewAvatar;
    @BindView(R.id.text_view_username) TextView textViewUsername;
    @BindView(R.id.identityView) IdentityView identityView;
    @BindView(R.id.text_view_time) TextView textViewTime;
    @BindView(R.id.iv_reply_comment) ImageView ivReplyComment;
    @BindView(R.id.tv_child_count) TextView tvChildCount;
    @BindView(R.id.tv_praise_count) TextView tvPraiseCount;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.tv_delete) TextView tvDelete;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields here, so they are set before onBindViewHolder reads them.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * onDelete receives the item behind the tapped delete button, and onItemClick the item behind
   * the tapped row.
   */
  public interface EvaluationListener {
    void onDelete(EvaluationItem comment);

    void onItemClick(EvaluationItem item);
  }
}
