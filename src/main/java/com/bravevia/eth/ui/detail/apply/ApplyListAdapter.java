/*
 * Shows each ApplyInfo as a list row with name, avatar, identity badge, company, job, gender icon
 * and a follow button. Rows are inflated from item_list_apply and filled in onBindViewHolder.
 * Every row's follow button carries its row position as a tag and shares one listener supplied by
 * the owner, which reads the tag to find the item.
 */
package com.bravevia.eth.ui.detail.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRefreshAdapter;
import com.bravevia.eth.bean.ApplyInfo;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

final class ApplyListAdapter extends BaseRefreshAdapter {
  private View.OnClickListener clickListener;

  /**
   * callback goes to the base adapter; clickListener is later set on every row's follow button.
   */
  ApplyListAdapter(BaseRefreshAdapter.BaseAdapterCallback callback,
      View.OnClickListener clickListener) {
    super(callback, 2);
    this.clickListener = clickListener;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new ApplyViewHolder(inflater.inflate(R.layout.item_list_apply, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object body, int position) {
    ApplyInfo data = (ApplyInfo) body;
    ApplyViewHolder mHolder = (ApplyViewHolder) holder;
    mHolder.authorText.setText(data.getName());
    mHolder.avatarView.setup(data);
    mHolder.identityView.setup(data);
    // Both branches set the text, because a recycled holder would otherwise keep the previous
    // row's company and job.
    if (data.applyUser != null) {
      ApplyInfo.ApplyUser applyUser = data.applyUser;
      mHolder.companyText.setText(applyUser.company);
      mHolder.jobText.setText(applyUser.job);
    } else {
      mHolder.companyText.setText("");
      mHolder.jobText.setText("");
    }
    // A relation of 3 or higher shows the follow label; anything lower, for example 2, shows the
    // already-followed label.
    mHolder.relationButton.setText(data.getRelation() >= 3 ? "关注" : "已关注");
    // The position is stored as an Integer tag, which the shared listener unboxes to look the item
    // up.
    mHolder.relationButton.setTag(position);
    mHolder.relationButton.setOnClickListener(clickListener);
    // Gender 1 picks the male icon and any other value the female one; the next line hides the
    // image for 0, so only non-zero values other than 1 show the female icon.
    mHolder.genderImage.setImageResource(data.getGender() == 1 ? R.mipmap.ic_male : R.mipmap.ic_female);
    mHolder.genderImage.setVisibility(data.getGender() == 0 ? View.GONE : View.VISIBLE);
  }

  /**
   * Caches the row's child views so binding does not search the view tree again.
   */
  static final class ApplyViewHolder extends RecyclerView.ViewHolder {
    PortraitView avatarView;
    TextView authorText;
    TextView companyText;
    TextView jobText;
    IdentityView identityView;
    Button relationButton;
    ImageView genderImage;

    ApplyViewHolder(View view) {
      super(view);
      authorText = (TextView) view.findViewById(R.id.tv_author);
      companyText = (TextView) view.findViewById(R.id.tv_company);
      jobText = (TextView) view.findViewById(R.id.tv_job);
      avatarView = (PortraitView) view.findViewById(R.id.civ_author);
      identityView = (IdentityView) view.findViewById(R.id.identityView);
      relationButton = (Button) view.findViewById(R.id.btn_relation);
      genderImage = (ImageView) view.findViewById(R.id.iv_gender);
    }
  }
}
