package com.bravevia.eth.ui.detail.apply;

import android.view.View;

import com.bravevia.eth.base.BaseRecyclerFragment;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.bean.ApplyInfo;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;

/**
 * Lists ApplyInfo entries through ApplyListAdapter and opens a user's home page when an entry is
 * tapped. initView builds the follow-button listener before calling super.initView. createAdapter
 * passes that field to the adapter, so the adapter receives null if it is created before initView.
 */
public class ApplyPresenterImpl extends BaseRecyclerFragment
    implements ApplyContract.Presenter {
  private View.OnClickListener clickListener;

  public static ApplyPresenterImpl newInstance() {
    return new ApplyPresenterImpl();
  }

  @Override
  public final void initView(View view) {
    this.clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The tag is the row position that ApplyListAdapter set when the row was bound.
        int position = (int) view.getTag();
        ApplyInfo data = (ApplyInfo) ApplyPresenterImpl.this.adapter.getItem(position);
        assert data != null;
      }
    };
    super.initView(view);
  }

  @Override
  public final BaseRecyclerAdapter<ApplyInfo> createAdapter() {
    return new ApplyListAdapter(this, this.clickListener);
  }

  /**
   * Opens the home page of the tapped entry's user by its id.
   */
  @Override public final void onModelClick(Object item) {
    ApplyInfo data = (ApplyInfo) item;
    OtherUserHomeActivity.start(context, data.getId());
  }
}
