/*
 * Switches GoodsCommentFragment to its other-goods tab. It shows the selected label for this tab
 * and the plain label for the first, then swaps in the stored all-evaluation child.
 */
package com.bravevia.eth.goodinfo.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;

final class ShowOtherCommentClickListener extends DebouncingOnClickListener {
    private final GoodsCommentFragment fragment;

    ShowOtherCommentClickListener(final GoodsCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.tvGoodsComment.setVisibility(View.VISIBLE);
        fragment.tvGoodsCommentSelect.setVisibility(View.GONE);
        fragment.tvOtherGoodsComment.setVisibility(View.GONE);
        fragment.tvOtherGoodsCommentSelect.setVisibility(View.VISIBLE);
        // Fields are read at click time, so this uses the child built by the latest onCreateView.
        // The replace commits asynchronously.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment.otherCommentFragment).commit();
    }
}
