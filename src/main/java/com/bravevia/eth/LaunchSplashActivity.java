/*
 * Splash screen that closes itself about one second after initData, and cancels the pending timer
 * when it is destroyed.
 */
package com.bravevia.eth;

import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.common.format.DelayTimer;

import java.util.concurrent.TimeUnit;

public class LaunchSplashActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.app_start;
    }

    @Override
    public final void initData() {
        super.initData();
        DelayTimer.TimeoutCallback callback = new DelayTimer.TimeoutCallback() {
            @Override
            public final void onTimeout() {
                finish();
            }
        };
        // finish after a 1000 ms delay
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Math.max(1000L, 0L) is 1000, so finish runs after 1000 ms.
        DelayTimer.schedule(Math.max(1000L, 0L), callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the scheduled timeout when the activity is destroyed.
        DelayTimer.cancel();
    }
}
