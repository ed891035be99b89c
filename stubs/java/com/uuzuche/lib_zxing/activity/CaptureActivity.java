// Stand-in for uuzuche lib_zxing's CaptureActivity (not served by any registry).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The scan screen. There is no camera here, so it only says so; leaving it returns no result.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("没有可用的相机，无法扫码");
        setContentView(notice);
    }
}
