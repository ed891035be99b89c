package com.bravevia.eth;

import b.a.e.e.b.m;
import b.a.h_2;

import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.common.format.DelayTimer;
import com.bravevia.eth.common.format.DelayTimer$1;

import java.util.concurrent.TimeUnit;

public class LaunchSplashActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.app_start;
    }

    @Override
    public final void initData() {
        super.initData();
        // Timing out only finishes this screen; no other activity is opened.
        DelayTimer.TimeoutCallback callback = new DelayTimer.TimeoutCallback() {
            @Override
            public final void onTimeout() {
                finish();
            }
        };
        // finish after a 1000 ms delay
        TimeUnit unit = TimeUnit.MILLISECONDS;
        h_2 scheduler = b.a.h.a_2.a();
        b.a.e.b.b_2.a(unit, "unit is null");
        b.a.e.b.b_2.a(scheduler, "scheduler is null");
        // Math.max keeps the delay non-negative; here it stays at 1000 ms.
        b.a.g.a_2.a(new m(Math.max(1000L, 0L), unit, scheduler)).a(b.a.a.b.a_2.a()).c(new DelayTimer$1(callback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DelayTimer.cancel();
    }
}
