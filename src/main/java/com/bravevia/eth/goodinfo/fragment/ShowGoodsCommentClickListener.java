/*
 * Switches GoodsCommentFragment to its current-goods tab. It shows the selected label for this tab
 * and the plain label for the other, then swaps in the stored current-evaluation child.
 */
package com.bravevia.eth.goodinfo.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;

final class ShowGoodsCommentClickListener extends DebouncingOnClickListener {
    private final GoodsCommentFragment fragment;

    ShowGoodsCommentClickListener(final GoodsCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.tvGoodsComment.setVisibility(View.GONE);
        fragment.tvGoodsCommentSelect.setVisibility(View.VISIBLE);
        fragment.tvOtherGoodsComment.setVisibility(View.VISIBLE);
        fragment.tvOtherGoodsCommentSelect.setVisibility(View.GONE);
        // Fields are read at click time, so this uses the child built by the latest onCreateView.
        // The replace commits asynchronously.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment.goodsCommentFragment).commit();
    }
}
