/*
 * Shows one refund's id, amount, reason, explanation, pictures and optional time, plus the name of
 * the other party in the order. init looks up every child view once, and setRefundDetail then
 * fills them from a RefundOrder. Tapping a picture opens it full screen through the grid adapter's
 * preview callback.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.order2.RefundOrder;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.order.refund.adapter.PhotoGridAdapter;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.widget.EthFrameLayout;
import com.bravevia.eth.widget.ScrollGridView;

public class RefundDetailLayout extends EthFrameLayout implements PhotoGridAdapter.OnPhotoActionListener {
    View collapseLayout;

    View detailContent;
    TextView refundIdText;
    private TextView usernameText;
    private TextView amountText;
    private TextView reasonText;
    private TextView explainText;
    private ImageView expandIcon;

    private LinearLayout picturesLayout;
    private ScrollGridView imageGrid;
    private TextView usernameLabel;
    private LinearLayout chatButton;
    private LinearLayout refundTimeLayout;
    private TextView refundTimeText;

    public RefundDetailLayout(Context context) {
        super(context);
    }

    public RefundDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        inflate(getContext(), R.layout.widgets_refund_detail_layout, this);
        collapseLayout = findViewById(R.id.layout_collapse);
        collapseLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

            }
        });
        detailContent = findViewById(R.id.layout_detail_content);

        refundIdText = (TextView) findViewById(R.id.tv_refund_rid);
        usernameText = (TextView) findViewById(R.id.tv_refund_username);
        amountText = (TextView) findViewById(R.id.tv_refund_amount);
        reasonText = (TextView) findViewById(R.id.tv_refund_reason);
        explainText = (TextView) findViewById(R.id.tv_refund_explain);
        expandIcon = (ImageView) findViewById(R.id.iv_expand);
        imageGrid = (ScrollGridView) findViewById(R.id.grid_refund_detail_image);
        picturesLayout = (LinearLayout) findViewById(R.id.layout_pictures);
        usernameLabel = (TextView) findViewById(R.id.tv_label_username);
        chatButton = (LinearLayout) findViewById(R.id.btn_chat);
        // INVISIBLE keeps the chat button's space in the layout until setRefundDetail shows it.
        chatButton.setVisibility(INVISIBLE);
        refundTimeLayout = (LinearLayout) findViewById(R.id.layout_refund_time);
        refundTimeText = (TextView) findViewById(R.id.tv_refund_time);
    }

    public void setRefundTime(String time) {
        // A null or empty time hides the whole time row instead of showing an empty label.
        if (Strings.isNullOrEmpty(time)) {
            refundTimeLayout.setVisibility(GONE);
        } else {
            refundTimeText.setText(time);
            refundTimeLayout.setVisibility(VISIBLE);
        }
    }

    public void setChatVisibility(int visibility) {
        chatButton.setVisibility(visibility);
    }

    public void setRefundDetail(RefundOrder refundOrder) {
        // A null order leaves every view as it was.
        if (refundOrder != null) {
            // Joining with "" turns the id into text; an int passed straight to setText would be
            // read as a string resource id.
            refundIdText.setText("" + refundOrder.refund.id);
            amountText.setText(getString(R.string.text_price2, MoneyUtils.formatAmount(refundOrder.refund.amount)));
            // A null reason or comment is shown as empty text rather than the word null.
            reasonText.setText(refundOrder.refund.reason == null ? "" : "" + refundOrder.refund.reason);
            explainText.setText(refundOrder.refund.comment == null ? "" : "" + refundOrder.refund.comment);

            // The grid is filled only when there is at least one picture; otherwise the whole
            // pictures section is hidden.
            if (refundOrder.refund.pictures != null && refundOrder.refund.pictures.size() != 0) {
                PhotoGridAdapter imageAdapter = new PhotoGridAdapter(getContext(), this);
                imageAdapter.setPhotos(refundOrder.refund.pictures);
                imageGrid.setAdapter(imageAdapter);
            } else {
                picturesLayout.setVisibility(GONE);
            }
            chatButton.setVisibility(VISIBLE);
            // 当前用户是卖家时显示买家信息，否则显示卖家信息
            if (AccountManager.getUserId().equals(String.valueOf(refundOrder.order.seller.id))) {
                usernameLabel.setText(R.string.text_label_buyer);
                usernameText.setText(refundOrder.order.buyer.name);
                chatButton.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                    }
                });
            } else {
                usernameLabel.setText(R.string.men_name);
                usernameText.setText("" + refundOrder.order.seller.name);
                chatButton.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public void onPreview(Attachment attachment) {
        // Opens the full-screen gallery on the tapped attachment's url.
        ImageGalleryActivity.show(getContext(), attachment.url);
    }

    @Override
    public void onDelete(Attachment attachment) {

    }
}
