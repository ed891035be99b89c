// Stand-in for Tencent MTA's StatService (not served by any registry): only the members the app calls.
package com.tencent.stat;

import android.content.Context;

/**
 * Analytics are not collected here: starting succeeds and nothing is recorded or sent.
 */
public final class StatService {
    private StatService() {
    }

    public static boolean startStatService(Context context, String appKey, String requiredMtaVersion)
            throws MtaSDkException {
        return true;
    }
}
