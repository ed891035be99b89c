/*
 * Lets a user create a new goods listing or edit an existing one. A form collects pictures, a
 * category, price, stock, title, description, a creation date and artist details, then uploads the
 * newly picked pictures to object storage and sends a create or update request. The mode is fixed
 * by the boolean extra that startCreate or startEdit puts in the intent, and initViews reads it;
 * edit mode then loads the goods and its stored pictures in initInputMethod. New picks live in
 * selectedMedia, kept stored pictures in existingImages and removed ones in deletedImages, and
 * remainingImageCount ties them to the seven-picture limit. Submitting checks the fields in a
 * fixed order, gets fresh upload credentials when needed, then uploads and sends the request on a
 * worker thread.
 */
package com.bravevia.eth.publish.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import io.reactivex.Observer;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.storage.ApiRequest;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.bean.page.ApiResponse;
import com.bravevia.eth.base.AppExecutors;
import com.bravevia.eth.base.activities.BaseInputActivity;
import com.bravevia.eth.model2.Credentials;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.common.date.DateFormatter;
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
import com.bravevia.web.sdk.base.ShopService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布商品
 */
public class GoodsPublishActivity extends BaseInputActivity implements FilterImageAdapter.OnDeleteListener {

    @BindView(R.id.title_layout)
    CommonTitleBar titleLayout;
    @BindView(R.id.publish_image_recycler)
    RecyclerView publishImageRecycler;
    @BindView(R.id.tv_publish_image_title)
    TextView tvPublishImageTitle;
    /**
     * Checked means the goods is for sale and the price is editable. Unchecked, onCheckedChanged
     * writes 0 and locks the field, and the request sends both prices as 0.
     */
    @BindView(R.id.cb_for_sale)
    CheckBox cbForSale;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_category_tag)
    TextView tvCategoryTag;
    @BindView(R.id.tv_category_value)
    TextView tvCategoryValue;
    @BindView(R.id.layout_category_arrow)
    ImageView layoutCategoryArrow;
    @BindView(R.id.layout_category)
    LinearLayout layoutCategory;
    /**
     * Only displays the description. The text that is checked and sent is kept in the description
     * field, and submit looks at that field, not at this label.
     */
    @BindView(R.id.tv_desc_edit)
    TextView tvDescEdit;
    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;
    @BindView(R.id.et_texture)
    EditText etTexture;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_institution)
    EditText etInstitution;
    @BindView(R.id.et_teacher)
    EditText etTeacher;
    /**
     * Shows the date picked in the time picker, or the loaded creation date in edit mode. The
     * value itself is held in createTime.
     */
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.et_size)
    EditText etSize;

    @BindView(R.id.btn_submit_bottom)
    TextView btnSubmitBottom;
    /**
     * Lists the pictures already stored for the goods in edit mode. It is made visible once the
     * picture list arrives, and its height is set by setGridViewHeight.
     */
    @BindView(R.id.image_grid_view)
    GridView imageGridView;

    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;

    /**
     * Shows the picked pictures. Its mediaList points at selectedMedia and has to be pointed again
     * whenever that list object is replaced, as onActivityResult does.
     */
    private PublishImageAdapter publishImageAdapter;

    /**
     * Pictures picked in this session, and the only ones uploaded on submit. Each picker result
     * replaces the whole list rather than adding to it.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Description that submit requires and sends. It comes from the loaded goods in edit mode or
     * from an event with code 1.
     */
    private String description;
    private RxPermissions rxPermissions;
    /**
     * Adapter for the stored-picture grid. This activity is its delete listener, so removing an
     * item goes through onDetele.
     */
    private FilterImageAdapter gridAdapter;
    @BindView(R.id.publish_image_linear_layout_edit)
    LinearLayout publishImageLinearLayoutEdit;

    /**
     * Upper limit on pictures per goods, counting kept stored pictures and new picks together.
     */
    private int maxImageCount = 7;
    /**
     * Slots left once kept stored pictures are counted: maxImageCount minus the size of
     * existingImages. It is recomputed when the stored list loads and after each delete, and it
     * caps the next picker.
     */
    private int remainingImageCount = 7;

    private ShopService shopService;
    private AliyunOSSService ossService;
    private ProductCategory category;
    private String categoryName;
    /**
     * Temporary upload credentials. They are null until the first submit and fetched again
     * whenever a field is empty or the expiration time has passed.
     */
    private Credentials credentials = null;

    /**
     * Creation date of the work. Submit requires it, and the request carries it as epoch
     * milliseconds.
     */
    Date createTime = null;

    /**
     * True for create, false for edit. Read from the FIELD_CREATE extra and used throughout to
     * choose between the two flows.
     */
    private boolean isCreate = true;
    private String goodsId;
    /**
     * Code of the chosen category. The value 0 means none is chosen, and submit refuses that.
     */
    private int categoryId;
    private com.bigkoo.pickerview.TimePickerView timePicker;
    /**
     * Stored pictures the user still keeps. Replaced by the server list in edit mode.
     */
    private List<Attachment> existingImages;
    /**
     * Stored pictures the user removed. Their ids go out in the update request.
     */
    private List<Attachment> deletedImages;

    /**
     * Local path of the picture currently being uploaded. Set on each pass of the upload loop.
     */
    private String currentImagePath;
    /**
     * Uploader and client are built once from the credentials in hand, and reset to null when
     * credentials are refreshed so the next upload rebuilds them.
     */
    private ApiRequest uploader = null;
    private com.alibaba.sdk.android.oss.OSS ossClient = null;
    /**
     * Storage keys of the pictures that uploaded in the latest submit. The request sends them as
     * its picture list.
     */
    private List<String> ossKeys;
    /**
     * After the upload loop, holds the local paths whose upload failed. Each path is added before
     * its upload and removed on success.
     */
    private List<String> uploadedPaths;
    private Context context;

    /**
     * Opens the screen in create mode. The FIELD_CREATE extra is read back in initViews.
     */
    public static void startCreate(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(GoodsPublishActivity.class)
                .putExtra("FIELD_CREATE", true)
                .intent);
    }

    /**
     * Opens the screen in edit mode for one goods id. initInputMethod uses that id to load the
     * goods and its pictures.
     */
    public static void startEdit(Context context, String goodsId) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(GoodsPublishActivity.class)
                .putExtra("FIELD_CREATE", false)
                .putExtra("FIELD_GOODS_ID", goodsId)
                .intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_goods_publish;
    }

    /**
     * Creates the lists and services, registers for events, takes the mode from the intent, and
     * wires the title bar, picture adapters and date picker. The lists must exist before any
     * adapter or callback touches them.
     */
    @Override
    public final void initViews() {
        super.initViews();
        rxPermissions = new RxPermissions(this);
        deletedImages = Lists.newArrayList();
        existingImages = Lists.newArrayList();
        selectedMedia = Lists.newArrayList();
        context = this;
        shopService = ServiceFactory.createShopService();
        ossService = ServiceFactory.createAliyunOSSService();
        // Registered here and unregistered in onDestroy. This is what lets the description event
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
        // A missing extra counts as create mode.
        isCreate = getIntent().getBooleanExtra("FIELD_CREATE", true);
        if (!isCreate) {
            goodsId = getIntent().getStringExtra("FIELD_GOODS_ID");
        }
        String title = isCreate ? getString(R.string.title_goods_publish) : getString(R.string.title_goods_edit);

        if (isCreate) {
            // The stored-picture section is shown only when editing.
            publishImageLinearLayoutEdit.setVisibility(View.GONE);
        } else {
            publishImageLinearLayoutEdit.setVisibility(View.VISIBLE);
        }

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(title);
        // Tapping back in the title bar acts like the system back key. The debouncing listener
        // ignores rapid repeat taps.
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        gridAdapter = new FilterImageAdapter(context, this, true);


        // The initial title passes 0 picked and 7 slots. Loading stored pictures or picking
        // rewrites it.
        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, 0, remainingImageCount));

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this);
        publishImageRecycler.setLayoutManager(manager);

        publishImageAdapter = new PublishImageAdapter(this, pickImageListener);
        // The adapter shares this list object, so any change made to the list in place is seen at
        // once, while a replaced list is not.
        publishImageAdapter.mediaList = selectedMedia;
        publishImageAdapter.maxCount = remainingImageCount;
        publishImageRecycler.setAdapter(publishImageAdapter);

        imageGridView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                DialogUtils2.createDialog(GoodsPublishActivity.this, R.string.dialog_delete_title, R.string.dialog_delete_good_item_content)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .show();
                return true;
            }
        });

        publishImageAdapter.setImageActionListener(new PublishImageAdapter.ImageActionListener() {
            @Override
            public void onListChanged() {

            }

            @Override
            public void onItemClick(final int position) {
                // Previewing needs storage access. The tapped position indexes selectedMedia,
                // which is also the list handed to the preview.
                rxPermissions.request(storagePermissions)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    // Guards only against an empty list. The position must still
                                    // fall within the list's range.
                                    if (selectedMedia.size() > 0) {
                                        LocalMedia media = selectedMedia.get(position);
                                        // The type maps to 1 for picture, 2 for video and 3 for
                                        // audio. The picker only offers images, so case 1 is the
                                        // usual one.
                                        switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                                            case 1:
                                                // 预览图片
                                                PictureSelector.create(GoodsPublishActivity.this).externalPicturePreview(position, selectedMedia);
                                                break;
                                            case 2:
                                                // 预览视频
                                                PictureSelector.create(GoodsPublishActivity.this).externalPictureVideo(media.getPath());
                                                break;
                                            case 3:
                                                // 预览音频
                                                PictureSelector.create(GoodsPublishActivity.this).externalPictureAudio(media.getPath());
                                                break;
                                        }
                                    }
                                } else {
                                    ToastUtils.showLong(getString(R.string.picture_jurisdiction));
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
        });


        // Picking a date stores it in createTime and shows it as year, month and day.
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                createTime = date;
                tvCreateTime.setText(DateFormatter.format(date, "yyyy年MM月dd日"));
            }
        });

        // Only the year, month and day columns are shown. The hour, minute and second columns stay
        // hidden.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.isCenterLabel(false);
        timePicker = builder.build();


    }

    /**
     * Both read and write storage are asked for before the picker or a preview opens, and one
     * boolean result decides between going on and showing the permission message.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Runs when the picture adapter asks to add pictures. After permission it opens a multi-select
     * image picker that starts from the current picks and is capped at the slots left.
     */
    private PublishImageAdapter.AddImageCallback pickImageListener = new PublishImageAdapter.AddImageCallback() {
        @Override
        public void onAddImage() {
            rxPermissions.request(storagePermissions)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                // At most remainingImageCount images can be picked, counted at the
                                // moment the picker opens. The result comes back to
                                // onActivityResult under request code PictureConfig.CHOOSE_REQUEST.
                                PictureSelector.create(GoodsPublishActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(remainingImageCount)// 最大图片选择数量 int
                                        .minSelectNum(1)// 最小选择数量 int
                                        .imageSpanCount(4)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .previewVideo(false)// 是否可预览视频 true or false
                                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                                        .isCamera(false)// 是否显示拍照按钮 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .glideOverride(160, 160)// int glide 加载宽高
                                        .withAspectRatio(1, 1)// 裁剪比例
                                        .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                                        .isGif(false)// 是否显示gif图片 true or false
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                        .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                                        .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                                        .openClickSound(false)// 是否开启点击声音 true or false
                                        .selectionMedia(selectedMedia)// 传入已选图片
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                ToastUtils.showLong(getString(R.string.picture_jurisdiction));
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
    };

    /**
     * In edit mode, loads the goods fields and its stored pictures through two independent
     * requests under one progress dialog. Create mode loads nothing.
     */
    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        if (!isCreate) {
            showProgress(getString(R.string.loading_data));
            shopService.getEthGoodsDetail(goodsId).enqueue(new Callback<Goods>() {
                @Override
                public void onResponse(Call<Goods> call, Response<Goods> response) {
                    if (response.isSuccessful()) {
                        final Goods goods = response.body();
                        // Fills the form on the UI thread. After this, the form's state matches
                        // the stored goods.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                etStock.setText(String.valueOf(goods.goodsNumber));
                                etPrice.setText(MoneyUtils.formatAmount(goods.shopPrice));

                                // A stored price of 0 is read as not for sale, so the price is
                                // locked and the box cleared. If the box was checked, clearing it
                                // also runs onCheckedChanged, which writes 0 to the field.
                                if (goods.shopPrice == 0) {
                                    etPrice.setEnabled(false);
                                    cbForSale.setChecked(false);
                                } else {
                                    etPrice.setEnabled(true);
                                    cbForSale.setChecked(true);
                                }
                                etTitle.setText(Strings.nullToEmpty(goods.goodsName));
                                tvDescEdit.setText(Strings.nullToEmpty(goods.goodsDesc));
                                etInstitution.setText(Strings.nullToEmpty(goods.worksArtistInstitution));
                                etTeacher.setText(Strings.nullToEmpty(goods.worksArtistTeacher));
                                etSize.setText(Strings.nullToEmpty(goods.worksSize));
                                // worksCreateTime is treated as epoch milliseconds, both for the
                                // label and for createTime.
                                tvCreateTime.setText(Strings.nullToEmpty(DateFormatter.format(new Date(goods.worksCreateTime), "yyyy年MM月dd日")));

                                createTime = new Date(goods.worksCreateTime);
                                description = goods.goodsDesc;
                                // fromCode can give null for a code it does not know. In that case
                                // categoryId stays 0 and submit asks for a category.
                                category = ProductCategory.fromCode(goods.catId);
                                if (category != null) {
                                    categoryName = getString(category.titleRes);
                                    categoryId = category.code;
                                    tvCategoryValue.setText(categoryName);
                                }

                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<Goods> call, Throwable t) {
                    // Either request failing closes the shared progress dialog and shows the
                    // failure message.
                    dismissProgress();
                    com.orhanobut.logger.Logger.e(t, "");
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
            shopService.getImageStringListWithoutPage(goodsId).enqueue(new Callback<ApiResponse<List<Attachment>>>() {


                @Override
                public void onResponse(Call<ApiResponse<List<Attachment>>> call, Response<ApiResponse<List<Attachment>>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<List<Attachment>> res = response.body();
                        if (res.isSuccess()) {
                            existingImages = res.data;
                            // Example: 3 stored pictures leave 7 - 3 = 4 slots, so the title and
                            // the next picker allow 4.
                            remainingImageCount = maxImageCount - existingImages.size();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageGridView.setVisibility(View.VISIBLE);
                                    imageGridView.setAdapter(gridAdapter);
                                    gridAdapter.setItems(existingImages);
                                    // Sizes the grid so every row of stored pictures shows without
                                    // scrolling.
                                    setGridViewHeight(imageGridView);

                                    tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, 0, remainingImageCount));
                                }
                            });
                        }
                    }
                    // The progress dialog closes here once the picture list answers, whether or
                    // not that answer was a success.
                    dismissProgress();
                }

                @Override
                public void onFailure(Call<ApiResponse<List<Attachment>>> call, Throwable t) {
                    dismissProgress();
                    com.orhanobut.logger.Logger.e(t, "");
                    ToastUtils.showLong(R.string.req_msg_failed);
                }
            });
        }
    }

    /**
     * Pairs with the registration in initViews, so events stop arriving once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only code 1 with a non-null payload changes anything. The payload's toString becomes both
     * the stored description and the label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Wrappers.FirstBox event) {
        if (event == null) {
            return;
        }
        if (event.code == 1) {
            if (event.payload != null) {
                description = event.payload.toString();
                tvDescEdit.setText(description);
            }
        }

    }

    /**
     * Handles only successful picker results. The picker opened with the current picks already
     * selected, so its result is the whole new selection and replaces selectedMedia.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        // Example: picking 2 pictures with 4 slots left passes 2 and 4 to the
                        // title format.
                        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, selectedMedia.size(), remainingImageCount));
                        // Points the adapter at the new list object, since the old one it held was
                        // replaced.
                        publishImageAdapter.mediaList = selectedMedia;
                        publishImageAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    /**
     * Unchecking writes 0 so the field matches what will be sent. Checking again only re-enables
     * the field and leaves its text as it is.
     */
    @OnCheckedChanged(R.id.cb_for_sale)
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        if (checked) {
            etPrice.setEnabled(true);
        } else {
            etPrice.setText("0");
            etPrice.setEnabled(false);
        }
    }

    /**
     * One handler for all bound clicks. For submit it runs the checks in a fixed order and stops
     * at the first failure with its message, then gets credentials if needed and starts the
     * upload.
     */
    @OnClick({R.id.layout_category, R.id.layout_category_arrow, R.id.tv_category_value
            , R.id.layout_desc, R.id.btn_submit_bottom,
            R.id.ll_create_time, R.id.tv_publish_image_title})
    public void onViewClicked(View view) {

        // Any exception thrown while handling the click is caught here and ends the click with the
        // request-failed message.
        try {
            switch (view.getId()) {
                case R.id.tv_publish_image_title:
                    break;
                case R.id.btn_submit_bottom:

                    // Checked first, so a missing category is reported before any other field.
                    if (categoryId == 0) {
                        ToastUtils.showLong(R.string.toast_no_category);
                        return;
                    }

                    // Create needs at least one new picture. Edit is satisfied by a kept stored
                    // picture or a new one.
                    if (isCreate) {
                        if (selectedMedia == null || selectedMedia.size() == 0) {
                            ToastUtils.showLong(R.string.toast_no_pics);
                            return;
                        }
                    } else {
                        if (existingImages.size() == 0 && (selectedMedia == null || selectedMedia.size() == 0)) {
                            ToastUtils.showLong(R.string.toast_no_pics);
                            return;
                        }
                    }


                    // An empty or non-numeric price stops here, so the tryParse calls that follow
                    // all return a value.
                    if (Strings.isNullOrEmpty(etPrice.getText().toString()) || com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) == null) {
                        ToastUtils.showLong(R.string.toast_no_price);
                        return;
                    }
                    // Zero or a negative price fails only when the goods is for sale, since
                    // unchecking puts 0 in the field.
                    if (cbForSale.isChecked() && com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) <= 0) {
                        ToastUtils.showLong(R.string.toast_price_error);
                        return;
                    }
                    // The limit of 1000 applies whether or not the goods is for sale, and it is
                    // shown as a dialog rather than a toast.
                    if (com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) > 1000) {
                        DialogUtils2.showDialog(context, getString(R.string.dialog_title), getString(R.string.toast_price_not_large_1000));
                        return;
                    }

                    // Ints.tryParse rejects decimals and values past the int range, so 3000000000
                    // or 2.5 ends here.
                    if (Strings.isNullOrEmpty(etStock.getText().toString()) || com.google.common.primitives.Ints.tryParse(etStock.getText().toString()) == null) {
                        ToastUtils.showLong(R.string.toast_no_stock);
                        return;
                    }

                    // Catches whole numbers that fit in an int but exceed 999999999. For example,
                    // 1000000000 is refused and the field is cleared.
                    if ((new BigDecimal(etStock.getText().toString())).compareTo(new BigDecimal(999999999)) > 0) {
                        ToastUtils.showLong(R.string.toast_stock_error_too_big);
                        etStock.setText("");
                        return;
                    }


                    // Zero or a negative stock is refused.
                    if (com.google.common.primitives.Ints.tryParse(etStock.getText().toString()) <= 0) {
                        ToastUtils.showLong(R.string.toast_stock_error);
                        return;
                    }
                    if (Strings.isNullOrEmpty(etTitle.getText().toString())) {
                        ToastUtils.showLong(R.string.toast_no_title);
                        return;
                    }
                    // Checks the stored description, not the label, which may hold only hint text.
                    if (Strings.isNullOrEmpty(description)) {
                        ToastUtils.showLong(R.string.toast_no_desc);
                        return;
                    }
                    if (createTime == null) {
                        ToastUtils.showLong("请选择创作时间");
                        return;
                    }


                    // 凭证不完整或已过期时重新获取
                    if (credentials == null ||
                            Strings.isNullOrEmpty(credentials.expiration)
                            || Strings.isNullOrEmpty(credentials.accessKeyId)
                            || Strings.isNullOrEmpty(credentials.accessKeySecret)
                            || Strings.isNullOrEmpty(credentials.securityToken)
                            || DateFormatter.parse(credentials.expiration, "yyyy-MM-dd'T'HH:mm:ssZ").before(new Date())
                    ) {
                        // Reached when credentials are missing, incomplete or past their
                        // expiration. A new set is fetched first, and the upload starts in its
                        // callback. An exception from parsing the expiration falls to the outer
                        // catch.
                        showProgress(getString(R.string.updating_pics));
                        ossService.getApiCredentials().enqueue(new Callback<Credentials>() {
                            @Override
                            public void onResponse(Call<Credentials> call, Response<Credentials> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        credentials = response.body();
                                        // Clearing the uploader makes the next upload build a new
                                        // client from the new credentials.
                                        uploader = null;
                                    } else {
                                        // A refused credentials request shows the failure message
                                        // and closes progress without uploading.
                                        createToast();
                                        return;
                                    }
                                    uploadAndSubmit();
                                } catch (Exception e) {
                                    createToast();
                                }
                            }

                            @Override
                            public void onFailure(Call<Credentials> call, Throwable t) {
                                createToast();
                            }
                        });
                        // Returns so the upload does not start twice, because the callback starts
                        // it.
                        return;
                    }
                    // Credentials are still valid, so the upload reuses the existing client.
                    uploadAndSubmit();
                    break;

                case R.id.tv_desc_edit:
                case R.id.layout_desc:
                    titleLayout.requestFocus();
                    // Strips the hint text so the editor opens with only the real description.
                    String originDesc = tvDescEdit.getText().toString().replace(getString(R.string.hint_click_write), "");
                    GoodsDescriptionActivity.start(context, originDesc);
                    break;

                case R.id.tv_create_time:
                case R.id.ll_create_time:
                    // Hides the keyboard so it does not cover the date picker.
                    KeyboardUtils.hideSoftInput(view);
                    timePicker.show(view);
                    break;

                case R.id.layout_category:
                case R.id.layout_category_arrow:
                case R.id.tv_category_value:
                    // Picks the category from a list dialog. The entries come from the
                    // eth_product_type array.
                    DialogBuilder.create(this)
                            .title(R.string.text_choose_category)
                            .items(R.array.eth_product_type)
                            .itemsCallback(new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View v, int position, CharSequence text) {
                                    // Position follows the order of the array. A position outside
                                    // 0 to 8 keeps the previous category.
                                    switch (position) {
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

                                    // Stores the name for display and the code that submit checks
                                    // and sends.
                                    if (category != null) {
                                        categoryName = getString(category.titleRes);
                                        categoryId = category.code;
                                        tvCategoryValue.setText(categoryName);
                                    }
                                }
                            })
                            .show();

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            createToast();
        }
    }

    /**
     * Also closes the progress dialog, so each failure path ends the wait.
     */
    private void createToast() {
        // The uploads fail on a worker thread, so the message is shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(getString(R.string.req_msg_failed));
                dismissProgress();
            }
        });
    }

    /**
     * Uploads are network calls, so they run on a worker thread; the create or update request
     * follows there once every picture has been tried.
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
     * Runs on a worker thread. It uploads each picked picture in turn, collects the keys of those
     * that succeeded, then builds the Goods request from the form and sends it. Any exception ends
     * with the failure message.
     */
    private void uploadPicturesAndSubmit() {
        try {
            // The OSS client and uploader are built on the first upload, from the credentials held
            // at that moment, and built again after the credentials are refreshed.
            if (uploader == null) {
                com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                com.alibaba.sdk.android.oss.common.OSSLog.enableLog();

                com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken);
                // The endpoint comes from the server_base_url string resource. The client signs
                // requests with the temporary credentials.
                ossClient = new com.alibaba.sdk.android.oss.OSSClient(getApplicationContext(), getString(R.string.server_base_url), credentialProvider, conf);
                uploader = new ApiRequest();
            }

            // Both lists start empty on each submit, so a retry uploads every picked picture
            // again.
            uploadedPaths = Lists.newArrayList();
            ossKeys = Lists.newArrayList();
            for (LocalMedia filePath : selectedMedia) {
                // A cropped picture uploads its cropped file. Crop is off in the picker, so the
                // plain path is the usual case.
                if (filePath.isCut()) {
                    currentImagePath = filePath.getCutPath();
                } else {
                    currentImagePath = filePath.getPath();
                }
                uploadedPaths.add(currentImagePath);
                // One uploader serves every picture. Its client, name, local path and key are set
                // again before each execute.
                uploader.setClient(ossClient);
                uploader.name = "ethoss";
                uploader.extra = currentImagePath;
                // Key is the eth_oss_file folder, then a folder for the current day in yyyyMMdd
                // form, then a generated unique name with the local file's extension. A picture
                // a.jpg therefore gets a key ending in .jpg.
                String ossKey = "eth_oss_file/" + DateFormatter.format(new Date(), "yyyyMMdd") + "/" + FileUtils.generateUniqueFileName() + "." + FileUtils.getFileExtension(currentImagePath);
                uploader.value = ossKey;
                // execute returns the result directly, so this worker thread waits for each upload
                // in turn.
                com.alibaba.sdk.android.oss.model.PutObjectResult result = uploader.execute();
                // A missing result or an empty ETag counts as a failed upload. The picture is
                // skipped and its path stays in uploadedPaths.
                if (result == null || Strings.isNullOrEmpty(result.getETag())) {
                    continue;
                }
                ossKeys.add(ossKey);
                uploadedPaths.remove(currentImagePath);
            }


            Goods model = new Goods();
            if (isCreate) {
                // Create needs at least one uploaded key. Edit goes on and sends the request even
                // when none uploaded.
                if (ossKeys.isEmpty()) {
                    ToastUtils.showLong("图片上传失败!");
                    dismissProgress();
                    return;
                }
                model.catId = categoryId;
                model.forSale = cbForSale.isChecked();
                if (model.forSale) {
                    // Price goes out in hundredths, rounded, with market and shop price equal. For
                    // example, 12.5 becomes 1250.
                    model.marketPrice = Math.round(com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) * 100d);
                    model.shopPrice = Math.round(com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) * 100d);
                } else {
                    model.marketPrice = 0L;
                    model.shopPrice = 0L;
                }

                model.worksTexture = etTexture.getText().toString();
                model.goodsName = etTitle.getText().toString();
                model.catId = categoryId;
                // The stock text was checked earlier, so tryParse gives a value here.
                model.goodsNumber = com.google.common.primitives.Ints.tryParse(etStock.getText().toString());
                model.goodsDesc = description;
                model.worksArtistInstitution = etInstitution.getText().toString();
                model.worksArtistTeacher = etTeacher.getText().toString();
                model.worksCreateTime = createTime.getTime();
                model.worksSize = etSize.getText().toString();
                model.imagePathList = ossKeys;
                shopService.createEthGoods(model).enqueue(new Callback<Goods>() {
                    @Override
                    public void onResponse(Call<Goods> call, Response<Goods> response) {
                        if (response.isSuccessful()) {
                            showToast("发布成功");
                            dismissProgress();
                            // On success, posts a SecondBox event with code 28, returns RESULT_OK
                            // to the caller and closes the screen.
                            EventBus.getDefault().post(new Wrappers.SecondBox(28));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast("发布失败");
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call<Goods> call, Throwable t) {
                        showToast("发布失败");
                        dismissProgress();
                    }
                });
            } else {
                // Update carries the goods id along with the same fields that create sends.
                model.goodsId = goodsId;
                model.catId = categoryId;
                model.forSale = cbForSale.isChecked();
                if (model.forSale) {
                    model.marketPrice = Math.round(com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) * 100d);
                    model.shopPrice = Math.round(com.google.common.primitives.Doubles.tryParse(etPrice.getText().toString()) * 100d);
                } else {
                    model.marketPrice = 0L;
                    model.shopPrice = 0L;
                }

                model.worksTexture = etTexture.getText().toString();
                model.goodsName = etTitle.getText().toString();
                model.catId = categoryId;
                model.goodsNumber = com.google.common.primitives.Ints.tryParse(etStock.getText().toString());
                model.goodsDesc = description;
                // Only the keys of newly uploaded pictures are sent. Removed stored pictures go by
                // id in imagePathListDelete.
                model.imagePathList = ossKeys;
                model.worksArtistInstitution = etInstitution.getText().toString();
                model.worksArtistTeacher = etTeacher.getText().toString();
                model.worksCreateTime = createTime.getTime();
                model.worksSize = etSize.getText().toString();

                // Lists.transform gives a view that maps each removed attachment to its id when
                // the list is read.
                model.imagePathListDelete = Lists.transform(deletedImages, new Function<Attachment, String>() {
                    @Override
                    public String apply(Attachment attachment) {
                        return attachment.id;
                    }
                });

                shopService.updateEthGoods(model).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            showToast("更新成功");
                            dismissProgress();
                            // On success, posts the same code 28 event, then leaves the screen as
                            // a back press would.
                            EventBus.getDefault().post(new Wrappers.SecondBox(28));
                            GoodsPublishActivity.this.onBackPressed();
                        } else {
                            // Shows its own message first. createToast then adds the general
                            // failure message and closes progress.
                            showToast("更新失败");
                            createToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        createToast();
                    }
                });
            }
        } catch (Exception e) {
            createToast();
        }
    }

    /**
     * Called by the stored-picture grid. After confirmation it moves the attachment from
     * existingImages to deletedImages and frees one slot. Nothing is removed on the server until
     * an update request carries the id.
     */
    @Override
    public final void onDetele(final Attachment attachment) {
        DialogUtils2.createDialog(this, R.string.text_delete, R.string.text_alert_delete)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletedImages.add(attachment);
                        existingImages.remove(attachment);
                        remainingImageCount = maxImageCount - existingImages.size();
                        gridAdapter.setItems(existingImages);
                        // The title shows the picked count out of the slots the kept images leave,
                        // as after picking. With 2 kept images and 1 picked image, it shows 1/5.
                        tvPublishImageTitle.setText(getString(R.string.text_photo_choose_title, selectedMedia.size(), remainingImageCount));
                    }
                })
                .show();
    }

    /**
     * Applies the title bar library's keyboard helper to the window once the window exists.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat.assistWindow(window);
    }


    /**
     * Sizes a GridView to show all rows at once. It assumes four columns and equal item heights
     * and measures only the first item.
     */
    public static void setGridViewHeight(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter there is nothing to size.
        if (listAdapter == null) {
            return;
        }
        int rows;
        int columns = 4;
        // 按每行4列计算行数（所有item高度一样）
        rows = (int) Math.ceil((double) listAdapter.getCount() / (double) columns);
        // 只计算每项高度*行数
        View listItem = listAdapter.getView(0, null, gridView);
        // 获取当行数据的高度
        listItem.measure(0, 0);  // 计算子项View 的宽高
        // Example: 6 items give ceil(6 / 4) = 2 rows, so the height is twice the first item's
        // measured height.
        int totalHeight = listItem.getMeasuredHeight() * rows; // 统计所有子项的总高度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        // Casts the same params object to set margins of 10 pixels on each side. This needs the
        // grid's layout params to be margin params.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        marginParams.setMargins(10, 10, 10, 10);

        gridView.setLayoutParams(params);
    }

}
