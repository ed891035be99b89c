/*
 * Shows the ratings submitted for one order. initView reads the order id extra, hides the send
 * button found in the shared rating layout, and places an OrderRatingResultFragment for that id in
 * the fragment container. The activity loads no data itself; the fragment fetches and lists the
 * ratings. start is the launch path that sets the order id extra.
 */
package com.bravevia.eth.order.orderrating;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.IntentBuilder;

public class OrderRatingListActivity extends BaseBackActivity {

    @BindView(R.id.title_layout)
    protected CommonTitleBar titleLayout;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    private String orderId;
    Fragment fragment;

    /**
     * Launches with only the order id; if the extra is missing, orderId is null and the fragment
     * receives a null id.
     */
    public static void start(Context context, String id) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(OrderRatingListActivity.class)
                .putExtra("FIELD_ORDER_ID", id)
                .intent);
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox wrapper) {

    }

    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_rating_list);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        orderId = getIntent().getStringExtra("FIELD_ORDER_ID");
        // This layout is shared with the editor, so the send button exists but stays hidden on
        // this screen.
        btnSend.setVisibility(View.GONE);
        fragment = OrderRatingResultFragment.newInstance(orderId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rating_list;
    }

    @OnClick(R.id.btn_send)
    void btn_add() {
    }
}
