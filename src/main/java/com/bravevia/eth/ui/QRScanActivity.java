/*
 * Shows a camera QR scanner and hands the decoded text back to whichever activity started it.
 * onCreate inflates the layout, binds the views and registers the activity as the scanner's
 * delegate. onStart starts the camera and decoding, and onStop stops the camera again. A
 * successful scan vibrates, returns the text under "FIELD_CODE" and closes the screen. Two buttons
 * turn the flashlight on and off.
 */
package com.bravevia.eth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;

public class QRScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    @BindView(R.id.btn_open_flash_light)
    Button btnOpenFlashLight;
    @BindView(R.id.btn_close_flash_light)
    Button btnCloseFlashLight;
    @BindView(R.id.zxingview)
    ZXingView zxingview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_qrcode_scan);
            ButterKnife.bind(this);
            // The delegate is registered here, before onStart begins spotting, so every decode
            // result reaches onScanQRCodeSuccess.
            zxingview.setDelegate(this);
        } catch (Exception e) {
            Logger.e(e,"error");
        }

    }

    @Override
    public final void onScanQRCodeSuccess(String result) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        Intent intent = new Intent();
        intent.putExtra("FIELD_CODE", result);
        // -1 is the value of Activity.RESULT_OK, so the caller's onActivityResult sees a success
        // and can read the "FIELD_CODE" extra.
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onScanQRCodeOpenCameraError() {
        // A camera failure only shows a toast; the activity stays open with no result set.
        ToastUtils.showLong(R.string.program_error_hint);
    }

    @Override
    public void onStop() {
        // The camera is released whenever the screen leaves view, and onStart opens it again on
        // return.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters: the camera must be running before the scan frame is drawn and frame
        // decoding starts.
        zxingview.startCamera();
        zxingview.showScanRect();
        zxingview.startSpot();
    }


    @OnClick({R.id.btn_open_flash_light, R.id.btn_close_flash_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open_flash_light:
                zxingview.openFlashlight();
                break;
            case R.id.btn_close_flash_light:
                zxingview.closeFlashlight();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
