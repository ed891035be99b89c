/*
 * Supplies a fixed three-entry menu to a RecyclerView. The constructor fills the base adapter's
 * list with title-and-icon entries, and onCreateDefaultViewHolder inflates a row whose text and
 * image views are looked up once. onBindViewHolder then copies an entry's title and icon into
 * them.
 */
package com.bravevia.eth.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;

public final class ShareMenuAdapter extends BaseRecyclerAdapter {
  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object obj, int pos) {
    MenuItem i = (MenuItem) obj;
    // A failure while binding, such as a holder of another type, is logged instead of thrown, and
    // the row keeps whatever it already showed.
    try {
      MenuViewHolder vh = (MenuViewHolder) holder;
      vh.textView.setText(i.title);
      vh.iconView.setImageResource(i.iconRes);
    } catch (Exception e) {
      Logger.e(e, "");
    }
  }

  public ShareMenuAdapter(Context context) {
    super(context, 0);
    // The order of these addItem calls sets the menu order that positions follow.
    addItem(new MenuItem("复制", R.mipmap.ic_copy));
    addItem(new MenuItem("评论", R.mipmap.ic_comment_40_pressed));
    addItem(new MenuItem("分享", R.mipmap.ic_share_black_pressed));
  }

  @Override public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new MenuViewHolder(inflater.inflate(R.layout.item_list_comment_item, parent, false));
  }

  /**
   * Plain holder of a menu entry's title text and icon resource id.
   */
  static final class MenuItem {

    String title;
    int iconRes;

    MenuItem(String title, int iconRes) {
      this.title = title;
      this.iconRes = iconRes;
    }
  }

  static final class MenuViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;
    private ImageView iconView;

    MenuViewHolder(View itemView) {
      super(itemView);
      // The views are found once per holder, so binding never searches the view tree again.
      textView = (TextView) itemView.findViewById(R.id.tv_comment);
      iconView = (ImageView) itemView.findViewById(R.id.iv_comment);
    }
  }
}
