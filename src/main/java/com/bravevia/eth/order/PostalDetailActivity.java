/*
 * Screen that shows shipment tracking for one order. initView wires the back button, creates the
 * OrderService from the shared HTTP client and reads the order id from the "order" extra. loadData
 * then requests the trace for that id. When the response carries a non-empty event list, loadData
 * shows the status and fills the list through a PostItemAdapter. loadData needs initView to have
 * run first, because it reads the orderId and orderService set there.
 */
package com.bravevia.eth.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.EthHttpClient;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.order2.Tracking;
import com.bravevia.eth.widget.PostItemAdapter;
import com.bravevia.eth.widget.ScrollListView;
import com.bravevia.web.sdk.base.OrderService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单物流
 */
public class PostalDetailActivity extends BaseActivity{

    @BindView(R.id.titleLayout)
    CommonTitleBar titleLayout;
    @BindView(R.id.iv_postal)
    ImageView ivPostal;
    @BindView(R.id.tv_postal_name)
    TextView tvPostalName;
    @BindView(R.id.tv_postal_id)
    TextView tvPostalId;
    @BindView(R.id.tv_postal_status)
    TextView tvPostalStatus;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_item_desc)
    TextView tvItemDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.list)
    ScrollListView list;
    @BindView(R.id.layout_scroll)
    ScrollView layoutScroll;

    private PostItemAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_postal_detail;
    }

    private Context context;
    private String orderId;
    OrderService orderService;

    @Override
    public final void initView() {
        super.initView();
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a quick double tap goes back only once.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        orderService = EthHttpClient.getAltInstance().retrofit.create(OrderService.class);
        orderId = getIntent().getStringExtra("order");
        // The activity is kept in a field because, inside the anonymous Callback, this refers to
        // the callback rather than the activity.
        context =this;
    }

    @Override
    public final void loadData() {
        super.loadData();
        // With a null or empty order id no request is sent, and the status and list keep their
        // layout state.
        if(!Strings.isNullOrEmpty(orderId))
        orderService.traceByOrderId(orderId).enqueue(new Callback<ApiResponse<Tracking>>() {
            @Override
            public void onResponse(Call<ApiResponse<Tracking>> call, Response<ApiResponse<Tracking>> response) {
                // A missing body leaves the screen unchanged. onFailure is empty, so a network
                // error also shows nothing to the user.
                if (response == null || response.body() == null) {

                    return;
                }
                Tracking trackInfo = response.body().data;
                // A null Tracking and a null or empty event list are all skipped, so the status
                // text is only replaced when there is at least one event to list.
                if(trackInfo != null&&(trackInfo.trackList!=null&&trackInfo.trackList.size()>0)) {
                    tvPostalStatus.setText(trackInfo.getStatus());

                    // The conversion through model.TrackInfo produces the order2.TrackInfo entries
                    // that the adapter takes. A new adapter replaces the old one on each response.
                    com.bravevia.eth.model.TrackInfo info = new com.bravevia.eth.model.TrackInfo(trackInfo);
                    adapter = new PostItemAdapter(context, info.trackList);
                    list.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Tracking>> call, Throwable t) {

            }
        });
    }


}
