// Stand-in for Tencent Bugly's Beta upgrade module (its only published build needs AndroidX): only the members the app calls.
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

/**
 * No upgrade server is contacted here, so a check finds no new version and says so.
 */
public final class Beta {
    private Beta() {
    }

    public static void checkUpgrade() {
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "未发现新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
