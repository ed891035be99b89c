/*
 * Shows one exhibition's details. initView reads the id extra, hides the bottom area of the layout
 * and places EthExhibitionDetailFragment in the fragment container. The screen reuses the event
 * detail layout, and offers no action beyond going back.
 */
package com.bravevia.eth.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BackActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.detail.general.EthExhibitionDetailFragment;
import com.bravevia.web.sdk.base.ExhibitionService;

public class ExhibitionActivity extends BackActivity {
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    private Fragment detailFragment;

    /**
     * Callers must put the id under the key "id"; if it is missing, the fragment receives null.
     */
    private String exhibitionId = "";

    ExhibitionService exhibitionService;

    boolean ready = false;


    @Override
    public final void initView() {
        super.initView();
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_exhibition_details);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });


        // GONE removes the bottom area entirely, so it takes no space and the fragment container
        // can use it.
        layoutBottom.setVisibility(View.GONE);

        exhibitionId = getIntent().getStringExtra("id");

        exhibitionService = ServiceFactory.createExhibitionService();

        detailFragment = EthExhibitionDetailFragment.newInstance(exhibitionId);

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
        // This is the same layout as EventDetailActivity, which is why initView has to hide the
        // bottom area.
        return R.layout.activity_event_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK){
            return;
        }
    }

    @Override
    public void onShowMessageEvent(Wrappers.ThirdBox messageBox) {

    }
}
