/*
 * Runs a callback once on the Android main thread after a delay using an RxJava timer, keeping the
 * subscription in a static field so cancel() can stop it. Each schedule call overwrites that
 * field, so only the latest timer is remembered.
 */
package com.bravevia.eth.common.format;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class DelayTimer {
    static Disposable disposable;

    // 延时指定毫秒数后回调
    public static void schedule(long i, final TimeoutCallback callback) {
        // timer emits one value after i milliseconds and then completes; observeOn delivers both
        // signals on the main thread.
        Observable.timer(i, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public final void onSubscribe(@NonNull Disposable d) {
                    disposable = d;
                }

                @Override
                public final void onNext(@NonNull Long l) {
                    // A null callback is allowed; the timer still runs and completes.
                    if (callback != null) {
                        callback.onTimeout();
                    }
                }

                @Override
                public final void onError(@NonNull Throwable th) {
                    // Error and completion both call cancel(), disposing whatever subscription the
                    // static field holds at that moment.
                    cancel();
                }

                @Override
                public final void onComplete() {
                    cancel();
                }
            });
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TimeoutCallback {
        void onTimeout();
    }
}
