/*
 * Holds the inner view of a cart row; the FrameHolder that adopts contentView sets the frameHolder
 * back-link.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.frame;

import android.support.annotation.NonNull;
import android.view.View;

public class FrameSubHolder {

    public final View contentView;
    public ShopCartGoodsFrameBinder.FrameHolder frameHolder;

    public FrameSubHolder(@NonNull View contentView) {
        this.contentView = contentView;
    }
}
