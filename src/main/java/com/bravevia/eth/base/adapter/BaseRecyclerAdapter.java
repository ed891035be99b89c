/*
 * Lays rows out as an optional header, the data items, an empty row only while the list is empty
 * and emptyView is set, and, in footer mode, a load-state footer unless the state is HIDE.
 * getItemCount, getItemViewType and getRealPosition share the header offset, negative view types
 * mark the extra rows and 0 marks data. Row creation and binding go to itemBinder when set,
 * otherwise to subclass overrides. setData appends, so a refresh needs clear first.
 */
package com.bravevia.eth.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevia.eth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：数据列表、可选的头部、空视图和加载状态脚部，以及条目点击。
 * 子类在onCreateDefaultViewHolder中创建条目，在onBindViewHolder(holder, item, position)中绑定。
 *
 * @param <T> 条目类型
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 模式：带加载状态脚部 */
    public static final int MODE_FOOTER = 2;

    /** 加载状态：没有更多 */
    public static final int STATE_NO_MORE = 1;
    /** 加载状态：隐藏脚部（首次加载和刷新时） */
    public static final int STATE_HIDE = 5;
    /** 加载状态：没有数据 */
    public static final int STATE_EMPTY = 7;
    /** 加载状态：加载更多 */
    public static final int STATE_LOADING_MORE = 8;

    /**
     * Extra rows use negative types and onViewAttachedToWindow makes every negative type span the
     * full width, so data rows need non-negative types.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_EMPTY = -3;

    public Context context;
    public LayoutInflater inflater;
    /**
     * getItems returns this live list, so edits made through it send no change notice.
     */
    protected final List<T> mItems = new ArrayList<>();
    protected final int mode;
    /**
     * Starts hidden, so no footer row exists until setLoadState chooses a visible state.
     */
    protected int loadState = STATE_HIDE;

    public ItemBinder<T> itemBinder;
    public View headerView;
    public View emptyView;
    public Fragment fragment;
    public BaseRefreshAdapter.BaseAdapterCallback callback;
    private OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    /**
     * @param context 可以为null，此时在创建条目时从父View取得
     * @param mode    {@link #MODE_FOOTER}时在列表末尾显示加载状态
     */
    public BaseRecyclerAdapter(Context context, int mode) {
        this.context = context;
        // A null context leaves the inflater null too; onCreateViewHolder fills both from the
        // parent on first use.
        this.inflater = context == null ? null : LayoutInflater.from(context);
        this.mode = mode;
    }

    // ---------------------------------------------------------------- hooks

    public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Comparing with this avoids endless recursion when a subclass that also implements
        // ItemBinder sets itself; otherwise a subclass must override this or it returns null.
        return itemBinder != null && itemBinder != this ? itemBinder.onCreateDefaultViewHolder(parent, viewType) : null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        if (itemBinder != null && itemBinder != this) {
            itemBinder.onBindViewHolder(holder, item, position);
        }
    }

    public RecyclerView.ViewHolder createEmptyViewHolder() {
        return new BaseViewHolder(emptyView);
    }

    public RecyclerView.ViewHolder createFooterViewHolder() {
        // context is filled in onCreateViewHolder before this runs, so a null context given to the
        // constructor is already replaced here.
        TextView footer = new TextView(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; with density 3 the padding is 36 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        return new BaseViewHolder(footer);
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public int getItemCount() {
        // E.g. a header, no items, an empty view and footer mode in state EMPTY give 1 + 0 + 1 + 1
        // = 3 rows.
        return getHeaderCount() + mItems.size() + (hasEmptyRow() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and positions 1 to 3 map to data 0 to 2 for
        // three items; position 4 is the footer.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int real = getRealPosition(position);
        if (real < mItems.size()) {
            return 0;
        }
        // With no items the first slot after the header is the empty row, and the footer, if any,
        // follows it.
        if (hasEmptyRow() && real == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Filled from the parent once, so a null context at construction still works.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case TYPE_HEADER:
                return new BaseViewHolder(headerView);
            case TYPE_EMPTY:
                return createEmptyViewHolder();
            case TYPE_FOOTER:
                return createFooterViewHolder();
            default:
                return onCreateDefaultViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // Header and empty rows use their views unchanged and have nothing to bind.
        if (type == TYPE_HEADER || type == TYPE_EMPTY) {
            return;
        }
        if (type == TYPE_FOOTER) {
            bindFooter(holder);
            return;
        }
        final int real = getRealPosition(position);
        // 条目自己设了点击（如在ViewHolder构造里）时保留它
        if (onItemClickListener != null && !holder.itemView.hasOnClickListeners()) {
            // The position is read at click time, so it stays right after inserts and removals; a
            // removed row's position fails the bounds check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getRealPosition(holder.getAdapterPosition());
                    if (pos >= 0 && pos < mItems.size() && onItemClickListener != null) {
                        // Both overloads run for each click, the second one with the item itself.
                        onItemClickListener.onItemClick(pos);
                        onItemClickListener.onItemClick(mItems.get(pos), pos);
                    }
                }
            });
        }
        // Unlike the click listener this one is set again on every bind, replacing any listener
        // set in the holder.
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = getRealPosition(holder.getAdapterPosition());
                    if (pos >= 0 && pos < mItems.size() && onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(pos);
                        return true;
                    }
                    // Returning false lets the view's normal long-press handling run for a row no
                    // longer in range.
                    return false;
                }
            });
        }
        // Data rows get the item and its data position, not the adapter position.
        onBindViewHolder(holder, mItems.get(real), real);
    }

    /**
     * 头部、空视图和脚部在瀑布流中占满一行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only staggered grids use these params; in other layouts extra rows keep their own sizes.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() < 0) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        // A footer from an overridden createFooterViewHolder that is not a TextView is left
        // unbound.
        if (!(holder.itemView instanceof TextView)) {
            return;
        }
        TextView footer = (TextView) holder.itemView;
        switch (loadState) {
            case STATE_NO_MORE:
                footer.setText(R.string.footer_state_no_more);
                break;
            case STATE_EMPTY:
                footer.setText(R.string.footer_state_empty);
                break;
            case STATE_LOADING_MORE:
                footer.setText(R.string.footer_state_loading_more);
                break;
            // HIDE falls here too, though a hidden state shows no footer row at all.
            default:
                footer.setText(R.string.footer_state_loading);
                break;
        }
    }

    private int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    private boolean hasEmptyRow() {
        return emptyView != null && mItems.isEmpty();
    }

    private boolean hasFooter() {
        // Tests the footer bit, so a mode of 2 or 3 has a footer and 0 or 1 has none.
        return (mode & MODE_FOOTER) != 0 && loadState != STATE_HIDE;
    }

    // ---------------------------------------------------------------- data

    /**
     * 加载状态：1 没有更多，5 隐藏，7 没有数据，8 加载更多
     *
     * @param isUpdate 是否立即刷新脚部
     */
    public void setLoadState(int state, boolean isUpdate) {
        this.loadState = state;
        // Outside footer mode nothing on screen depends on the state, so no refresh is sent.
        if (isUpdate && (mode & MODE_FOOTER) != 0) {
            notifyDataSetChanged();
        }
    }

    public int getLoadState() {
        return loadState;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void setData(List<T> items) {
        // A null page adds nothing but still notifies, so a load-state change made before it
        // shows.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        // The first item takes the empty row's place.
        boolean replacesEmptyRow = hasEmptyRow();
        // With a header and the empty row at position 1, the first item replaces that row at 1;
        // with three items already there, the new fourth one is inserted at 1 + 4 - 1 = 4.
        mItems.add(item);
        if (replacesEmptyRow) {
            notifyItemChanged(getHeaderCount());
        } else {
            notifyItemInserted(getHeaderCount() + mItems.size() - 1);
        }
    }

    public void removeItem(T item) {
        // indexOf matches by equals and only the first match is removed.
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mItems.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * Takes a data position, not an adapter position; out of range gives null rather than an
     * exception.
     */
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public int getDataSize() {
        return mItems.size();
    }

    /**
     * 适配器位置减去头部后的数据位置
     */
    public int getRealPosition(int position) {
        // With a header, adapter position 3 is data position 2 and the header row gives -1.
        return position - getHeaderCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setCallback(BaseRefreshAdapter.BaseAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * 以数据位置通知条目点击监听
     */
    public void onItemClick(int position) {
        // Calls only the single-argument overload, unlike a row click, which calls both.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    // ---------------------------------------------------------------- nested types

    public interface OnItemClickListener {
        /**
         * Receives the data position, already adjusted for the header.
         */
        void onItemClick(int position);

        /**
         * 与onItemClick(int)同时调用，带上被点击的条目
         */
        default void onItemClick(Object item, int position) {
        }
    }

    public interface OnItemLongClickListener {
        default void onItemLongClick(int position) {
        }

        default void onItemChanged(int position) {
        }
    }

    /**
     * 代替适配器自身创建和绑定条目
     */
    public interface ItemBinder<T> {
        /**
         * Receives the non-negative view types of data rows; extra rows never reach the binder.
         */
        RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);
    }

    public static class BaseViewHolder extends com.bravevia.eth.widget.BaseViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
