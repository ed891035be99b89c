/*
 * Shows an order's recipient and shipping details, lets the user pick a courier company and enter
 * or scan a tracking number, and then submits these for the order. launch passes the order id as
 * an extra. initView requests the camera permission, sets up the title bar and reads that id, and
 * loadData fetches the current shipping info to fill the views. Results from the company picker
 * and the barcode scanner come back through onActivityResult into the shared fields and the input
 * box. The submit click reads them back, sends them to the order service, and closes the screen on
 * success.
 */
package com.bravevia.eth.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseActivity;
import com.bravevia.eth.g.model.ShippingInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.express.ExpressCompanySelectActivity;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.UriUtils;
import com.bravevia.web.sdk.base.OrderService;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
    订单配送
 */
public class ShippingActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks for the courier company picked on the selection
     * screen.
     */
    private static final int REQ_CODE_MULTI = 22;
    /**
     * Request code for the barcode scanner, started from btn_scan_barcode.
     */
    private static final int REQ_CODE_CAMERA_GET = 171;
    /**
     * Request code for a picked image; its barcode is decoded from the image's file path.
     */
    private static final int REQ_CODE_ALBUM_GET = 172;

    /**
     * The extra key must match the one read in initView. A null orderId is passed through without
     * any check.
     */
    public static void launch(Context context, String orderId) {

        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        Intent intent = builder
                .setClass(ShippingActivity.class)
                .putExtra("FIELD_ORDER_ID", orderId)
                .intent;

        context.startActivity(intent);
    }

    @Override
    public final void initView() {

        super.initView();

        // requestEach emits one Permission per requested name, so with only CAMERA requested the
        // consumer runs once. Only a grant sets permissionGranted, which the scan button reads
        // later.
        rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(requiredPermissions)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Permission permission = (Permission) o;
                        if (permission.granted) {
                            permissionGranted = true;
                            // 用户已经同意该权限
                            Logger.i("testRxPermission CallBack onPermissionsGranted() : " + permission.name + " request granted , to do something...");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Logger.d("testRxPermission CallBack onPermissionsDenied() : " + permission.name + "request denied");
                            // The user denied the permission but can still be asked; the scan
                            // button requests it again on its next tap.
                            ToastUtils.showLong("拒绝权限，等待下次询问哦");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtils.showLong("拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                        }
                    }
                });

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.title_shipping);
        // The title bar's left custom view acts as the back button.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // loadData and the submit click both use this service and orderId, so initView has to run
        // before either of them.
        orderService = ServiceFactory.createOrderService();

        orderId = getIntent().getStringExtra("FIELD_ORDER_ID");
    }

    @Override
    public final void loadData() {
        super.loadData();

        // Fetches the existing shipping info for orderId. Only a successful response fills the
        // views; an unsuccessful response or a failure leaves them as laid out.
        orderService.orderShip(orderId).enqueue(new Callback<ShippingInfo>() {

            @Override
            public void onResponse(Call<ShippingInfo> call, Response<ShippingInfo> response) {
                if (response.isSuccessful()) {
                    //Bind
                    shipmentInfo = response.body();
                    // Any exception while filling the views, such as from a null body or a null
                    // postal, is swallowed. Fields set before the exception keep their new values,
                    // and the rest stay unchanged.
                    try {
                        tvName.setText(shipmentInfo.postal.username);
                        tvPhone.setText(shipmentInfo.postal.mobile);
                        tvAddress.setText(shipmentInfo.postal.address);
                        // A null or empty shipName shows as blank. The loaded name is only
                        // displayed and does not set expressCompanyId, so submitting still needs a
                        // company picked through REQ_CODE_MULTI.
                        if(!Strings.isNullOrEmpty(shipmentInfo.shipName))
                            tvExpressCompany.setText(shipmentInfo.shipName);
                        else
                            tvExpressCompany.setText("");

                        if(!Strings.isNullOrEmpty(shipmentInfo.packId))
                            editInput.setText(shipmentInfo.packId);
                        else
                            editInput.setText("");
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<ShippingInfo> call, Throwable t) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK returns here and never reaches super.onActivityResult.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQ_CODE_ALBUM_GET:
                if (data != null) {
                    // The picked Uri is turned into a file path, and the barcode is decoded from
                    // that image. The decoded text replaces the tracking number input. Any
                    // exception from the path lookup or the decoding is only logged.
                    Uri pathUri = data.getData();
                    try {
                        CodeUtils.analyzeBitmap(UriUtils.getPath(this, pathUri), new CodeUtils.AnalyzeCallback() {

                            @Override
                            public void onAnalyzeSuccess(android.graphics.Bitmap mBitmap, String result) {
                                editInput.setText(result);
                            }

                            @Override
                            public void onAnalyzeFailed() {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    } catch (Exception e) {
                        Logger.d("", e);
                    }
                }

                break;

            case REQ_CODE_CAMERA_GET:
                if (data != null) {
                    // A result with no extras returns at once, which also skips
                    // super.onActivityResult.
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text in result_string, and 2 shows the
                    // failure toast. Any other value changes nothing.
                    if (bundle.getInt("result_type") == 1) {

                        String result = bundle.getString("result_string");
                        editInput.setText(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showLong(R.string.req_msg_failed);
                    }
                }

                break;

            case REQ_CODE_MULTI:
                if (data != null) {
                    // The only place where expressCompanyId and expressCompanyName are set.
                    // Choosing a company also clears the tracking number input, so a number
                    // entered earlier must be typed or scanned again.
                    expressCompanyId = data.getStringExtra("id");
                    expressCompanyName = data.getStringExtra("name");
                    tvExpressCompany.setText(expressCompanyName);
                    editInput.setText("");
                }
                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shipping;
    }
    @OnClick({R.id.btn_bottom, R.id.btn_scan_barcode, R.id.layout_choose_express_company, R.id.edit_input,
            R.id.tv_address, R.id.tv_express_company, R.id.tv_name, R.id.tv_phone})
    public void onViewClicked(View view) {

        // Clicks on the name, phone, address and input views do nothing. Both the company text and
        // its row open the selection screen.
        switch (view.getId()) {
            case R.id.tv_name:
                break;
            case R.id.tv_phone:
                break;
            case R.id.tv_address:
                break;
            case R.id.tv_express_company:
            case R.id.layout_choose_express_company:
                ExpressCompanySelectActivity.start(this);
                break;
            case R.id.edit_input:
                break;
            case R.id.btn_scan_barcode:
                // If the permission is already granted, the scanner opens at once. Otherwise the
                // permission is requested again, and the scanner opens only if the emitted value
                // is true; in that case the flag is set so later taps skip the request.
                if (permissionGranted) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQ_CODE_CAMERA_GET);
                } else {
                    rxPermissions.request(requiredPermissions)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    if ((Boolean) o) {
                                        permissionGranted = true;
                                        startActivityForResult(new Intent(ShippingActivity.this, CaptureActivity.class), REQ_CODE_CAMERA_GET);
                                    }
                                }
                            });
                }
                break;
            case R.id.btn_bottom:
                // The checks run in order: first a picked company, then a tracking number that is
                // non-empty after trimming, so an input of only spaces counts as empty.
                if (Strings.isNullOrEmpty(expressCompanyId) || Strings.isNullOrEmpty(expressCompanyName)) {
                    ToastUtils.showLong(R.string.order_manager_item_empty_logistics);
                } else {
                    trackingNumber = editInput.getText().toString().trim();
                    if (Strings.isNullOrEmpty(trackingNumber)) {
                        ToastUtils.showLong(R.string.order_manager_item_empty_deliver_id);
                    } else {
                        // 提交快递公司和运单号
                        orderService.orderShip(orderId, expressCompanyId, expressCompanyName, trackingNumber).enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response.isSuccessful()) {
                                    // Only a successful response posts Wrappers.FirstBox(41) and
                                    // closes the screen. Any failure keeps the entered values for
                                    // another try.
                                    EventBus.getDefault().post(new Wrappers.FirstBox(41));
                                    finish();
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                }


                break;
        }
    }

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;

    @BindView(R.id.layout_choose_express_company)
    LinearLayout layoutChooseExpressCompany;

    @BindView(R.id.edit_input)
    EditText editInput;

    @BindView(R.id.btn_scan_barcode)
    ImageView btnScanBarcode;

    @BindView(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Holds the last shipping info from loadData; it is read only inside that response callback.
     */
    private ShippingInfo shipmentInfo;

    /**
     * Created in initView, then used by loadData and by the submit click.
     */
    private OrderService orderService;


    private String expressCompanyId;
    private String expressCompanyName;
    /**
     * Trimmed input, read at submit time, and the same value that is sent to the service.
     */
    private String trackingNumber;
    private String orderId;
    /*动态请求权限*/
    private RxPermissions rxPermissions;
    /**
     * Set only on a grant, either in initView or after the scan button's own request. Nothing
     * shown here resets it.
     */
    private boolean permissionGranted = false;
    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA
    };
}
