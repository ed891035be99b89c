/*
 * Wraps up to four tappable title blocks, found by fixed ids in a feed header, and creates only as
 * many as count asks for.
 */
package com.bravevia.eth.widget.banner;

import android.view.View;
import android.widget.TextView;

import com.bravevia.eth.R;

/**
 * The category blocks above a goods feed: one to four blocks, each a title that can be tapped.
 * Blocks beyond the given count stay null.
 */
public final class CategoryBannerHolder {

    /**
     * The order here decides which field gets which block.
     */
    private static final int[] BLOCK_IDS = {R.id.layout_block_1, R.id.layout_block_2, R.id.layout_block_3, R.id.layout_block_4};

    public Block firstBlock;
    public Block secondBlock;
    public Block thirdBlock;
    public Block fourthBlock;

    public CategoryBannerHolder(View headerView, int count) {
        Block[] blocks = new Block[BLOCK_IDS.length];
        // Both bounds apply: a count above 4 is capped, and a count of 0 or less creates no
        // blocks. Example: count 2 fills firstBlock and secondBlock.
        for (int i = 0; i < count && i < BLOCK_IDS.length; i++) {
            // Each id up to count must exist in headerView, otherwise Block's constructor throws
            // NullPointerException.
            blocks[i] = new Block(headerView.findViewById(BLOCK_IDS[i]));
        }
        firstBlock = blocks[0];
        secondBlock = blocks[1];
        thirdBlock = blocks[2];
        fourthBlock = blocks[3];
    }

    public static final class Block {
        public final TextView titleView;
        private final View itemView;

        /**
         * Package-private, so blocks are made only by the holder.
         */
        Block(View itemView) {
            this.itemView = itemView;
            this.titleView = (TextView) itemView.findViewById(R.id.tv_block_title);
        }

        public void setClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
