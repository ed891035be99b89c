/*
 * Shows the signed-in user's avatar, nickname, area and signature from the stored account, and
 * lets each be changed. Area changes use a Handler that starts one thread to parse the
 * province.json asset into provinces and cities; once that load is flagged complete, a province
 * and city picker sends the chosen city to the server right away. Avatar changes go through image
 * selection, a storage credential request, an upload through a shared ApiRequest, and a call that
 * records the uploaded key on the user, with a progress dialog open until the chain ends. Nickname
 * and signature are edited in ModifyDataActivity, and the returned user is saved in
 * onActivityResult.
 */
package com.bravevia.eth.user.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.storage.ApiRequest;
import com.bravevia.eth.AppContext;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BackActivity;
import com.bravevia.eth.bean.UserInfo;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.file.FileUtils;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.model.profile.UserProfile;
import com.bravevia.eth.ui.media.SelectImageActivity;
import com.bravevia.eth.ui.media.config.SelectOptions;
import com.bravevia.eth.user.data.ModifyDataActivity;
import com.bravevia.eth.user.data.ProvinceData;
import com.bravevia.eth.util.AssetFileReader;
import com.bravevia.eth.util.DialogUtils;
import com.bravevia.eth.util.KeyboardUtil;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.AuthService;
import com.bravevia.web.sdk.base.UserService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDataActivity extends BackActivity implements View.OnClickListener {
    private AuthService authService;
    /**
     * Supplies the key pair and security token fetched before each avatar upload; created in
     * initView.
     */
    AliyunOSSService ossService;
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.iv_avatar)
    PortraitView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    UserService userService;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    private boolean uploading;
    /**
     * Last city picked in the area picker. The success callback reads this field, not a copy, when
     * it updates the account.
     */
    String city;
    Context context;
    @BindView(R.id.layout_auction_history)
    LinearLayout layoutAuctionHistory;
    /**
     * loadThread keeps parsing to one run per instance, provinces and cities line up by index, and
     * dataParsed gates the area picker.
     */
    private Thread loadThread;
    private ArrayList<ProvinceData> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private boolean dataParsed = false;

    /**
     * Starts this screen with a plain explicit Intent and no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyDataActivity.class));
    }

    /**
     * Created on the main thread during construction, so both messages are handled there and
     * dataParsed is written only on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:/*开始解析*/
                    // The null check keeps a repeated message 1 from starting a second parser.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                // Parsed on the worker thread. Bad JSON leaves an empty or partial
                                // list, and the loops below simply cover fewer provinces.
                                ArrayList<ProvinceData> provinceLists = parseProvinces(new AssetFileReader().readAsset(MyDataActivity.this, "province.json"));
                                provinces = provinceLists;
                                //选项1
                                for (int i = 0; i < provinceLists.size(); i++) {//遍历省份
                                    ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                                    for (int c = 0; c < provinceLists.get(i).cityList.size(); c++) {//遍历该省份的所有城市
                                        cityList.add(provinceLists.get(i).cityList.get(c).name);
                                        //选项3
                                        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                                        if (provinceLists.get(i).cityList.get(c).area == null
                                                || provinceLists.get(i).cityList.get(c).area.size() == 0) {
                                            city_AreaList.add("");
                                        } else {
                                            for (int d = 0; d < provinceLists.get(i).cityList.get(c).area.size(); d++) {//该城市所有地区
                                                city_AreaList.add(provinceLists.get(i).cityList.get(c).area.get(d));
                                            }
                                        }
                                    }
                                    // Added in province order, so the picker's first index selects
                                    // the matching list of city names.
                                    cities.add(cityList);
                                }
                                // Completion goes back through the handler, so the ready flag is
                                // set on the main thread.
                                handler.sendEmptyMessage(2);
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:/*解析完成*/
                    dataParsed = true;
                    break;
            }
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    public final void initView() {
        super.initView();
        context = this;
        // Starts the province load as part of view setup, in parallel with the rest of the screen.
        handler.sendEmptyMessage(1);
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.actionbar_title_my_information);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                onBackPressed();
            }
        });//设置返回按钮点击事件

        // The services used by the area picker and the avatar chain are created here, so every
        // handler that calls them depends on initView having run.
        ossService = ServiceFactory.createAliyunOSSService();
        userService = ServiceFactory.createUserService();
        authService = ServiceFactory.createAuthService();
    }

    /**
     * Account snapshot read once in initData. Later updates save fresh copies from AccountManager
     * and do not replace this field, which the event handler reads.
     */
    private UserInfo userInfo;

    @Override
    public final void initData() {
        super.initData();
        // The getters below are called straight on the returned object, so the screen expects a
        // stored account.
        userInfo = AccountManager.getUser();
        ivAvatar.setup(userInfo.getId(), userInfo.getName(), userInfo.getPortrait());
        ivAvatar.setVisibility(View.VISIBLE);
        // Tapping the avatar image runs the same select, credential, upload and save chain as
        // tapping the avatar row in onClick.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectOptions.ImageSelectBuilder builder = new SelectOptions.ImageSelectBuilder();
                // Allows one image, with the camera offered as a source. The callback reads only
                // filePathList[0].
                builder.selectCount = 1;
                builder.hasCamera = true;
                SelectOptions.ImageSelectBuilder configured = builder.configure();
                configured.callback = new SelectOptions.ImageSelectCallback() {
                    @Override
                    public final void onSelected(String[] filePathList) {
                        String avatarPath = filePathList[0];
                        final File file = new File(avatarPath);
                        // A missing or zero-length file stops here with a toast, before any dialog
                        // is shown or request sent.
                        if (!file.exists() || file.length() == 0) {
                            ToastUtils.showLong(getString(R.string.title_icon_null));
                            return;
                        }
                        uploading = true;
                        String title = getString(R.string.title_updating_user_avatar);
                        // The dialog is created on first use and reused by later uploads from
                        // either entry point.
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createProgressDialog(MyDataActivity.this);
                        }
                        progressDialog.setMessage(title);
                        progressDialog.show();
                        // Each upload first fetches fresh credentials. Every exit from the chain
                        // below dismisses the dialog, whether the credential call, the upload or
                        // the avatar call fails.
                        ossService.getApiCredentials().enqueue(new Callback<Credentials>() {
                            @Override
                            public final void onResponse(Call<Credentials> call, Response<Credentials> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // Stored in a field so the shared client can be given a
                                        // provider built from it.
                                        credentials = response.body();

                                        // The client and uploader are built from the first
                                        // successful credentials response and then reused for
                                        // every later upload, with the client's credentials
                                        // refreshed on each response.
                                        if (uploader == null) {
                                            // OSS client settings
                                            com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
                                            // 15 * 1000 ms gives 15-second connect and socket
                                            // timeouts. The client also allows up to 5 concurrent
                                            // requests and 2 retries after an error.
                                            conf.setConnectionTimeout(15 * 1000);
                                            conf.setSocketTimeout(15 * 1000);
                                            conf.setMaxConcurrentRequest(5);
                                            conf.setMaxErrorRetry(2);
                                            com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
                                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken);
                                            // The storage endpoint comes from the server_base_url
                                            // string resource.
                                            ossClient = new com.alibaba.sdk.android.oss.OSSClient(context, getString(R.string.server_base_url), credentialProvider, conf);
                                            uploader = new ApiRequest();
                                        } else {
                                            // A new provider object replaces the old one, so the
                                            // next upload signs with the token just received.
                                            ossClient.updateCredentialProvider(new OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken));
                                        }
                                        if (uploader != null) {
                                            uploader.setClient(ossClient);
                                            uploader.name = "ethoss";
                                            uploader.extra = file.getPath();
                                            // The object key is eth_oss_file/, then today's date
                                            // as yyyyMMdd, a slash, a unique file name and the
                                            // source file's extension. For example, photo.jpg
                                            // becomes eth_oss_file/<yyyyMMdd>/<unique>.jpg.
                                            uploader.value = "eth_oss_file/" + DateFormatter.format(new Date(), "yyyyMMdd") + "/" + FileUtils.generateUniqueFileName() + "." + FileUtils.getFileExtension(file.getPath());
                                            // A non-null result counts as a successful upload. A
                                            // null result skips the avatar call and reports
                                            // failure.
                                            Object result = uploader.execute();
                                            if (result != null) {
                                                //上传成功
                                                userService.avatar(uploader.value).enqueue(new Callback<UserProfile>() {
                                                    @Override
                                                    public final void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                                                        // Dismissed before the status check, so the dialog
                                                        // closes on both outcomes.
                                                        dismissProgressDialog();
                                                        if (response.isSuccessful()) {
                                                            ToastUtils.showLong(R.string.toast_upload_succeed);
                                                            // Reads a fresh copy from AccountManager, so the
                                                            // userInfo field from initData keeps the old
                                                            // portrait.
                                                            UserInfo userInfo = AccountManager.getUser();
                                                            userInfo.setPortrait(response.body().avatar);
                                                            AccountManager.saveUser(userInfo);
                                                            // Redraws the avatar from the user object just
                                                            // saved.
                                                            ivAvatar.setup(userInfo);
                                                        } else {
                                                            ToastUtils.showLong(R.string.req_msg_failed);
                                                        }
                                                    }

                                                    @Override
                                                    public final void onFailure(Call<UserProfile> call, Throwable t) {
                                                        dismissProgressDialog();
                                                        ToastUtils.showLong(R.string.req_msg_failed);
                                                    }
                                                });
                                            } else {
                                                dismissProgressDialog();
                                                ToastUtils.showLong(R.string.req_msg_failed);
                                            }
                                        }
                                    } else {
                                        dismissProgressDialog();
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                } catch (Exception e1) {
                                    dismissProgressDialog();
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public final void onFailure(Call<Credentials> call, Throwable t) {
                                dismissProgressDialog();
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                };
                // The callback above runs once the user has picked an image in
                // SelectImageActivity.
                SelectImageActivity.show(MyDataActivity.this, configured.build());
            }
        });

        tvNickname.setText(userInfo.getName());
        tvArea.setText(userInfo.location.city);
        tvSignature.setText(userInfo.signature);
    }

    @OnClick({R.id.ll_nickname, R.id.ll_avatar, R.id.ll_signature, R.id.tv_area,R.id.ll_area})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
            case R.id.ll_area:
                // Until parsing finishes, taps on the area are ignored without any message.
                if (!dataParsed) {
                    break;
                }
                OptionsPickerView.Builder pickerBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public final void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Indexes map through cities. For example, options1 = 2 and options2 = 0
                        // pick the first city of the third province; the third index is unused.
                        city= cities.get(options1).get(options2);
                        // The city is sent as soon as it is picked, with no separate confirm step.
                        userService.city(city).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()){
                                    // The account and the label change only after the server
                                    // accepts the city; a failure leaves both as they were.
                                    UserInfo userInfo = AccountManager.getUser();
                                    userInfo.location.city=city;
                                    AccountManager.saveUser(userInfo);
                                    // Code 27 is posted after saving, the same event the profile
                                    // form sends after its update.
                                    EventBus.getDefault().post(new Wrappers.SecondBox(27));
                                    tvArea.setText(city);
                                } else {
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                });
                pickerBuilder.setTitleText("城市选择");
                pickerBuilder.setTextColorOut(KeyboardUtil.getColor(getResources(), R.color.text_desc_color));
                pickerBuilder.setTextColorCenter(KeyboardUtil.getColor(getResources(), R.color.main_black));
                pickerBuilder.setContentTextSize(17);
                pickerBuilder.setSubmitColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
                pickerBuilder.setCancelColor(KeyboardUtil.getColor(getResources(), R.color.main_green));
                final OptionsPickerView pvOptions = pickerBuilder.build();
                // Only two columns: provinces first, then the city names of the chosen province.
                pvOptions.setPicker(provinces, cities, null);
                pvOptions.show();
                break;
            // Same chain as the avatar image listener in initData, started here from the avatar
            // row.
            case R.id.ll_avatar:
                SelectOptions.ImageSelectBuilder selectBuilder = new SelectOptions.ImageSelectBuilder();
                selectBuilder.selectCount = 1;
                selectBuilder.hasCamera = true;
                SelectOptions.ImageSelectBuilder configured = selectBuilder.configure();
                configured.callback = new SelectOptions.ImageSelectCallback() {
                    @Override
                    public final void onSelected(String[] filePathList) {
                        // Only the first selected path is used, matching the single-image limit
                        // set above.
                        String avatarPath = filePathList[0];
                        final File file = new File(avatarPath);
                        if (!file.exists() || file.length() == 0) {
                            ToastUtils.showLong(getString(R.string.title_icon_null));
                            return;
                        }
                        uploading = true;
                        String title = getString(R.string.title_updating_user_avatar);
                        if (progressDialog == null) {
                            progressDialog = DialogUtils.createProgressDialog(MyDataActivity.this);
                        }
                        progressDialog.setMessage(title);
                        progressDialog.show();
                        // A failed credential call or a non-success status closes the dialog and
                        // shows a failure toast without uploading anything.
                        ossService.getApiCredentials().enqueue(new Callback<Credentials>() {
                            @Override
                            public final void onResponse(Call<Credentials> call, Response<Credentials> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        credentials = response.body();

                                        if (uploader == null) {
                                            // OSS client settings
                                            com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
                                            conf.setConnectionTimeout(15 * 1000);
                                            conf.setSocketTimeout(15 * 1000);
                                            conf.setMaxConcurrentRequest(5);
                                            conf.setMaxErrorRetry(2);
                                            com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
                                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken);
                                            ossClient = new com.alibaba.sdk.android.oss.OSSClient(context, getString(R.string.server_base_url), credentialProvider, conf);
                                            uploader = new ApiRequest();
                                        } else {
                                            ossClient.updateCredentialProvider(new OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken));
                                        }
                                        if (uploader != null) {
                                            uploader.setClient(ossClient);
                                            uploader.name = "ethoss";
                                            uploader.extra = file.getPath();
                                            // Keys are grouped by upload day under eth_oss_file,
                                            // with a generated unique name for each upload.
                                            uploader.value = "eth_oss_file/" + DateFormatter.format(new Date(), "yyyyMMdd") + "/" + FileUtils.generateUniqueFileName() + "." + FileUtils.getFileExtension(file.getPath());
                                            // uploader.value still holds this key when the avatar
                                            // call below reads it.
                                            Object result = uploader.execute();
                                            if (result != null) {
                                                //上传成功
                                                userService.avatar(uploader.value).enqueue(new Callback<UserProfile>() {
                                                    @Override
                                                    public final void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                                                        dismissProgressDialog();
                                                        if (response.isSuccessful()) {
                                                            ToastUtils.showLong(R.string.toast_upload_succeed);
                                                            UserInfo userInfo = AccountManager.getUser();
                                                            // response.body() is read only when the call
                                                            // succeeded, where the server's profile carries the
                                                            // new avatar value.
                                                            userInfo.setPortrait(response.body().avatar);
                                                            AccountManager.saveUser(userInfo);
                                                            ivAvatar.setup(userInfo);
                                                        } else {
                                                            ToastUtils.showLong(R.string.req_msg_failed);
                                                        }
                                                    }

                                                    @Override
                                                    public final void onFailure(Call<UserProfile> call, Throwable t) {
                                                        dismissProgressDialog();
                                                        ToastUtils.showLong(R.string.req_msg_failed);
                                                    }
                                                });
                                            } else {
                                                dismissProgressDialog();
                                                ToastUtils.showLong(R.string.req_msg_failed);
                                            }
                                        }
                                    } else {
                                        dismissProgressDialog();
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                } catch (Exception e1) {
                                    dismissProgressDialog();
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public final void onFailure(Call<Credentials> call, Throwable t) {
                                dismissProgressDialog();
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                };
                // Opens the picker screen; nothing is uploaded until its callback fires with a
                // path.
                SelectImageActivity.show(this, configured.build());
                break;
            case R.id.ll_nickname:
                // Request code 1 means nickname and 2 means signature; onActivityResult uses these
                // codes to choose which label to refresh.
                ModifyDataActivity.start(this, 1);
                break;
            case R.id.ll_signature:
                ModifyDataActivity.start(this, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or a null Intent change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The edit screen returns the whole user as a Serializable extra under user_info, and
            // it is saved before the label is updated.
            UserInfo userInfo = (UserInfo) data.getSerializableExtra("user_info");
            AccountManager.saveUser(userInfo);
            // Any request code other than 1 or 2 still saves the user but refreshes no label.
            switch (requestCode) {
                case 1:
                    tvNickname.setText(userInfo.getName());
                    break;
                case 2:
                    tvSignature.setText(userInfo.signature);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onShowMessageEvent(final Wrappers.FirstBox msg) {
        // Only code 27 triggers a refresh. It reads the userInfo field captured in initData rather
        // than the stored account.
        if (msg.code == 27) {
            tvNickname.setText(userInfo.getName());
            tvSignature.setText(userInfo.signature);
        }
    }

    /**
     * Credentials from the latest successful credential response, shared by both avatar entry
     * points.
     */
    Credentials credentials = null;

    /**
     * Null until the first successful credential response. Its null check decides whether the
     * storage client still has to be built.
     */
    ApiRequest uploader = null;

    /**
     * Built once from the first credentials; after that it only receives new credential providers.
     */
    com.alibaba.sdk.android.oss.OSS ossClient = null;

    /**
     * Reads the asset text as a JSON array and turns each element into ProvinceData with Gson. An
     * exception from non-array text or a non-object element stops the loop. The provinces parsed
     * before it are returned, or an empty list if the array itself could not be read.
     */
    private ArrayList<ProvinceData> parseProvinces(String provinceJSON) {
        ArrayList<ProvinceData> provinceLists = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(provinceJSON);
            Gson gson = new Gson();
            for (int i = 0; i < provinceArray.length(); i++) {
                ProvinceData provinceList = gson.fromJson(provinceArray.optJSONObject(i).toString(), ProvinceData.class);
                provinceLists.add(provinceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return provinceLists;
    }
}
