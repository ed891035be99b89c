/*
 * RecyclerView adapter that shows each express company as a row with a picture and a name, taking
 * UserInfo objects as items. Rows are inflated from activity_choose_express_company_item, and each
 * ViewHolder binds its child views through ButterKnife when it is built. Binding skips null items
 * and logs failures instead of passing them on.
 */
package com.bravevia.eth.order.express;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.UserInfo;

public final class ExpressCompanyAdapter extends BaseRecyclerAdapter {


  public ExpressCompanyAdapter(Context context) {
    super(context, 0);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.activity_choose_express_company_item, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
    // An item that is not a UserInfo throws here, before the try block below can catch it.
    UserInfo data = (UserInfo) item;
    if (data == null) {
      return;
    }
    try {
      ViewHolder holder = (ViewHolder) viewHolder;
      // Without a context the image load is skipped, but the title is still set.
      if (context != null) {
        // The placeholder shows while the picture loads and also when data.picture is empty.
        Glide.with(context)
            .load(data.picture)
            .apply(new RequestOptions().placeholder(R.drawable.ic_default))
            .into(holder.ivImage);
      }
      holder.tvTitle.setText( data.name);
    } catch (Exception e) {
      // Any failure while binding is only logged, so the recycled row keeps whatever it showed
      // before.
      Logger.e(e, "");
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding happens once per holder; recycled holders reuse the same view references.
      ButterKnife.bind(this, itemView);
    }
  }
}
