/*
 * Builds the form for creating or editing one auction lot. The form holds pictures, category,
 * session type, prices, start hour, creation date and description. startCreate and startEdit pass
 * a mode flag and item id, which initViews reads. In edit mode, initInputMethod posts EventBus
 * code 5, and onMessageEvent loads the lot and its stored images on a background thread. On
 * submit, the fields are validated and storage credentials are fetched when needed. A worker then
 * uploads each new picture and enqueues the create or update call. The three times, selectedMedia,
 * existingImages, deletedImages and remainingImageCount are shared by all these steps.
 */
package com.bravevia.eth.publish.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observer;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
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
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.AppExecutors;
import com.bravevia.eth.base.activities.BaseInputActivity;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.goods.AuctionItem;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.file.FileUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.Attachment;
import com.bravevia.eth.model.ProductCategory;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.publish.view.filter.FilterImageAdapter;
import com.bravevia.eth.publish.view.filter.PublishImageAdapter;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.AliyunOSSService;
import com.bravevia.web.sdk.base.AuctionService;
import com.bravevia.web.sdk.base.ShopService;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also listens for FilterImageAdapter deletions through onDetele, so stored pictures of an edited
 * lot can be removed before saving.
 */
public class AuctionPublishActivity extends BaseInputActivity implements FilterImageAdapter.OnDeleteListener {
    /**
     * The auction day. The hour picker copies its date and sets only the hour, so this must be
     * non-null before a start hour can be picked. Create mode sets it to now; edit mode sets it
     * from the loaded item or to now if loading finds nothing.
     */
    private DateTime auctionTime;
    /**
     * Set either by the start hour picker or from the loaded item; submit refuses while it is
     * null.
     */
    private DateTime startTime;
    /**
     * The hour picker sets this to exactly 24 hours after startTime. In edit mode it is taken from
     * the loaded item instead.
     */
    private DateTime endTime;
    /**
     * Date-only picker built at the end of initViews; its callback writes publishDate and the
     * creation time label.
     */
    private com.bigkoo.pickerview.TimePickerView timePicker;
    @BindView(R.id.et_celling_price)
    EditText etCellingPrice;

    @BindView(R.id.et_institution)
    EditText etInstitution;

    @BindView(R.id.et_price)
    EditText etPrice;

    @BindView(R.id.et_price_step)
    TextView etPriceStep;

    @BindView(R.id.et_size)
    EditText etSize;

    @BindView(R.id.et_start_date)
    TextView etStartDate;

    @BindView(R.id.et_start_time)
    TextView etStartTime;

    @BindView(R.id.et_teacher)
    EditText etTeacher;

    @BindView(R.id.et_texture)
    EditText etTexture;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.et_目标众筹人数)
    EditText et_目标众筹人数;

    @BindView(R.id.image_grid_view)
    GridView imageGridView;

    @BindView(R.id.layout_session)
    LinearLayout layoutAuctionSession;

    @BindView(R.id.layout_category)
    LinearLayout layoutCategory;

    @BindView(R.id.layout_category_arrow)
    ImageView layoutCategoryArrow;

    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;

    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;

    /**
     * Holds the extra fields for session type 1; the session dialog shows it and hides
     * llZhongChou.
     */
    @BindView(R.id.ll_jingpai)
    LinearLayout llJingPai;

    /**
     * Holds the extra fields for session type 2; the session dialog shows it and hides llJingPai.
     */
    @BindView(R.id.ll_zhongchou)
    LinearLayout llZhongChou;

    @BindView(R.id.ll_众筹拍单价)
    LinearLayout ll_众筹拍单价;

    @BindView(R.id.publish_image_linear_layout_edit)
    LinearLayout publishImageLinearLayoutEdit;

    @BindView(R.id.publish_image_recycler)
    RecyclerView publishImageRecycler;

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;

    @BindView(R.id.tv_category_tag)
    TextView tvCategoryTag;

    @BindView(R.id.tv_category_value)
    TextView tvCategoryValue;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.tv_desc_edit)
    TextView tvDescEdit;

    @BindView(R.id.tv_publish_image_title)
    TextView tvPublishImageTitle;

    @BindView(R.id.tv_publish_image_title_edit)
    TextView tvPublishImageTitleEdit;

    @BindView(R.id.tv_session_tag)
    TextView tvSessionTag;

    @BindView(R.id.tv_session_value)
    TextView tvSessionValue;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_众筹拍单价)
    TextView tv_众筹拍单价;

    @BindView(R.id.btn_submit_bottom)
    TextView btnSubmitBottom;

    private AuctionService auctionService;
    /**
     * Stored attachments the user removed in this session. On update their ids are sent as
     * imagePathListDelete; create mode never reads it.
     */
    private List<Attachment> deletedImages;
    AuctionItem auctionDetail;
    ProductCategory category;
    /**
     * Stored attachments of the lot being edited, replaced by the server list on load and shrunk
     * by onDetele. In edit mode, a non-empty list lets submit pass without new picks.
     */
    private List<Attachment> existingImages;
    FilterImageAdapter gridAdapter;
    /**
     * Paths still failing after an upload run. It is rebuilt at the start of each run, and a
     * non-empty list stops the submit.
     */
    List<String> failedPaths;
    /**
     * Cap on stored plus newly picked pictures for one lot.
     */
    private int maxImageCount = 7;
    /**
     * Slots left for new picks, computed as the cap minus the stored images kept. With 7 as the
     * cap and 2 stored images, 5 remain, and the gallery lets at most 5 be chosen.
     */
    private int remainingImageCount = maxImageCount;
    /**
     * Temporary storage credentials. Submit fetches them again when any part is empty or the
     * expiration time has passed.
     */
    Credentials credentials = null;
    /**
     * Creation date of the work, picked in timePicker or loaded in edit mode. Submit requires it
     * and sends its epoch milliseconds as worksCreateTime.
     */
    Date publishDate = null;
    private boolean isCreate = true;
    /**
     * A null value marks that the storage client must be rebuilt from the current credentials on
     * the next upload run. Fresh credentials reset it to null.
     */
    ApiRequest ossUploader = null;
    ShopService shopService;
    List<String> uploadedPaths;
    /**
     * Id from the intent in edit mode. It is copied onto auctionDetail when that has no id of its
     * own.
     */
    String auctionItemId;
    /**
     * Held in cents, since it is passed to formatAmount. Both the step price dialog and the
     * crowdfunding unit price dialog write it. Submission reads the two text views, not this
     * field.
     */
    private long stepPrice = 100L;
    /**
     * Storage client created together with ossUploader and handed to it before each upload.
     */
    com.alibaba.sdk.android.oss.OSS ossClient = null;

    AliyunOSSService ossService;
    private String categoryName;
    private String sessionName;
    private String description;
    /**
     * Zero means no category was chosen, and submit stops on it. Otherwise it is the code of the
     * chosen ProductCategory.
     */
    private int categoryId;
    /**
     * 0 until a session is chosen or loaded. 1 and 2 select which price fields are validated and
     * how price, stepPrice, cellingPrice and portionCount are filled.
     */
    private int sessionType;

    private PublishImageAdapter pictureAdapter;
    private Context context;
    /**
     * Newly picked local media, not yet uploaded. Each gallery result replaces the whole list, and
     * it is passed back to the gallery as the preselection.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Opens the screen in create mode; no item id is passed, so initViews reads null for it.
     */
    public static void startCreate(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AuctionPublishActivity.class)
                .putExtra("FIELD_CREATE", true)
                .intent);
    }

    /**
     * Opens the screen in edit mode for the given item id, which the code 5 load and the update
     * request use.
     */
    public static void startEdit(Context context, String auctionItemId) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(AuctionPublishActivity.class)
                .putExtra("FIELD_CREATE", false)
                .putExtra("FIELD_AUCTION_ITEM_ID", auctionItemId)
                .intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_goods_auction_publish;
    }

    /**
     * Sets up the adapters, services, EventBus registration, permission request, default date and
     * date picker. Mode-dependent parts read the intent extras first, so the extras must be in the
     * intent before this runs.
     */
    @Override
    public final void initViews() {
        super.initViews();
        deletedImages = Lists.newArrayList();
        existingImages = Lists.newArrayList();
        selectedMedia = Lists.newArrayList();
        context = this;

        shopService = ServiceFactory.createShopService();
        auctionService = ServiceFactory.createAuctionService();
        ossService = ServiceFactory.createAliyunOSSService();
        EventBus.getDefault().register(this);

        // Defaults to true, so a launch without the extra behaves as create.
        isCreate = getIntent().getBooleanExtra("FIELD_CREATE", true);
        auctionItemId = getIntent().getStringExtra("FIELD_AUCTION_ITEM_ID");


        String title = "";
        if (isCreate) {
            title = getString(R.string.title_goods_publish);
            // The stored-image row is shown only when editing, since a new lot has no stored
            // images.
            publishImageLinearLayoutEdit.setVisibility(View.GONE);
        } else {
            publishImageLinearLayoutEdit.setVisibility(View.VISIBLE);
            title = getString(R.string.title_auction_edit);
        }
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();

            }
        });

        // with the delete button, so an edited lot's stored pictures can be removed (onDetele)
        gridAdapter = new FilterImageAdapter(context, this, true);


        // Starts with zero picks out of all remaining slots; edit mode updates the count after
        // stored images load.
        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, 0, this.remainingImageCount));

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this);

        publishImageRecycler.setLayoutManager(manager);

        // The adapter shares the selectedMedia list and the slot cap. onActivityResult later gives
        // it the new list, because each pick replaces the list object.
        pictureAdapter = new PublishImageAdapter(this, imageSelectListener);
        pictureAdapter.mediaList = selectedMedia;
        pictureAdapter.maxCount = remainingImageCount;

        publishImageRecycler.setAdapter(pictureAdapter);

        publishImageLinearLayoutEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                // Long-pressing the stored-image row asks for confirmation with the delete-item
                // dialog.
                DialogUtils2.createDialog(AuctionPublishActivity.this, R.string.dialog_delete_title, R.string.dialog_delete_good_item_content)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                return false;
            }
        });


        pictureAdapter.setImageActionListener(new PublishImageAdapter.ImageActionListener() {
            @Override
            public void onListChanged() {

            }

            @Override
            public void onItemClick(int position) {
                // Clicks are ignored while nothing is picked, since position indexes
                // selectedMedia.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    // The preview type follows the media's MIME-based type. A code other than 1, 2
                    // or 3 opens nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // 1: image, 2: video, 3: audio
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(AuctionPublishActivity.this).externalPicturePreview(position, selectedMedia);
                            break;
                        case 2:
                            PictureSelector.create(AuctionPublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(AuctionPublishActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });


        // Asks for write access to external storage. Granting clears the picture selector's cache
        // directory, and refusal shows a toast; errors and completion are ignored.
        new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(Object granted) {
                // The permission stream emits a Boolean per request, cast here from the raw
                // Observer type.
                if ((Boolean) granted) {
                    PictureFileUtils.deleteCacheDirFile(AuctionPublishActivity.this);
                } else {
                    Toast.makeText(AuctionPublishActivity.this,
                            AuctionPublishActivity.this.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


        // A new lot defaults to today as the auction day, shown as month-day only. Edit mode fills
        // this after the item loads.
        if (isCreate) {
            if (auctionTime == null) {
                auctionTime = new DateTime();
            }
            etStartDate.setText(DateFormatter.format(auctionTime.toDate(), "MM-dd"));
        }


        // Moves focus to the title bar so no input field starts focused.
        titleLayout.requestFocus();


        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                publishDate = date;
                tvCreateTime.setText(DateFormatter.format(date, "yyyy年MM月dd日"));

            }
        });
        // The six flags select year, month, day, hour, minute, second; only the date parts are
        // shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.isCenterLabel(false);
        timePicker = builder.build();

    }

    /**
     * Runs after initViews, when isCreate is already known.
     */
    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        // Edit mode only. Posting code 5 makes onMessageEvent fetch the item off the main thread.
        // That branch is also where the progress shown here gets dismissed.
        if (!isCreate) {
            showProgress(getString(R.string.loading_data));
            EventBus.getDefault().post(new Wrappers.FirstBox(5, null));
        }
    }

    /**
     * Unregisters the subscriber registered in initViews so no more events reach a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * BACKGROUND delivery lets the blocking execute() calls below run off the main thread. The
     * code 5 branch posts its view updates with runOnUiThread, and so does the code 1 branch.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(final Wrappers.FirstBox box) {
        // A null event is ignored.
        if (box == null) return;
        // code 1 carries the edited description text back. A null payload leaves the current
        // description unchanged.
        if (box.code == 1) {
            if (box.payload != null) {
                description = box.payload.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDescEdit.setText(description);
                        titleLayout.requestFocus();
                    }
                });

            }
        } else if (box.code == 5) {
            try {
                // Blocking call, allowed here because delivery is on a background thread. A null
                // body, as from an error response, takes the else branch below.
                auctionDetail = auctionService.get(auctionItemId).execute().body();
                if (auctionDetail != null && auctionDetail.ethGoods != null) {
                    // The lot's start timestamp becomes the auction day, so the hour picker keeps
                    // the stored date.
                    auctionTime = new DateTime(auctionDetail.startTime);
                    // All widget writes for the loaded lot are done in one runnable on the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etPrice.setText(MoneyUtils.formatAmount(auctionDetail.price));
                            etTitle.setText(auctionDetail.title);

                            if (auctionDetail.ethGoods.worksCreateTime != null) {
                                // publishDate is replaced only when the stored goods carries a
                                // creation time; otherwise any date already picked stays.
                                publishDate = new Date(auctionDetail.ethGoods.worksCreateTime);
                            }

                            if (publishDate == null) {
                                tvCreateTime.setText("");
                            } else {
                                tvCreateTime.setText(DateFormatter.format(publishDate, "yyyy年MM月dd日"));
                            }
                            sessionType = auctionDetail.auctionSession;
                            // Session type 1 clears the type 2 fields. Type 2 fills the target
                            // count from portionCount and the unit price from stepPrice, which is
                            // in cents and formatted through formatAmount.
                            if (sessionType == 1) {
                                sessionName = "竞价拍卖";
                                et_目标众筹人数.setText("");
                                tv_众筹拍单价.setText("");
                            } else if (sessionType == 2) {
                                sessionName = "众筹拍卖";
                                et_目标众筹人数.setText(String.valueOf(auctionDetail.portionCount));
                                tv_众筹拍单价.setText(MoneyUtils.formatAmount(auctionDetail.stepPrice));
                            }
                            tvSessionValue.setText(sessionName);


                            etPrice.setText(MoneyUtils.formatAmount(auctionDetail.price));
                            etPriceStep.setText(MoneyUtils.formatAmount(auctionDetail.stepPrice));
                            // A missing or zero ceiling price is shown as an empty field. Submit
                            // then skips the ceiling checks, because the empty text does not
                            // parse.
                            if (auctionDetail.cellingPrice == null || auctionDetail.cellingPrice == 0L) {
                                etCellingPrice.setText("");
                            } else {
                                etCellingPrice.setText(MoneyUtils.formatAmount(auctionDetail.cellingPrice));
                            }
                            description = auctionDetail.ethGoods.goodsDesc;
                            tvDescEdit.setText(description);

                            if (auctionDetail.startTime != null) {
                                startTime = new DateTime(auctionDetail.startTime);
                            }
                            if (auctionDetail.endTime != null) {
                                endTime = new DateTime(auctionDetail.endTime);
                            }
                            // The date shown comes from auctionTime and the hour from startTime.
                            // For a lot starting at 20:00, the hour field shows 20 followed by 点.
                            etStartDate.setText(DateFormatter.format(auctionTime.toDate(), "MM-dd"));
                            if (startTime != null) {
                                etStartTime.setText(TimeUtils.formatHour(startTime.toDate()) + "点");
                            }
                            etPriceStep.setText(MoneyUtils.formatAmount(auctionDetail.stepPrice));
                            // fromCode can return null for an unknown code. Then categoryId keeps
                            // its earlier value and the category label stays as it was.
                            category = ProductCategory.fromCode(auctionDetail.ethGoods.catId);
                            if (category != null) {
                                categoryName = getString(category.titleRes);
                                categoryId = category.code;
                                tvCategoryValue.setText(categoryName);
                            }
                            etTeacher.setText(Strings.nullToEmpty(auctionDetail.ethGoods.worksArtistTeacher));
                            etTexture.setText(Strings.nullToEmpty(auctionDetail.ethGoods.worksTexture));
                            etInstitution.setText(Strings.nullToEmpty(auctionDetail.ethGoods.worksArtistInstitution));
                            etSize.setText(Strings.nullToEmpty(auctionDetail.ethGoods.worksSize));
                        }
                    });
                    // Second blocking call, listing the stored pictures of the lot's goods record.
                    // The data is cast to a list of Attachment.
                    ApiResponse imageResponse = (ApiResponse) shopService.getImageStringListWithoutPage(auctionDetail.ethGoods.goodsId)
                            .execute().body();
                    if (imageResponse != null && imageResponse.isSuccess()) {
                        existingImages = (List<Attachment>) imageResponse.data;
                        // Slots left for new picks, for example 7 minus 4 stored images leaves 3.
                        remainingImageCount = maxImageCount - existingImages.size();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The grid gets its adapter only once stored images arrive, and
                                // only when that call succeeds.
                                gridAdapter.setItems(existingImages);
                                imageGridView.setVisibility(View.VISIBLE);
                                imageGridView.setAdapter(gridAdapter);
                                tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, 0, remainingImageCount));
                            }
                        });
                    }

                    // The progress shown in initInputMethod is dismissed here whether or not the
                    // image list call succeeded.
                    dismissProgress();
                } else {
                    // With no item or no goods, the auction day falls back to now so the hour
                    // picker can still be used.
                    auctionTime = new DateTime();
                    dismissProgress();
                }
            } catch (IOException e) {
                // A network error dismisses the progress and logs the exception; the form stays as
                // initViews left it.
                dismissProgress();
                com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }


    /**
     * Opens the gallery for images only, with multiple selection (mode 2), no camera and
     * compression on. It allows at most remainingImageCount picks, at least one, and preselects
     * the current picks, so reopening edits the same set.
     */
    private PublishImageAdapter.AddImageCallback imageSelectListener = new PublishImageAdapter.AddImageCallback() {
        @Override
        public void onAddImage() {

            PictureSelector.create(AuctionPublishActivity.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(remainingImageCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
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

        // Only OK results are handled; a cancelled gallery leaves selectedMedia as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The request code matches forResult in the gallery call above.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // The whole list is replaced, because the gallery was given the earlier picks
                    // as a preselection and returns the full set.
                    selectedMedia = localMedia;
                    tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, selectedMedia.size(), remainingImageCount));
                    pictureAdapter.mediaList = selectedMedia;
                    pictureAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * One handler serves every form control and routes by view id. Any exception thrown inside is
     * caught at the end and dropped without a message.
     */
    @OnClick({R.id.tv_publish_image_title, R.id.btn_submit_bottom, R.id.ll_create_time, R.id.ll_众筹拍单价, R.id.tv_众筹拍单价, R.id.iv_众筹拍单价_arrow, R.id.layout_category, R.id.layout_category_arrow, R.id.tv_category_value, R.id.layout_session, R.id.layout_session_arrow, R.id.tv_session_value, R.id.et_start_date, R.id.iv_start_date_arrow, R.id.et_start_time, R.id.iv_start_time_arrow, R.id.et_price_step, R.id.iv_price_step_arrow, R.id.layout_desc, R.id.tv_desc_edit})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.layout_category:
                case R.id.layout_category_arrow:
                case R.id.tv_category_value:
                    DialogBuilder.create(this).title(R.string.text_choose_category)
                            .items(R.array.eth_product_type)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence text) {
                                    // The list index picks the category in the order of
                                    // R.array.eth_product_type, so that array and these cases must
                                    // stay in the same order. An index outside 0 to 8 keeps the
                                    // previous category.
                                    switch (i) {
                                        case 0:
                                            category = ProductCategory.HuaNiao;
                                            break;
                                        case 1:
                                            category = ProductCategory.RenWu;
                                            break;
                                        case 2:
                                            category = ProductCategory.ShanShui;
                                            break;
                                        case 3:
                                            category = ProductCategory.ShuFa;
                                            break;
                                        case 4:
                                            category = ProductCategory.ShuiCaiHua;
                                            break;
                                        case 5:
                                            category = ProductCategory.ShuiFenHua;
                                            break;
                                        case 6:
                                            category = ProductCategory.SuMiao;
                                            break;
                                        case 7:
                                            category = ProductCategory.NiSu;
                                            break;
                                        case 8:
                                            category = ProductCategory.QiTa;
                                            break;
                                    }
                                    if (category != null) {
                                        categoryName = getString(category.titleRes);
                                        categoryId = category.code;
                                        tvCategoryValue.setText(categoryName);
                                    }
                                }
                            })
                            .show();
                    break;
                case R.id.layout_session:
                case R.id.layout_session_arrow:
                case R.id.tv_session_value:
                    DialogBuilder.create(this).title(R.string.text_choose_session)
                            .items(R.array.auction_session_source)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence text) {
                                    // Index 0 sets session type 1 and index 1 sets type 2, and
                                    // each shows only its own field group. The label is the text
                                    // of the entry picked.
                                    switch (i) {
                                        case 0:
                                            sessionType = 1;
                                            sessionName = text.toString();
                                            llJingPai.setVisibility(View.VISIBLE);
                                            llZhongChou.setVisibility(View.GONE);
                                            break;
                                        case 1:
                                            sessionType = 2;
                                            sessionName = text.toString();
                                            llJingPai.setVisibility(View.GONE);
                                            llZhongChou.setVisibility(View.VISIBLE);
                                            break;
                                    }

                                    tvSessionValue.setText(sessionName);
                                }
                            })
                            .show();

                    break;
                case R.id.layout_desc:
                case R.id.tv_desc_edit:
                    titleLayout.requestFocus();
                    // The hint text is stripped so the editor receives only what the user wrote.
                    // The edited text comes back through EventBus code 1.
                    String desc = tvDescEdit.getText().toString().replace(getString(R.string.hint_click_write), "");
                    GoodsDescriptionActivity.start(context, desc);
                    break;

                // Checks run in this order and the first one that fails shows its message and
                // stops the submit. Only after all pass are credentials checked and the upload
                // started.
                case R.id.btn_submit_bottom:
                    if (sessionType == 0) {
                        ToastUtils.showLong(R.string.toast_no_category);
                        return;
                    }
                    if (categoryId == 0) {
                        ToastUtils.showLong(R.string.toast_no_category);
                        return;
                    }

                    // A new lot needs at least one new pick. An edited lot may instead rely on
                    // stored images it still keeps.
                    if (isCreate) {
                        if (selectedMedia == null || selectedMedia.size() == 0) {
                            ToastUtils.showLong(R.string.toast_no_pics);
                            return;
                        }
                    } else {
                        if (existingImages.size() == 0
                                && (selectedMedia == null || selectedMedia.size() == 0)) {
                            ToastUtils.showLong(R.string.toast_no_pics);
                            return;
                        }
                    }
                    if (Strings.isNullOrEmpty(etTitle.getText().toString())) {
                        ToastUtils.showLong(R.string.toast_no_title);
                        return;
                    }
                    if (Strings.isNullOrEmpty(description)) {
                        ToastUtils.showLong(R.string.toast_no_desc);
                        return;
                    }

                    // startTime exists only after an hour is picked or a lot is loaded, so a new
                    // lot needs the hour picker first.
                    if (auctionTime == null || startTime == null) {
                        ToastUtils.showLong(R.string.toast_no_auction_time);
                        return;
                    }
                    if (publishDate == null) {
                        ToastUtils.showLong("请选择创作时间");
                        return;
                    }

                    // Session type 1 needs a start price above 0 and at most 1000, plus a step
                    // price. The ceiling is optional, but if present it must be at most 1000 and
                    // not below the start price. For example, a start of 200 with a ceiling of 150
                    // is rejected.
                    if (sessionType == 1) {

                        if (Strings.isNullOrEmpty(etPrice.getText().toString()) || com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) == null) {
                            ToastUtils.showLong(R.string.toast_no_price_start);
                            return;
                        }
                        if (com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) <= 0d) {
                            ToastUtils.showLong(R.string.toast_price_start_error);
                            return;
                        }
                        if (com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) > 1000) {
                            DialogUtils2.showDialog(context, getString(R.string.dialog_title), getString(R.string.toast_price_not_large_1000));
                            return;
                        }
                        if (Strings.isNullOrEmpty(etPriceStep.getText().toString()) || com.google.common.primitives.Doubles.tryParse(etPriceStep.getText().toString()) == null) {
                            ToastUtils.showLong(R.string.toast_no_price_step);
                            return;
                        }
                        // An empty or non-numeric ceiling parses to null and skips both ceiling
                        // checks.
                        Double cellingPriceToken = com.google.common.primitives.Doubles.tryParse(etCellingPrice.getText().toString());
                        if (cellingPriceToken != null) {
                            if (com.google.common.primitives.Doubles.tryParse(etCellingPrice.getText().toString()) > 1000) {
                                DialogUtils2.showDialog(context, getString(R.string.dialog_title), getString(R.string.toast_celling_price_not_large_1000));
                                return;
                            }
                            if (cellingPriceToken < com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString())) {
                                DialogUtils2.showDialog(context, getString(R.string.dialog_title), getString(R.string.toast_celling_price_not_small_price));
                                return;
                            }
                        }
                    } else if (sessionType == 2) {
                        // Session type 2 needs a parsable unit price and an integer target count;
                        // no range is checked here.
                        if (Strings.isNullOrEmpty(tv_众筹拍单价.getText().toString()) || com.google.common.primitives.Doubles.tryParse(tv_众筹拍单价.getText().toString()) == null) {
                            ToastUtils.showLong("请填写众筹拍单价");
                            return;
                        }
                        if (Strings.isNullOrEmpty(et_目标众筹人数.getText().toString()) || com.google.common.primitives.Ints.tryParse(et_目标众筹人数.getText().toString()) == null) {
                            ToastUtils.showLong("请填写目标众筹人数");
                            return;
                        }
                    }


                    // fetch new storage credentials when there are none or they have expired
                    if (credentials == null ||
                            Strings.isNullOrEmpty(credentials.expiration) ||
                            Strings.isNullOrEmpty(credentials.accessKeyId) ||
                            Strings.isNullOrEmpty(credentials.accessKeySecret) ||
                            Strings.isNullOrEmpty(credentials.securityToken) ||
                            DateFormatter.parse(credentials.expiration, "yyyy-MM-dd'T'HH:mm:ssZ").before(new Date())) {
                        // Progress stays visible until the credential call fails or the upload run
                        // finishes.
                        showProgress(getString(R.string.updating_pics));
                        // Asynchronous fetch. On success the uploader is cleared so the storage
                        // client is rebuilt with the new keys, and the upload starts from the
                        // callback.
                        ossService.getApiCredentials().enqueue(new Callback<Credentials>() {
                            @Override
                            public void onResponse(Call<Credentials> call, Response<Credentials> response) {
                                if (response.isSuccessful()) {
                                    credentials = response.body();
                                    ossUploader = null;
                                    uploadAndSubmit();
                                } else {
                                    showToast("在线存储验证错误");
                                    dismissProgress();
                                }
                            }

                            @Override
                            public void onFailure(Call<Credentials> call, Throwable t) {
                                showToast("在线存储验证错误");
                                dismissProgress();
                            }
                        });
                        // Returning here leaves the rest of the submit to the credential callback.
                        return;
                    }

                    // Credentials still valid, so the upload starts at once with the existing
                    // client.
                    uploadAndSubmit();
                    break;

                case R.id.et_start_date:
                case R.id.iv_start_date_arrow:
                    // The date field only takes focus; no picker opens for it here.
                    etStartDate.requestFocus();
                    break;
                case R.id.et_start_time:
                case R.id.iv_start_time_arrow:
                    etStartTime.requestFocus();
                    DialogBuilder.create(this).title(R.string.text_auction_start_time)
                            .items(R.array.eth_auction_start_time)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence text) {
                                    // An hour can be set only once auctionTime exists. The entry
                                    // text has 点 removed and is parsed as the hour. For 20,
                                    // startTime becomes 20:00:00 on the auction day and endTime
                                    // 20:00:00 the next day.
                                    if (auctionTime != null) {
                                        String timeStr = text.toString().replace("点", "");
                                        startTime = auctionTime.withHourOfDay(com.google.common.primitives.Ints.tryParse(timeStr)).withMinuteOfHour(0).withSecondOfMinute(0);
                                        endTime = startTime.plusHours(24);
                                        etStartTime.setText(TimeUtils.formatHour(startTime.toDate()) + "点");
                                    }
                                }
                            })
                            .show();
                    break;


                case R.id.et_price_step:
                case R.id.iv_price_step_arrow:
                    // The step price list and the unit price list read the same array, and both
                    // write stepPrice.
                    etPriceStep.requestFocus();
                    DialogBuilder.create(this).title(R.string.text_auction_step_price)
                            .items(R.array.eth_auction_step_price)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence text) {
                                    // The picked amount is multiplied by 100 to get cents. An
                                    // entry of 10 is stored as 1000 and displayed through
                                    // formatAmount.
                                    stepPrice = com.google.common.primitives.Ints.tryParse(text.toString()) * 100;
                                    etPriceStep.setText(MoneyUtils.formatAmount(stepPrice));
                                }
                            })
                            .show();

                    break;

                case R.id.iv_众筹拍单价_arrow:
                case R.id.ll_众筹拍单价:
                case R.id.tv_众筹拍单价:
                    DialogBuilder.create(this).title("众筹拍卖单价")
                            .items(R.array.eth_auction_step_price)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence text) {
                                    // Same conversion as the step price dialog: the picked amount
                                    // times 100 gives cents, shown on the unit price field that
                                    // submit parses.
                                    stepPrice = com.google.common.primitives.Ints.tryParse(text.toString()) * 100;
                                    tv_众筹拍单价.setText(MoneyUtils.formatAmount(stepPrice));
                                }
                            })
                            .show();

                    break;

                case R.id.tv_create_time:
                case R.id.ll_create_time:
                    // Hides any open keyboard so it does not cover the date picker.
                    KeyboardUtils.hideSoftInput(view);
                    timePicker.show(view);
                    break;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Path of the picture being uploaded in the current loop pass, taken from either the cropped
     * or the original file.
     */
    private String currentImagePath;


    /**
     * Uploads every newly picked image, then creates or updates the item with the resulting
     * storage keys. It is reached only after the checks in onViewClicked and only once credentials
     * exist. On success it posts SecondBox(46) and leaves the screen. Uploads are network calls,
     * so they run on a worker thread, and the request follows there.
     */
    private void uploadAndSubmit() {
        AppExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                uploadPicturesAndSubmit();
            }
        });
    }

    /**
     * Runs on a worker thread. Credentials must be non-null here, because the client is built from
     * them when ossUploader is null.
     */
    private void uploadPicturesAndSubmit() {
        try {
            // The storage client and uploader are built on the first submit from the credentials
            // held at that moment. Later submits reuse both until new credentials are fetched.
            if (ossUploader == null) {
                // Each request gets 15 s connection and socket timeouts, at most 5 concurrent
                // requests and 2 retries after an error.
                com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
                conf.setConnectionTimeout(15000);
                conf.setSocketTimeout(15000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                com.alibaba.sdk.android.oss.common.OSSLog.enableLog();

                com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(
                        credentials.accessKeyId,
                        credentials.accessKeySecret,
                        credentials.securityToken);

                // The endpoint comes from the server_base_url string resource.
                ossClient = new com.alibaba.sdk.android.oss.OSSClient(getApplicationContext(), getString(R.string.server_base_url), credentialProvider, conf);

                ossUploader = new ApiRequest();
            }

            failedPaths = Lists.newArrayList();
            uploadedPaths = Lists.newArrayList();
            // Only new picks are uploaded; stored images are not sent again.
            for (LocalMedia localMedia : selectedMedia) {
                if (localMedia.isCut()) {
                    currentImagePath = localMedia.getCutPath();
                } else {
                    currentImagePath = localMedia.getPath();
                }

                // Each path is listed as failed first and removed only when execute returns a
                // non-null result. Paths left in the list after the loop are the uploads that did
                // not finish.
                failedPaths.add(currentImagePath);
                ossUploader.setClient(ossClient);
                ossUploader.name = "ethoss";
                ossUploader.extra = currentImagePath;
                // The storage key is eth_oss_file, then the day's yyyyMMdd folder, then a unique
                // name with the picture's own extension. A .jpg file keeps .jpg.
                String key = "eth_oss_file/" +
                        DateFormatter.format(new Date(), "yyyyMMdd") +
                        "/" +
                        FileUtils.generateUniqueFileName() +
                        "." +
                        FileUtils.getFileExtension(currentImagePath);


                // The key is recorded in uploadedPaths after a successful upload and is sent as
                // the lot's image path.
                ossUploader.value = key;
                Object obj = ossUploader.execute();
                if (obj != null) {
                    uploadedPaths.add(key);
                    failedPaths.remove(currentImagePath);
                }
            }

            // Any failed upload stops the submit before a request is built.
            if (!failedPaths.isEmpty()) {
                ToastUtils.showLong("上传图片" + getString(R.string.req_msg_failed));
                dismissProgress();
                return;
            }

            Goods goods = new Goods();
            // Create mode starts from a new item; edit mode reuses the loaded one, so fields not
            // set below keep their loaded values.
            if (auctionDetail == null) {
                auctionDetail = new AuctionItem();
            }
            if (isCreate) {
                goods.catId = categoryId;
                goods.forSale = true;
                goods.goodsName = etTitle.getText().toString();
                goods.catId = categoryId;
                // The text amount goes through parseAmountToCents and then Longs.tryParse, which
                // yields null if the result is not a whole number.
                goods.shopPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etPrice.getText().toString()));
                goods.goodsNumber = 1;
                goods.goodsDesc = description;
                goods.imagePathList = uploadedPaths;
                goods.worksArtistInstitution = etInstitution.getText().toString();
                goods.worksArtistTeacher = etTeacher.getText().toString();
                // publishDate and startTime (with endTime) were checked before the upload.
                goods.worksCreateTime = publishDate.getTime();
                goods.worksSize = etSize.getText().toString();
                goods.worksTexture = etTexture.getText().toString();


                // Session type 1 takes start, step and ceiling prices from the fields, with no
                // target count.
                if (sessionType == 1) {
                    auctionDetail.portionCount = 0;
                    auctionDetail.price = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etPrice.getText().toString()));
                    auctionDetail.stepPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etPriceStep.getText().toString()));
                    auctionDetail.cellingPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etCellingPrice.getText().toString()));

                } else if (sessionType == 2) {
                    // Session type 2 derives the total from count times unit price. For 50
                    // portions at 1000 cents, price and ceiling both become 50000 cents.
                    auctionDetail.portionCount = com.google.common.primitives.Ints.tryParse(et_目标众筹人数.getText().toString());
                    auctionDetail.stepPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(tv_众筹拍单价.getText().toString()));
                    auctionDetail.price = auctionDetail.portionCount * auctionDetail.stepPrice;
                    auctionDetail.cellingPrice = auctionDetail.price;
                }


                // An id already on the item is kept; otherwise the one from the intent is used.
                if (Strings.isNullOrEmpty(auctionDetail.auctionItemId)) {
                    auctionDetail.auctionItemId = auctionItemId;
                }
                auctionDetail.auctionSession = sessionType;
                auctionDetail.ethGoods = goods;
                // Start and end are sent as epoch milliseconds, taken from the hour picker or the
                // loaded lot.
                auctionDetail.startTime = startTime.getMillis();
                auctionDetail.endTime = endTime.getMillis();
                auctionDetail.title = etTitle.getText().toString();

                // Asynchronous create. Success dismisses progress, posts SecondBox(46) for other
                // subscribers and leaves the screen; failures show a message and keep the form.
                auctionService.createAuction(auctionDetail).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            showToastRes(R.string.toast_publish_success);
                            dismissProgress();
                            EventBus.getDefault().post(new Wrappers.SecondBox(46));
                            onBackPressed();
                        } else {
                            showToast("创建拍品失败");
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        showToast("创建拍品" + getString(R.string.req_msg_failed));
                        dismissProgress();
                    }
                });
            } else {
                if (Strings.isNullOrEmpty(auctionDetail.auctionItemId)) {
                    auctionDetail.auctionItemId = auctionItemId;
                }
                // Reuses the loaded goods id so the update targets the same goods record.
                goods.goodsId = auctionDetail.ethGoods.goodsId;
                goods.catId = categoryId;
                goods.goodsName = etTitle.getText().toString();
                goods.shopPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etPrice.getText().toString()));
                goods.goodsNumber = 1;
                goods.goodsDesc = description;
                goods.worksArtistInstitution = etInstitution.getText().toString();
                goods.worksArtistTeacher = etTeacher.getText().toString();
                goods.worksCreateTime = publishDate.getTime();
                goods.worksSize = etSize.getText().toString();
                goods.worksTexture = etTexture.getText().toString();
                // Only newly uploaded keys are sent as additions; stored images the user kept are
                // not listed.
                goods.imagePathList = uploadedPaths;
                // Lists.transform gives a view that maps each deleted attachment to its id for
                // imagePathListDelete.
                goods.imagePathListDelete = Lists.transform(deletedImages, new com.google.common.base.Function() {
                    @Override
                    public Object apply(Object input) {
                        return ((Attachment) input).id;
                    }
                });

                // Price fields are rebuilt the same way as in create mode, so switching the
                // session type while editing recomputes them.
                if (sessionType == 1) {
                    auctionDetail.portionCount = 0;
                    auctionDetail.price = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etPrice.getText().toString()));
                    auctionDetail.stepPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etPriceStep.getText().toString()));
                    auctionDetail.cellingPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(etCellingPrice.getText().toString()));

                } else if (sessionType == 2) {
                    auctionDetail.portionCount = com.google.common.primitives.Ints.tryParse(et_目标众筹人数.getText().toString());
                    auctionDetail.stepPrice = com.google.common.primitives.Longs.tryParse(MoneyUtils.parseAmountToCents(tv_众筹拍单价.getText().toString()));
                    auctionDetail.price = auctionDetail.portionCount * auctionDetail.stepPrice;
                    auctionDetail.cellingPrice = auctionDetail.price;
                }
                auctionDetail.ethGoods = goods;

                auctionDetail.auctionSession = sessionType;
                auctionDetail.startTime = startTime.getMillis();
                auctionDetail.endTime = endTime.getMillis();
                auctionDetail.title = etTitle.getText().toString();

                // Asynchronous update with the same outcome handling as create: success notifies
                // SecondBox(46) subscribers and closes the screen.
                auctionService.updateAuction(auctionDetail).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            showToast(getString(R.string.toast_publish_success));
                            dismissProgress();
                            EventBus.getDefault().post(new Wrappers.SecondBox(46));
                            onBackPressed();
                        } else {
                            showToast("更新拍品" + getString(R.string.req_msg_failed));
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        showToastRes(R.string.req_msg_failed);
                        dismissProgress();
                    }
                });
            }


        } catch (Exception e) {
            // Any exception in the upload or build steps dismisses the progress and shows a
            // failure notice. No item is sent.
            dismissProgress();
            ToastUtils.showLong(R.string.req_msg_failed);
        }

    }


    /**
     * Stored pictures are removed only after the user confirms.
     */
    @Override
    public final void onDetele(final Attachment attachment) {
        DialogUtils2.createDialog(this, R.string.text_delete, R.string.text_alert_delete)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The attachment moves from the kept list to the deleted list, which frees
                        // one slot for new picks.
                        deletedImages.add(attachment);
                        existingImages.remove(attachment);
                        remainingImageCount = maxImageCount - existingImages.size();
                        // Refreshes the grid so the removed image disappears at once.
                        gridAdapter.setItems(existingImages);
                        // The title shows the new picks out of the slots the kept images leave, as
                        // after picking. With 3 kept images and 1 new pick, the cap of 7 leaves 4
                        // slots, so it shows 1/4.
                        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, selectedMedia.size(), remainingImageCount));
                    }
                }).show();
    }



    /**
     * Once attached, the window is passed to the title bar library's keyboard compatibility
     * helper.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat.assistWindow(window);


    }
}
