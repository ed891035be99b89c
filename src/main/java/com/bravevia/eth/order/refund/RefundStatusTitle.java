/*
 * Shows a refund's status line, an optional subtitle and a photo grid, and opens the image gallery
 * when a photo from a PhotoGridAdapter is previewed. initView inflates the layout and fills the
 * view fields, so setStatus and setSubtitle work only after it has run. Delete callbacks from the
 * adapter are accepted but do nothing here.
 */
package com.bravevia.eth.order.refund;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.order.refund.adapter.PhotoGridAdapter;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.widget.EthFrameLayout;
import com.bravevia.eth.widget.ScrollGridView;

public class RefundStatusTitle extends EthFrameLayout implements PhotoGridAdapter.OnPhotoActionListener {

    TextView statusText;
    TextView subtitleText;
    TextView gridLabel;
    ScrollGridView gridView;

    public RefundStatusTitle(Context context) {
        super(context);
    }

    public RefundStatusTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);
        // Passing this as the root attaches the inflated views to this frame, which is what lets
        // the findViewById calls below find them.
        inflate(getContext(), R.layout.widgets_refund_status_title, this);
        statusText = (TextView) findViewById(R.id.tv_status);
        subtitleText = (TextView) findViewById(R.id.tv_hint_subtitle);
        gridLabel = (TextView) findViewById(R.id.tv_label_grid_label);
        gridView = (ScrollGridView) findViewById(R.id.grid);
    }

    public void setStatus(CharSequence status) {
        statusText.setText(status);
    }

    public void setSubtitle(CharSequence subtitle) {
        // The subtitle must not be null because toString is called on it. An empty text sets the
        // view to GONE so it takes no space; for example, "" collapses the row and "Pending" shows
        // it.
        if (TextUtils.isEmpty(subtitle.toString())) {
            subtitleText.setVisibility(GONE);
        } else {
            subtitleText.setVisibility(VISIBLE);
            subtitleText.setText(subtitle);
        }
    }

    @Override
    public final void onPreview(Attachment photo) {
        // Only the tapped photo's url is handed to the gallery.
        ImageGalleryActivity.show(getContext(), photo.url);
    }

    @Override
    public final void onDelete(Attachment photo) {

    }
}
