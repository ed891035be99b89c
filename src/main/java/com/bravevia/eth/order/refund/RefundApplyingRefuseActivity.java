/*
 * Lets a user refuse a pending refund for one order by typing a reason and optionally attaching
 * picked images, which are uploaded to Aliyun OSS before the refusal is posted. The submit button
 * checks the order id and the reason, then, when images are chosen, makes sure the cached STS
 * credentials exist and have not expired, fetching new ones through AliyunOSSService if needed.
 * submitRefund hands uploadAndRefuse to a background thread, which uploads each image under a new
 * object key and, only if all uploads succeed, sends those keys with the reason to
 * OrderService.refundRefuse. The picker writes selectedMedia, the click handler writes
 * refundReason and ossCredentials, and the worker reads them. Failures end in createToast; success
 * posts an EventBus event and closes the screen.
 */
package com.bravevia.eth.order.refund;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.storage.ApiRequest;
import com.bravevia.eth.base.AppExecutors;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseInputActivity;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.file.FileUtils;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.publish.view.filter.PublishImageAdapter;
import com.bravevia.eth.publish.view.activity.FullyGridLayoutManager;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.eth.util.StatusBarHelper;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.OrderService;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundApplyingRefuseActivity extends BaseInputActivity {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_label_explain)
    TextView tvLabelExplain;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.tv_publish_image_title)
    TextView tvPublishImageTitle;
    @BindView(R.id.publish_image_recycler)
    RecyclerView publishImageRecycler;
    @BindView(R.id.publish_image_linear_layout_edit)
    LinearLayout publishImageLinearLayoutEdit;
    @BindView(R.id.btn_submit_bottom)
    TextView btnSubmitBottom;
    /**
     * Read from the input on each submit click and read again later by the background upload step,
     * so it holds the text as it was when the button was pressed.
     */
    private String refundReason;
    /**
     * Scratch slot for the path being uploaded; it is written only inside the loop of
     * uploadAndRefuse, on the background thread.
     */
    private String currentPath;
    private PublishImageAdapter imageAdapter;
    Context activityContext;
    OrderService orderService;
    AliyunOSSService ossService;
    /**
     * Stays null until the first successful credential fetch, and is replaced whenever the submit
     * handler finds it missing, incomplete or expired.
     */
    Credentials ossCredentials = null;
    boolean isReady = true;
    private List<Attachment> remoteImages;
    private List<Attachment> serverImages;
    List<String> pendingUploadPaths;//准备上传的列表数据
    List<String> uploadedKeys;//已经上传成功的key
    long lastClickTime = 0;
    String noticeText = "";
    String hintText = "";
    private List<LocalMedia> selectedMedia;
    private int minPicCount = 3;
    /**
     * maxPicCount caps both the picker selection and the adapter, and is shown as the limit in the
     * image count title.
     */
    private int maxPicCount = 3;//可选图片的最大数量
    private String orderId = "";
    /**
     * ossUploader and ossClient are built together from ossCredentials; setting ossUploader back
     * to null is what forces both to be rebuilt on the next upload.
     */
    ApiRequest ossUploader = null;
    OSS ossClient = null;

    /**
     * Opens the screen for one order; the id travels under the "oid" extra, which initViews reads
     * back into orderId.
     */
    public static void start(Context context, String oid) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.putExtra("oid", oid).setClass(RefundApplyingRefuseActivity.class).intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_applying_refuse;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Null when the screen is opened without the extra; the submit handler then shows an error
        // instead of submitting.
        orderId = getIntent().getStringExtra("oid");
        ossService = ServiceFactory.createAliyunOSSService();
        orderService = ServiceFactory.createOrderService();
        remoteImages = Lists.newArrayList();
        serverImages = Lists.newArrayList();
        selectedMedia = Lists.newArrayList();
        activityContext = this;
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.text_refund_refuse);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        // Checks run in order: order id, then a non-empty reason, then, only if images were
        // picked, usable upload credentials. Without images the refusal is sent at once with an
        // empty key list and no progress dialog.
        btnSubmitBottom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!Strings.isNullOrEmpty(orderId)) {
                    refundReason = editInput.getText().toString();
                    if (!Strings.isNullOrEmpty(refundReason)) {
                        if (selectedMedia.size() > 0) {
                            // Credentials are fetched again when absent, when any of their four
                            // fields is empty, or when the expiration, parsed with the pattern
                            // below, lies before the current time.
                            if (
                                    ossCredentials == null ||
                                            Strings.isNullOrEmpty(ossCredentials.expiration) ||
                                            Strings.isNullOrEmpty(ossCredentials.accessKeyId) ||
                                            Strings.isNullOrEmpty(ossCredentials.accessKeySecret) ||
                                            Strings.isNullOrEmpty(ossCredentials.securityToken) ||
                                            DateFormatter.parse(ossCredentials.expiration, "yyyy-MM-dd'T'HH:mm:ssZ").before(new Date())

                                    ) {
                                showProgress(getString(R.string.updating_pics));
                                ossService.getApiCredentials().enqueue(new Callback<Credentials>() {
                                    @Override
                                    public void onResponse(Call<Credentials> call, Response<Credentials> response) {
                                        try {
                                            // A non-2xx response, or an exception while handling
                                            // the body, ends in the failure toast, which also
                                            // closes the progress dialog opened above.
                                            if (response.isSuccessful()) {
                                                ossCredentials = response.body();
                                                // Clearing the uploader makes uploadAndRefuse build
                                                // a new OSS client from these credentials instead of
                                                // reusing one that holds the old token.
                                                ossUploader = null;
                                                submitRefund(RefundApplyingRefuseActivity.this);
                                            } else {
                                                createToast();
                                            }
                                        } catch (Exception e) {
                                            createToast();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Credentials> call, Throwable t) {
                                        createToast();
                                    }
                                });
                                // Submission is left to the callback above, which runs it with the
                                // fresh credentials.
                                return;
                            }
                            if (ossCredentials == null) {
                                return;
                            }
                            // The cached credentials are still usable, so the existing client is
                            // reused and the upload starts at once.
                            showProgress(getString(R.string.updating_pics));
                            submitRefund(RefundApplyingRefuseActivity.this);
                        } else {
                            submitRefund(RefundApplyingRefuseActivity.this);
                        }
                    } else {
                        ToastUtils.showLong(R.string.notice_empty_reason);
                        return;
                    }
                } else {
                    ToastUtils.showLong(R.string.od_notice_error);
                    return;
                }
            }
        });

        selectedMedia = com.google.common.collect.Lists.newArrayList();
        // The title starts with a picked count of 0 against the limit, for example 0 and 3.
        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, 0, maxPicCount));
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this);
        publishImageRecycler.setLayoutManager(manager);
        imageAdapter = new PublishImageAdapter(this, galleryListener);
        // Adapter and activity share one list object, so the adapter shows exactly what submit
        // will upload; onActivityResult swaps in a new list on both sides.
        imageAdapter.mediaList = selectedMedia;
        imageAdapter.maxCount = maxPicCount;
        publishImageRecycler.setAdapter(imageAdapter);
        imageAdapter.setImageActionListener(new PublishImageAdapter.ImageActionListener() {
            @Override
            public void onListChanged() {
                // Posted to the UI thread so the title changes there whichever thread the adapter
                // reports from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, imageAdapter.getItemCount(), maxPicCount));
                    }
                });

            }

            @Override
            public void onItemClick(int position) {

            }
        });
        StatusBarHelper.setup(this);
        // Asks for storage write access; when it is granted the picker's cache directory is
        // cleared, and when it is denied only a toast is shown.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(activityContext);
                } else {
                    Toast.makeText(activityContext, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens a multi-select image picker capped at maxPicCount, with compression and without camera
     * or crop; passing selectedMedia preselects the current picks, so the result replaces the list
     * rather than adding to it.
     */
    private PublishImageAdapter.AddImageCallback galleryListener = new PublishImageAdapter.AddImageCallback() {
        @Override
        public void onAddImage() {
            PictureSelector.create(RefundApplyingRefuseActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxPicCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful CHOOSE_REQUEST result is handled; a cancelled picker leaves the
        // previous selection in place.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, selectedMedia.size(), maxPicCount));
                imageAdapter.mediaList = selectedMedia;
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The credential fetch, the uploads and the refusal request all end here when they fail, which
     * also closes the progress dialog opened before the upload.
     */
    final void createToast() {
        // Failures of the uploads come from a worker thread, so the message is shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.req_msg_failed));
                dismissProgress();
            }
        });
    }

    /**
     * Uploads are network calls, so the pictures are sent and the refusal posted from a worker
     * thread.
     */
    static void submitRefund(final RefundApplyingRefuseActivity activity) {
        AppExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                uploadAndRefuse(activity);
            }
        });
    }

    /**
     * Runs on the background thread. Both lists are reset on each call, so a retry starts over and
     * uploads every picked image again.
     */
    static void uploadAndRefuse(final RefundApplyingRefuseActivity activity) {
        try {
            activity.pendingUploadPaths = Lists.newArrayList();
            activity.uploadedKeys = Lists.newArrayList();
            if (activity.selectedMedia.size() > 0) {
                // The OSS client is built from the credentials present at that moment and reused
                // until fresh credentials are fetched.
                if (activity.ossUploader == null) {
                    // OSS 客户端配置
                    ClientConfiguration conf = new ClientConfiguration();
                    // Client settings: 15-second connect and socket timeouts, up to 5 concurrent
                    // requests, and 2 retries for a failed request.
                    conf.setConnectionTimeout(15 * 1000);
                    conf.setSocketTimeout(15 * 1000);
                    conf.setMaxConcurrentRequest(5);
                    conf.setMaxErrorRetry(2);
                    com.alibaba.sdk.android.oss.common.OSSLog.enableLog();
                    OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                            activity.ossCredentials.accessKeyId,
                            activity.ossCredentials.accessKeySecret,
                            activity.ossCredentials.securityToken
                    );
                    activity.ossClient = new OSSClient(
                            activity.getApplicationContext(),
                            activity.getString(R.string.server_base_url),
                            provider,
                            conf
                    );
                    activity.ossUploader = new ApiRequest();
                }
                for (LocalMedia localMedia : activity.selectedMedia) {
                    // Cropped images upload their cropped file; all others upload their original
                    // path.
                    if (localMedia.isCut()) {
                        activity.currentPath = localMedia.getCutPath();
                    } else {
                        activity.currentPath = localMedia.getPath();
                    }
                    // The path is added to pending before the upload and removed only on success,
                    // so whatever remains after the loop marks a failed upload.
                    activity.pendingUploadPaths.add(activity.currentPath);
                    activity.ossUploader.setClient(activity.ossClient);
                    activity.ossUploader.name = "ethoss";
                    activity.ossUploader.extra = activity.currentPath;
                    // 指定上传到OSS的文件名
                    String okey = "eth_oss_file/" + DateFormatter.format(new Date(), "yyyyMMdd") + "/"
                            + FileUtils.generateUniqueFileName() + "." + FileUtils.getFileExtension(activity.currentPath);
                    // The key is built from a folder, a day stamp, a unique name and the source
                    // extension; a file ending in .jpg becomes
                    // eth_oss_file/<yyyyMMdd>/<unique>.jpg.
                    activity.ossUploader.value = okey;
                    // A non-null result from execute counts as a finished upload, and only then is
                    // the key kept for the request.
                    if (activity.ossUploader.execute() != null) {
                        activity.uploadedKeys.add(okey);
                        activity.pendingUploadPaths.remove(activity.currentPath);
                    }
                }
                // A single failed upload stops the whole refusal, and the keys already uploaded
                // are not sent.
                if (!activity.pendingUploadPaths.isEmpty()) {
                    activity.createToast();
                    return;
                }
            }
            // Also reached with an empty key list when no images were picked.
            activity.orderService.refundRefuse(
                    activity.orderId,
                    activity.uploadedKeys,
                    activity.refundReason
            ).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Notifies other screens through EventBus before this one is closed.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new Wrappers.FirstBox(10, null));
                        activity.finish();
                    } else {
                        activity.createToast();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    activity.createToast();
                }
            });
        } catch (Exception e) {
            // Any exception while building the client, uploading or enqueueing takes the same
            // failure path.
            activity.createToast();
        }
    }
}
