/*
 * Lets a user apply for a refund on one order item. It reads the order id, item id, paid amount
 * and refund-only flag from the intent, then shows a reason picker and an image picker. On submit
 * it checks the amount and reason. If images are chosen and the stored OSS credentials are
 * missing, incomplete or expired, it fetches new ones first. A worker thread then uploads each
 * image under a dated unique key and posts the refund with the keys that uploaded. The
 * credentials, OSS client and uploader stay in fields and are reused across submits until new
 * credentials arrive; on success it opens the result screen and finishes.
 */
package com.bravevia.eth.order.refund;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.storage.ApiRequest;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseInputActivity;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.file.FileUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.order2.RefundRequest;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.model.ParcelablePair;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.order.refund.adapter.PhotoGridAdapter;
import com.bravevia.eth.publish.view.activity.FullyGridLayoutManager;
import com.bravevia.eth.publish.view.filter.PublishImageAdapter;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.OrderService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PhotoGridAdapter.OnPhotoActionListener so the photo grid adapter built in initViews
 * can call back into onDelete and onPreview.
 */
public class RefundApplyingActivity extends BaseInputActivity implements PhotoGridAdapter.OnPhotoActionListener {
    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_chat)
    LinearLayout btnChat;
    @BindView(R.id.edit_real_pay)
    EditText editRealPay;
    @BindView(R.id.expand_layout)
    LinearLayout expandLayout;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_label_explain)
    TextView tvLabelExplain;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.tv_publish_image_title_edit)
    TextView tvPublishImageTitleEdit;
    @BindView(R.id.image_grid_view)
    GridView imageGridView;
    @BindView(R.id.publish_image_linear_layout_edit)
    LinearLayout publishImageLinearLayoutEdit;
    @BindView(R.id.btn_submit_bottom)
    TextView btnSubmitBottom;
    @BindView(R.id.tv_publish_image_title)
    TextView tvPublishImageTitle;
    @BindView(R.id.publish_image_recycler)
    RecyclerView publishImageRecycler;

    /**
     * Receives the remaining attachments after a delete; it is constructed with this activity as
     * its action listener.
     */
    PhotoGridAdapter refundGoodsAdapter;
    OrderService orderService;
    AliyunOSSService ossService;
    /**
     * Temporary OSS credentials from getApiCredentials; null until the first fetch and checked on
     * each submit that has images.
     */
    Credentials credentials = null;
    Context context;
    /**
     * Only onDelete changes deletedImages and selectedImages; selectedImages starts empty and
     * drives remainingImageCount there.
     */
    private List<Attachment> deletedImages;
    private List<Attachment> selectedImages;
    /**
     * Replaced as a whole by onActivityResult and shared with imageAdapter, so the adapter's
     * mediaList must be reassigned whenever this reference changes.
     */
    private List<LocalMedia> selectedMedia;
    boolean refundOnly = true;
    /**
     * Paid amount for the item in cents, used as the upper limit for the refund amount.
     */
    long realPayAmount = 0;
    String orderItemId = "";
    String orderId = "";
    private List<ParcelablePair> reasons;
    private int maxImageCount = 3;
    /**
     * Caps how many images the picker allows; it starts equal to maxImageCount and is recomputed
     * only in onDelete.
     */
    private int remainingImageCount = 3;
    private PublishImageAdapter imageAdapter;
    ApiRequest ossUploader = null;
    /**
     * Both lists are filled fresh by each createToast run: uploadedKeys holds the OSS keys sent
     * with the refund, and localPaths keeps only paths whose upload returned null.
     */
    List<String> localPaths;
    List<String> uploadedKeys;
    private String currentPath;
    com.alibaba.sdk.android.oss.OSS ossClient = null;
    /**
     * reason and description are captured on the UI thread in onViewClicked before the worker
     * thread reads them.
     */
    private String reason;
    private String description;

    /**
     * Packs the four values under the extra keys that initViews reads back; refundOnly_ picks both
     * the screen title and the refund type sent on submit.
     */
    public static void start(Context context, String orderId, String orderItemId, long realPayAmount, boolean refundOnly_) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.context = context;
        context.startActivity(intentBuilder
                .putExtra("oid", orderId)
                .putExtra("order_item_real_pay", realPayAmount)
                .putExtra("order_item_id", orderItemId)
                .putExtra("refund_only", refundOnly_)
                .setClass(RefundApplyingActivity.class).intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_applying;
    }

    @Override
    public void initViews() {
        super.initViews();
        orderService = ServiceFactory.createOrderService();
        ossService = ServiceFactory.createAliyunOSSService();
        deletedImages = Lists.newArrayList();
        selectedImages = Lists.newArrayList();
        selectedMedia = Lists.newArrayList();
        context = RefundApplyingActivity.this;
        orderId = getIntent().getStringExtra("oid");
        orderItemId = getIntent().getStringExtra("order_item_id");
        // Missing extras fall back to refund-only and a paid amount of 0; with 0, any positive
        // amount fails the upper-limit check on submit.
        refundOnly = getIntent().getBooleanExtra("refund_only", true);
        realPayAmount = getIntent().getLongExtra("order_item_real_pay", 0);

        // Reason keys are the strings 1 to 6 in list order, and the reason dialog below depends on
        // that order.
        reasons = new ImmutableList.Builder<ParcelablePair>()
                .add(ParcelablePair.of("1", getString(R.string.refund_reason_1)))
                .add(ParcelablePair.of("2", getString(R.string.refund_reason_2)))
                .add(ParcelablePair.of("3", getString(R.string.refund_reason_3)))
                .add(ParcelablePair.of("4", getString(R.string.refund_reason_4)))
                .add(ParcelablePair.of("5", getString(R.string.refund_reason_5)))
                .add(ParcelablePair.of("6", getString(R.string.refund_reason_6)))
                .build();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(getString(refundOnly ? R.string.text_refund_apply_title : R.string.text_refund_apply_title_goods));
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                onBackPressed();
            }
        });

        expandLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each dialog item gets the id key minus one, and onSelection looks the reason up
                // by that view id: choosing key 3 gives id 2, and reasons.get(2) returns that same
                // pair.
                new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                        .backgroundColor(getResources().getColor(R.color.white))
                        .itemsColor(getResources().getColor(R.color.black))
                        .itemsIds(com.google.common.primitives.Ints.toArray(Lists.transform(reasons, new Function<ParcelablePair, Integer>() {
                            @Override
                            public Integer apply(ParcelablePair bean) {
                                // reason keys start at 1, list indices at 0
                                return Integer.valueOf(bean.key) - 1;
                            }
                        })))
                        .items(Lists.transform(reasons, new Function<ParcelablePair, String>() {
                            @Override
                            public String apply(ParcelablePair input) {
                                return input.value;
                            }
                        }))
                        .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                final ParcelablePair item = reasons.get(itemView.getId());
                                // Only the displayed text is kept; onViewClicked reads the reason
                                // back from this TextView, so an empty text means no reason was
                                // chosen.
                                tvRefundReason.setText(item.value);
                            }
                        }).show();
            }
        });

        // Prefills the full paid amount; the user may lower it, and submit rejects 0 or anything
        // above realPayAmount.
        editRealPay.setText(MoneyUtils.formatAmount(realPayAmount));

        refundGoodsAdapter = new PhotoGridAdapter(context, this);

        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, 0, remainingImageCount));
        FullyGridLayoutManager itemLayoutManager = new FullyGridLayoutManager(this);
        publishImageRecycler.setLayoutManager(itemLayoutManager);
        imageAdapter = new PublishImageAdapter(this, imageAddCallback);
        // The adapter holds the same list object as selectedMedia, and its maxCount is set once
        // here from remainingImageCount.
        imageAdapter.mediaList = selectedMedia;
        imageAdapter.maxCount = remainingImageCount;
        publishImageRecycler.setAdapter(imageAdapter);
        imageGridView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DialogUtils2.createDialog(RefundApplyingActivity.this, R.string.dialog_delete_title, R.string.dialog_delete_good_item_content)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                return false;
            }
        });
        imageAdapter.setImageActionListener(imageActionListener);

        // Asks for storage write permission; when it is granted the picker's cache directory is
        // cleared, otherwise a toast explains that the permission is missing.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean o) {
                        if (o) {
                            PictureFileUtils.deleteCacheDirFile(RefundApplyingActivity.this);
                        } else {
                            Toast.makeText(RefundApplyingActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    private PublishImageAdapter.ImageActionListener imageActionListener = new PublishImageAdapter.ImageActionListener() {
        @Override
        public void onListChanged() {

        }

        @Override
        public void onItemClick(int position) {
            // Opens the external preview at the tapped position only when the list is non-empty
            // and the item's type maps to 1.
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                int type = PictureMimeType.pictureToVideo(media.getPictureType());
                if (type == 1) {
                    PictureSelector.create(RefundApplyingActivity.this).externalPicturePreview(position, selectedMedia);
                }
            }
        }
    };
    private PublishImageAdapter.AddImageCallback imageAddCallback = new PublishImageAdapter.AddImageCallback() {
        @Override
        public void onAddImage() {
            // Opens an image-only gallery limited to remainingImageCount picks, passing
            // selectedMedia as the current selection; the result returns to onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(RefundApplyingActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(remainingImageCount)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectedMedia)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

    };

    @Override
    public void initInputMethod() {
        super.initInputMethod();
    }

    /**
     * Validates the form, then either starts the upload-and-submit worker at once or refreshes
     * credentials first; the progress shown here is hidden by showSubmitFailure, and on success
     * the activity finishes.
     */
    @OnClick({R.id.btn_submit_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_bottom: {
                // Parses the entered amount into the same cents unit as realPayAmount, so both
                // checks below compare like units.
                final long realPay = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(editRealPay.getText().toString()));
                reason = tvRefundReason.getText().toString();
                description = editInput.getText().toString();

                // Checks run in order and stop at the first failure: zero amount, then an amount
                // above the paid amount, then a missing reason.
                if (realPay == 0) {
                    ToastUtils.showLong(R.string.refund_apply_amount_error);
                    return;
                }
                if (realPay > realPayAmount) {
                    ToastUtils.showLong(R.string.refund_apply_amount_too_big);
                    return;
                }
                if (com.google.common.base.Strings.isNullOrEmpty(reason)) {
                    ToastUtils.showLong(R.string.refund_reason_expand_hint);
                    return;
                }

                showProgress(getString(R.string.updating_pics));
                if (selectedMedia.size() > 0) {
                    // Credentials are renewed when any field is empty or the expiration, parsed as
                    // a timestamp with a zone offset, is already in the past.
                    if (credentials == null || com.google.common.base.Strings.isNullOrEmpty(credentials.expiration)
                            || com.google.common.base.Strings.isNullOrEmpty(credentials.accessKeyId)
                            || com.google.common.base.Strings.isNullOrEmpty(credentials.accessKeySecret)
                            || com.google.common.base.Strings.isNullOrEmpty(credentials.securityToken)
                            || DateFormatter.parse(credentials.expiration, "yyyy-MM-dd'T'HH:mm:ssZ").before(new Date())) {
                        showProgress(getString(R.string.updating_pics));
                        ossService.getApiCredentials().enqueue(new Callback<Credentials>() {
                            @Override
                            public void onResponse(Call<Credentials> call, Response<Credentials> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        credentials = response.body();
                                        // Clearing the uploader makes createToast build a new OSS
                                        // client from the fresh credentials.
                                        ossUploader = null;
                                        // Runs createToast off the main thread, the same as the
                                        // path without a refresh.
                                        new Thread(RefundApplyingActivity.this::createToast).start();
                                    } else {
                                        showSubmitFailure();
                                    }
                                } catch (Exception e) {
                                    showSubmitFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<Credentials> call, Throwable t) {
                                showSubmitFailure();
                            }
                        });
                        // the submission continues from the callback once fresh credentials arrive
                        return;
                    }
                }
                // Reached when there are no images or the stored credentials are still valid; the
                // worker then uploads nothing or reuses the current client.
                new Thread(this::createToast).start();

            }
            break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces selectedMedia with the picker's result list and points the adapter at the new
        // list, since the adapter still holds the old reference.
        if (resultCode == Activity.RESULT_OK
                && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title,
                    selectedMedia.size(), remainingImageCount));

            imageAdapter.mediaList = selectedMedia;
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads each selected image one after another on a worker thread (the OSS SDK's put is
     * synchronous), then sends the refund request with the uploaded object keys. Any exception
     * ends in showSubmitFailure.
     */
    private void createToast() {
        try {
            // Both lists are rebuilt each run, so a retry starts from an empty key list.
            localPaths = Lists.newArrayList();
            uploadedKeys = Lists.newArrayList();

            // With no images the client setup and uploads are skipped, and the refund is sent with
            // an empty key list.
            if (selectedMedia.size() > 0) {
                // The OSS client and uploader are created on the first call with images and again
                // after the credentials are refreshed. Other calls reuse them.
                if (ossUploader == null) {
                    com.alibaba.sdk.android.oss.ClientConfiguration configuration = new com.alibaba.sdk.android.oss.ClientConfiguration();
                    configuration.setConnectionTimeout(15 * 1000);
                    configuration.setSocketTimeout(15 * 1000);
                    configuration.setMaxConcurrentRequest(5);
                    configuration.setMaxErrorRetry(2);
                    com.alibaba.sdk.android.oss.common.OSSLog.enableLog();

                    com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(
                            credentials.accessKeyId,
                            credentials.accessKeySecret,
                            credentials.securityToken);

                    // The endpoint comes from the server_base_url string resource.
                    ossClient = new com.alibaba.sdk.android.oss.OSSClient(getApplicationContext(), getString(R.string.server_base_url), credentialProvider, configuration);
                    ossUploader = new ApiRequest();
                }
                for (LocalMedia media : selectedMedia) {
                    // Cropped images upload from their crop path, others from the original path.
                    if (media.isCut()) {
                        currentPath = media.getCutPath();
                    } else {
                        currentPath = media.getPath();
                    }
                    localPaths.add(currentPath);
                    // The same uploader object is reconfigured for each file, so the uploads have
                    // to stay one after another.
                    ossUploader.setClient(ossClient);
                    ossUploader.name = "ethoss";
                    ossUploader.extra = currentPath;
                    // Keys take the form eth_oss_file/<yyyyMMdd>/<unique name>.<extension>, so a
                    // file ending in .jpg keeps .jpg under that day's folder.
                    String ossPath = "eth_oss_file" + "/" + DateFormatter.format(new Date(), "yyyyMMdd") + "/"
                            + FileUtils.generateUniqueFileName() + "." + FileUtils.getFileExtension(currentPath);
                    ossUploader.value = ossPath;
                    // a non-null result marks the file as uploaded
                    if (ossUploader.execute() != null) {
                        uploadedKeys.add(ossPath);
                        // A file that fails stays in localPaths and is left out of uploadedKeys;
                        // the refund is still sent with the keys that did upload.
                        localPaths.remove(currentPath);
                    }
                }
            }
            // The refund type code follows the refundOnly flag from the intent.
            int type = (refundOnly ? RefundType.CAN_REFUND_ONLY : RefundType.CAN_REFUND_GOODS).code;
            // The amount is parsed again from the field here instead of being passed in from
            // onViewClicked.
            long real = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(editRealPay.getText().toString()));
            orderService.refundApply(real, description, orderId, orderItemId, uploadedKeys, reason, type).enqueue(new Callback<RefundRequest>() {
                @Override
                public void onResponse(Call<RefundRequest> call, Response<RefundRequest> response) {
                    if (response.isSuccessful()) {
                        final RefundRequest refundRequest = response.body();
                        // On success, opens the result screen with the returned refund order id,
                        // posts a FirstBox event with 15 to the default EventBus and closes this
                        // screen.
                        RefundResultActivity.start(context, refundRequest.refundOrderId);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new Wrappers.FirstBox(15));
                        finish();
                    } else {
                        showSubmitFailure();
                    }
                }

                @Override
                public void onFailure(Call<RefundRequest> call, Throwable t) {
                    showSubmitFailure();
                }
            });

        } catch (Exception e) {
            // An exception while building the client, uploading or sending ends here; the failure
            // toast is posted to the UI thread because this code runs on the worker.
            runOnUiThread(this::showSubmitFailure);
        }
    }

    /**
     * After confirmation, moves the attachment from selectedImages to deletedImages and recomputes
     * the allowance: with a maximum of 3 and 1 attachment left, remainingImageCount becomes 2. The
     * title then shows the selectedMedia count against that allowance.
     */
    @Override
    public void onDelete(final Attachment attachment) {
        DialogUtils2.createDialog(context, R.string.text_delete, R.string.text_alert_delete)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletedImages.add(attachment);
                        selectedImages.remove(attachment);
                        remainingImageCount = maxImageCount - selectedImages.size();
                        refundGoodsAdapter.setPhotos(selectedImages);
                        tvPublishImageTitle.setText(
                                getString(R.string.text_photo_choose_title, selectedMedia.size(), remainingImageCount)
                        );
                    }
                }).show();
    }

    @Override
    public void onPreview(Attachment attachment) {
        // Opens the image gallery on the attachment's url.
        ImageGalleryActivity.show(this, attachment.url);
    }

    /**
     * Common end for request failures: shows the generic failure text and hides the progress
     * indicator started in onViewClicked.
     */
    private void showSubmitFailure() {
        showToast(getString(R.string.req_msg_failed));
        dismissProgress();
    }
}
