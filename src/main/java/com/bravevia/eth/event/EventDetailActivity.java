/*
 * Shows one event's details in a fragment and controls an apply button by the event's signup
 * status. initView reads the id extra and places EthEventDetailFragment in the fragment container.
 * onShowMessageEvent turns status messages (ThirdBox code 8) and the successful-apply message
 * (code 9) into the canApply flag and the button's enabled state. click opens EventApplyActivity
 * only while canApply is set.
 */
package com.bravevia.eth.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BackActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.detail.general.EthEventDetailFragment;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.EventService;

public class EventDetailActivity extends BackActivity {
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.btn_apply_status_un_sign)
    TextView btnApplyStatus;

    private Fragment detailFragment;

    private String eventId = "";

    EventService eventService;

    /**
     * Starts false, so the apply button does nothing until a code 8 message reports an open
     * status.
     */
    boolean canApply = false;


    /**
     * The extra key "id" must match the one initView reads.
     */
    public static void start(Context context, String id) {

        IntentBuilder builder = new IntentBuilder();
        builder.context = context;

        context.startActivity(builder.setClass(EventDetailActivity.class).putExtra("id", id).intent);
    }

    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_date_details);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        eventId = getIntent().getStringExtra("id");

        eventService = ServiceFactory.createEventService();

        // Using replace rather than add keeps a single detail fragment in the container even if
        // initView runs again.
        detailFragment = EthEventDetailFragment.newInstance(eventId);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detailFragment).commit();

    }

    @Override
    public final void initData() {
        super.initData();

    }

    @Override
    public final boolean restoreState(Bundle savedInstanceState) {
        return super.restoreState(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK){
            return;
        }
    }

    @OnClick(R.id.btn_apply_status_un_sign)
    void click(){

        // A tap while applying is not allowed is ignored without any feedback to the user.
        if (!canApply){

            return;
        }

        EventApplyActivity.start(this,eventId);
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox messageBox) {
        // Code 8 carries a status in payload. The values -1 and 3 enable applying, the values 0,
        // 1, 2 and 4 disable it, and any other value leaves the button as it was. For example,
        // payload 3 sets canApply to true and enables the button.
        if (messageBox.code == 8) {
            switch ((int)messageBox.payload) {
                case -1:
                case 3:
                    btnApplyStatus.setEnabled(true);
                    canApply = true;
                    break;
                case 0:
                case 1:
                case 2:
                case 4:
                    btnApplyStatus.setEnabled(false);
                    canApply = false;
                    break;
                default:
                    break;

            }

        }else if (messageBox.code == 9){
            // code 9 is posted by EventApplyActivity after a successful apply
            btnApplyStatus.setEnabled(false);
            canApply = false;
        }
    }




}
