/*
 * Shows the return shipping details of a refund: the receiver address block, a tappable area for
 * checking postal details and a grid of pictures sent with the goods. setRefundApply first resets
 * the address and the click listener, then fills them and the grid from a RefundOrder. The layout
 * also acts as the photo action listener of the grid adapter.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.order2.RefundOrder;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.order.refund.adapter.PhotoGridAdapter;
import com.bravevia.eth.widget.EthFrameLayout;
import com.bravevia.eth.widget.ScrollGridView;

public class RefundShippingLayoutCheckPostal extends EthFrameLayout implements PhotoGridAdapter.OnPhotoActionListener {

    ShippingAddressLayout shippingAddressLayout;
    View checkPostalView;
    ScrollGridView labelGrid;

    public RefundShippingLayoutCheckPostal(Context context) {
        super(context);
    }

    public RefundShippingLayoutCheckPostal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);
        inflate(getContext(), R.layout.widgets_refund_shipping_layout_check_postal, this);
        shippingAddressLayout = (ShippingAddressLayout) findViewById(R.id.layout_shipping_address);
        checkPostalView = findViewById(R.id.layout_check_postal);
        labelGrid = (ScrollGridView) findViewById(R.id.layout_label_grid_deliver);
        // With null, setRefundApply only resets, and the resetAddress call below repeats that.
        setRefundApply(null);

        resetAddress();
    }

    /**
     * setRefundApply replaces this listener, so call this after it for the listener to stay.
     */
    public void setLayoutCheckPostal(View.OnClickListener onClickListener) {
        checkPostalView.setOnClickListener(onClickListener);
    }

    public void setRefundApply(RefundOrder refundOrder) {
        resetAddress();
        // refundOrder.refund must be non-null whenever refundOrder is.
        if (refundOrder != null) {
            shippingAddressLayout.setPostal(refundOrder.postal);
            checkPostalView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {

                }
            });
            // 初始化 Label
            if (refundOrder.refund.sendPictures == null || refundOrder.refund.sendPictures.size() == 0) {
                labelGrid.setVisibility(View.GONE);
            } else {
                // The grid shows the pictures sent with the goods. If they produce no items, the
                // grid is hidden again below.
                PhotoGridAdapter adapter = new PhotoGridAdapter(getContext(), this);
                adapter.setPhotos(refundOrder.refund.sendPictures);
                labelGrid.setAdapter(adapter);
                labelGrid.setVisibility(VISIBLE);
                if (adapter.getCount() <= 0) {
                    labelGrid.setVisibility(GONE);
                }
            }
        }
    }

    private void resetAddress() {
        // Clearing through setPostal(null) also shows the empty hint in the address block.
        shippingAddressLayout.setPostal(null);
        checkPostalView.setOnClickListener(null);
    }

    @Override
    public void onDelete(Attachment attachment) {

    }

    @Override
    public void onPreview(Attachment attachment) {

    }
}
