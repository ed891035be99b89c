/*
 * Abstract base that adds no members to the MultiType item view binder it extends.
 */
package com.bravevia.eth.widget.viewholder;

import android.support.v7.widget.RecyclerView;

public abstract class BaseItemBinder<T, VH extends RecyclerView.ViewHolder> extends me.drakeet.multitype.ItemViewBinder<T, VH> {
}
