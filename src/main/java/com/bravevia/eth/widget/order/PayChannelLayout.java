/*
 * Panel for choosing a payment channel, with a close button and two channel entries whose fields
 * ButterKnife fills.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthFrameLayout;

public class PayChannelLayout extends EthFrameLayout {

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_weixin)
    LinearLayout btnWeixin;
    @BindView(R.id.btn_zhifubao)
    LinearLayout btnZhifubao;

    public PayChannelLayout(Context context) {
        super(context);
    }

    public PayChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);

        inflate(getContext(), R.layout.widgets_dialog_prepay, this);
        // This must follow inflate, because ButterKnife finds the three annotated fields by id
        // among this view's children, which exist only after inflating.
        ButterKnife.bind(this);

    }

}
