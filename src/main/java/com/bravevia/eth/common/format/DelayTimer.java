package com.bravevia.eth.common.format;

import android.support.annotation.NonNull;

import b.a.g_2;

import java.util.concurrent.TimeUnit;

public final class DelayTimer {
    /**
     * There is one shared handle. Each schedule overwrites it, so cancel reaches only the latest
     * one.
     */
    static b.a.b.b_2 disposable;

    // 延时指定毫秒数后回调
    public static void schedule(long i, final TimeoutCallback callback) {
        // i is read as milliseconds.
        b.a.d_2.a(i, TimeUnit.MILLISECONDS)
            .a(b.a.a.b.a_2.a())
            .c(new g_2<Long>() {
                @Override
                public final void onSubscribe(@NonNull b.a.b.b_2 d) {
                    disposable = d;
                }

                @Override
                public final void onNext(@NonNull Long l) {
                    // A null callback is accepted and skipped.
                    if (callback != null) {
                        callback.onTimeout();
                    }
                }

                @Override
                public final void onError(@NonNull Throwable th) {
                    cancel();
                }

                @Override
                public final void onComplete() {
                    cancel();
                }
            });
    }

    public static void cancel() {
        // Does nothing before any schedule, since the handle starts null.
        if (disposable != null && !disposable.b()) {
            disposable.n_();
        }
    }

    public interface TimeoutCallback {
        void onTimeout();
    }
}
