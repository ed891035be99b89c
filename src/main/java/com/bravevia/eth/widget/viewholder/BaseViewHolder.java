/*
 * Keeps a row's root view in a public field so subclasses can look up child views under it.
 */
package com.bravevia.eth.widget.viewholder;

import android.view.View;

public class BaseViewHolder {
  public View itemView;

  public BaseViewHolder(View view) {
    itemView = view;
  }
}
