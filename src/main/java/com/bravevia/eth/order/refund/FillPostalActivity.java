/*
 * Collects return shipping details for a refund, taking a RefundOrder from the intent and showing
 * its postal address. Camera permission is requested as soon as the widgets are set up, and the
 * scan button opens the barcode scanner only once that permission has been granted. Results come
 * back through onActivityResult, which fills either the express company fields or the
 * tracking-number input, depending on the request code. The bottom button checks both values and
 * calls refundSend on the order service. On success it closes the screen and posts an event on the
 * default EventBus.
 */
package com.bravevia.eth.order.refund;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.order2.RefundOrder;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.express.ExpressCompanySelectActivity;
import com.bravevia.eth.publish.view.filter.FilterImageAdapter;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.UriUtils;
import com.bravevia.eth.widget.order.ShippingAddressLayout;
import com.bravevia.web.sdk.base.OrderService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手工商品退货页面
 */

public class FillPostalActivity extends BaseActivity implements FilterImageAdapter.OnDeleteListener {

    /**
     * The RefundOrder is stored under the key "refundApply", which initWidget reads back with
     * getSerializableExtra, so both sides must use the same key.
     */
    public static void start(Context context, RefundOrder refundApply){
        IntentBuilder builder = new IntentBuilder().putExtra("refundApply", refundApply);
        builder.context = context;
        context.startActivity(builder.setClass(FillPostalActivity.class).intent);
    }

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.layout_shipping_address)
    ShippingAddressLayout layoutShippingAddress;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.layout_choose_express_company)
    LinearLayout layoutChooseExpressCompany;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.btn_scan_barcode)
    ImageView btnScanBarcode;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;


    Activity activity;
    RefundOrder refundApply;
    OrderService orderService;

    /**
     * The express id and name are filled only from a request-code-22 result; while either is null
     * or empty, the submit button refuses to send.
     */
    private String expressId;
    private String expressName;
    private String trackingNo;

    /**
     * Set only in the permission callback; until it is true, tapping the scan button does nothing.
     */
    private boolean cameraGranted=false;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_fill_postal;
    }

    private RxPermissions rxPermissions;
    private String[]  permissions={
            Manifest.permission.CAMERA
    };
    @SuppressLint("CheckResult")
    @Override
    public final void initWidget() {
        super.initWidget();
        activity = this;
        rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, here only CAMERA. A denial that
        // still allows a rationale and a permanent denial get different toasts.
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    cameraGranted=true;
                    Logger.i("testRxPermission CallBack onPermissionsGranted() : " + permission.name + " request granted , to do something...");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Logger.d("testRxPermission CallBack onPermissionsDenied() : " + permission.name + "request denied");
                    ToastUtils.showLong("拒绝权限，等待下次询问哦");
                } else {
                    ToastUtils.showLong("拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                }
            }
        });
        orderService = ServiceFactory.createOrderService();
        // Null when the screen is started without the extra; the postal address is shown only when
        // the extra is present.
        refundApply = (RefundOrder) getIntent().getSerializableExtra("refundApply");
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onBackPressed();
            }
        });
        if(refundApply!=null){
            layoutShippingAddress.setPostal(refundApply.postal);
        }
    }

    @OnClick({R.id.layout_choose_express_company, R.id.btn_scan_barcode, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_express_company:
            case R.id.tv_express_company:
                ExpressCompanySelectActivity.start(this);
                break;
            case R.id.edit_input:
                break;
            case R.id.btn_scan_barcode:
                // Without camera permission the tap is ignored. Request code 171 is the one
                // onActivityResult uses to read the scan result.
                if(cameraGranted){
                    Intent intent = new Intent(this,CaptureActivity.class);
                    startActivityForResult(intent, 171);
                }
                break;
            case R.id.btn_bottom:
                // The tracking number is trimmed, so input of only spaces counts as empty. The
                // company is checked first, so when neither is set only the logistics toast
                // appears.
                trackingNo = editInput.getText().toString().trim();
                if(Strings.isNullOrEmpty(expressId)||Strings.isNullOrEmpty(expressName)){
                    ToastUtils.showLong(R.string.order_manager_item_empty_logistics);
                    return;
                }
                if(Strings.isNullOrEmpty(trackingNo)){
                    ToastUtils.showLong(R.string.order_manager_item_empty_deliver_id);
                    return;
                }
                // The refund id comes from the RefundOrder extra. On Android, Retrofit delivers
                // these callbacks on the main thread, so the views and finish can be used
                // directly.
                orderService.refundSend(refundApply.refund.id,expressName,expressId,trackingNo).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // A non-2xx response and a network failure both end in the same failure
                        // toast, leaving the screen open for another attempt; only success
                        // finishes it and posts FirstBox(10, null).
                        if(response.isSuccessful()){
                            finish();
                            EventBus.getDefault().post(new Wrappers.FirstBox(10,null));
                        }else{
                            ToastUtils.showLong(R.string.req_msg_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                });

                break;
        }
    }

    @Override public final void onDetele(Attachment attachment) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result skips everything, including super.onActivityResult, which
        // therefore runs only for RESULT_OK.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 22:
                if(data!=null) {
                    // Picking a company overwrites both the id and the name, and also clears the
                    // tracking-number input.
                    expressId= data.getStringExtra("id");
                    expressName= data.getStringExtra("name");
                    tvExpressCompany.setText(expressName);
                    editInput.setText("");
                }
                break;
            case 171:
                if(data!=null) {
                    Bundle bundle = data.getExtras();
                    if(bundle==null) return;
                    // result_type 1 carries the decoded text under result_string, 2 shows the
                    // failure toast, and any other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        editInput.setText(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                }
                break;
            case 172:
                if(data!=null) {
                    // Request 172 carries an image Uri, which is turned into a file path and
                    // decoded. A successful decode fills the input and a failed one shows a toast,
                    // while exceptions from path lookup or decoding are only logged.
                    Uri uri = data.getData();
                    try {
                        com.uuzuche.lib_zxing.activity.CodeUtils.analyzeBitmap(UriUtils.getPath(this, uri),
                                new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
                            @Override
                            public void onAnalyzeSuccess(android.graphics.Bitmap bitmap, String result) {
                               editInput.setText(result);
                            }

                            @Override
                            public void onAnalyzeFailed() {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
