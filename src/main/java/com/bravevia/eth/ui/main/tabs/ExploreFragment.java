package com.bravevia.eth.ui.main.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.event.EventListActivity;
import com.bravevia.eth.ui.QRScanActivity;

/**
 * 发现：扫一扫、线下活动等入口。扫码结果以文字提示出来；没有目标页面的入口点了不做事。
 */
public class ExploreFragment extends BaseFragment {

    private static final int REQUEST_SCAN = 1;

    View mRlActive;
    View mScan;
    ImageView mIvLocated;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_scan:
                startActivityForResult(new Intent(getContext(), QRScanActivity.class), REQUEST_SCAN);
                break;
            case R.id.layout_events:
                EventListActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            ToastUtils.showLong(getString(R.string.explore_scan_result, data.getStringExtra("FIELD_CODE")));
        }
    }
}
