/*
 * Shows the detail page of one goods item inside a ProductActivity. The goods and artist ids
 * arrive through the arguments set by newInstance, and onCreateView starts two asynchronous
 * requests. The goods response fills the description, price, stock, dates, image banner and the
 * like, comment and collect counts; the artist response fills the user info header. The loaded
 * Goods is kept in detail, and sharing and the public count adjusters return early until it
 * arrives. Sharing shows a progress dialog, loads the first image as a small bitmap, then opens a
 * ShareDialog built from the goods data.
 */
package com.bravevia.eth.goodinfo.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.account.activity.LoginActivity;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.AppExecutors;
import com.bravevia.eth.bean.share.ShareContent;
import com.bravevia.eth.goods.Goods;
import com.bravevia.eth.model.profile.UserProfile;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.common.format.NullSafeStrings;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.ui.dialog.ShareDialog;
import com.bravevia.eth.ui.dialog.ShareDialog.ImageDownloader;
import com.bravevia.eth.ui.media.ImageGalleryActivity;
import com.bravevia.eth.util.BannerImageLoader;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.util.DialogUtils;
import com.bravevia.eth.util.HtmlUtils;
import com.bravevia.eth.util.StringUtils;
import com.bravevia.eth.widget.GoodsUserInfoLayout;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.web.sdk.base.ShopService;
import com.bravevia.web.sdk.base.UserService;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsInfoFragment extends Fragment {
    /**
     * Artist id from the arguments, used to load the profile, to compare with the logged-in user
     * and as the follow target.
     */
    private String artistId;
    /**
     * Recycled by the progress dialog's dismiss listener when the dialog closes before a share has
     * started.
     */
    Bitmap bitmap;
    @BindView(R.id.diver_tips)
    View diverTips;
    /**
     * Goods from the detail response. It is null until that response succeeds, and share and the
     * count adjusters return early while it is null.
     */
    public Goods detail;
    /**
     * Set in onAttach by casting the context, so attaching to a host that is not a ProductActivity
     * throws ClassCastException.
     */
    public ProductActivity activity;
    /**
     * Goods id from the arguments, used for the detail request, the share link and the
     * ShareDialog.
     */
    private String goodsId;
    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.icon_apply)
    ImageView iconApply;
    @BindView(R.id.icon_offical_wechat)
    ImageView iconOfficalWechat;
    @BindView(R.id.icon_phone)
    ImageView iconPhone;
    @BindView(R.id.icon_support)
    ImageView iconSupport;
    @BindView(R.id.icon_week_float)
    ImageView iconWeekFloat;
    @BindView(R.id.image_view_comment_float)
    ImageView imageViewCommentFloat;
    @BindView(R.id.image_view_praise_float)
    ImageView imageViewPraiseFloat;
    @BindView(R.id.image_view_price_float)
    ImageView imageViewPriceFloat;
    @BindView(R.id.user_info)
    GoodsUserInfoLayout goodsUserInfoLayout;
    @BindView(R.id.iv_activity_float)
    ImageView ivActivityFloat;
    @BindView(R.id.layout_1_float)
    LinearLayout layout1Float;
    @BindView(R.id.layout_comment_float)
    LinearLayout layoutCommentFloat;
    @BindView(R.id.layout_like_float)
    LinearLayout layoutLikeFloat;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_share_float)
    LinearLayout layoutShareFloat;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.post_action)
    LinearLayout postAction;
    private ProgressDialog progressDialog;
    ShareDialog shareDialog;
    ShopService shopService;
    /**
     * Set by share before its progress dialog shows, so that closing the dialog does not recycle
     * bitmap.
     */
    boolean shareStarted = false;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.text_view_artist_institution)
    TextView textViewArtistInstitution;
    @BindView(R.id.text_view_artist_teacher)
    TextView textViewArtistTeacher;
    @BindView(R.id.text_view_collect_float)
    TextView textViewCollectFloat;
    @BindView(R.id.text_view_comment_float)
    TextView textViewCommentFloat;
    @BindView(R.id.text_view_goods_desc)
    HtmlTextView textViewGoodsDesc;
    @BindView(R.id.text_view_praise_float)
    TextView textViewPraiseFloat;
    @BindView(R.id.text_view_price_float)
    TextView textViewPriceFloat;
    @BindView(R.id.text_view_service_float)
    TextView textViewServiceFloat;
    @BindView(R.id.text_view_stock_float)
    TextView textViewStockFloat;
    @BindView(R.id.text_view_works_create_time)
    TextView textViewWorksCreateTime;
    @BindView(R.id.text_view_works_publish_time)
    TextView textViewWorksPublishTime;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    /**
     * Holds the Unbinder from the bind at the end of onCreateView; onDestroyView releases it,
     * which clears the bound view fields.
     */
    Unbinder unbinder;
    UserService userService;
    @BindView(R.id.view_apply_men)
    LinearLayout viewApplyMen;
    @BindView(R.id.view_msg_support)
    LinearLayout viewMsgSupport;
    @BindView(R.id.view_phone_support)
    LinearLayout viewPhoneSupport;
    @BindView(R.id.view_wechat_support)
    LinearLayout viewWechatSupport;
    @BindView(R.id.vp_item_goods_img)
    Banner vpItemGoodsImg;

    /**
     * Stores both ids in the arguments under the keys that onCreate reads back. A fragment created
     * any other way has null arguments, and onCreate then throws.
     */
    public static GoodsInfoFragment newInstance(String goodsId2, String artistId2) {
        GoodsInfoFragment infoFragment = new GoodsInfoFragment();
        infoFragment.setArguments(new BundleBuilder().put("field_good_id", goodsId2).put("field_artist_id", artistId2).bundle);
        return infoFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (ProductActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner autoplays only while the fragment is resumed; onPause stops it again.
        this.vpItemGoodsImg.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.vpItemGoodsImg.stopAutoPlay();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.goodsId = getArguments().getString("field_good_id");
        this.artistId = getArguments().getString("field_artist_id");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no container layout params are applied to
        // its root.
        View view = inflater.inflate(R.layout.fragment_goods_info, (ViewGroup) null);
        // Any exception during setup is logged and the remaining steps are skipped, but the view
        // is still returned.
        try {
            ButterKnife.bind(this, view);
            this.fabUpSlide.hide();
            this.vpItemGoodsImg.setImageLoader(new BannerImageLoader());
            this.vpItemGoodsImg.setBannerStyle(1);
            // Starts with a follow listener that does nothing. updateFollowButton passes a working
            // one to the same setter when the user is logged in and is not the artist.
            goodsUserInfoLayout.setOnFollowClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                }
            });
            this.shopService = ServiceFactory.createShopService();
            this.userService = ServiceFactory.createUserService();
            // Retrofit delivers this callback on the main thread, so views are set directly. A
            // failed call or a non-successful response leaves the page unfilled.
            this.shopService.getEthGoodsDetail(this.goodsId).enqueue(new Callback<Goods>() {
                @Override
                @SuppressLint({"StringFormatMatches"})
                public final void onResponse(Call<Goods> call, Response<Goods> response) {
                    if (response.isSuccessful()) {
                        try {
                            GoodsInfoFragment.this.detail = response.body();
                            // Only a collected item posts an event on the default EventBus; an
                            // uncollected one posts nothing.
                            if (GoodsInfoFragment.this.detail.collect) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new Wrappers.ThirdBox(16, Boolean.TRUE));
                            }
                            GoodsInfoFragment.this.textViewGoodsDesc.setHtml(GoodsInfoFragment.this.detail.goodsDesc);
                            GoodsInfoFragment.this.textViewPriceFloat.setText(MoneyUtils.formatAmount(GoodsInfoFragment.this.detail.shopPrice));
                            // toString is called on goodsNumber, so a null stock throws here, and
                            // the catch below skips every later field.
                            GoodsInfoFragment.this.textViewStockFloat.setText(GoodsInfoFragment.this.getString(R.string.link_goods_stock, GoodsInfoFragment.this.detail.goodsNumber.toString()));
                            GoodsInfoFragment.this.textViewArtistInstitution.setText(GoodsInfoFragment.this.getString(R.string.link_goods_artist_institution, com.google.common.base.Strings.nullToEmpty(GoodsInfoFragment.this.detail.worksArtistInstitution)));
                            GoodsInfoFragment.this.textViewArtistTeacher.setText(GoodsInfoFragment.this.getString(R.string.link_goods_artist_teacher, com.google.common.base.Strings.nullToEmpty(GoodsInfoFragment.this.detail.worksArtistTeacher)));
                            // Times are epoch milliseconds held in a Long. A null time shows the
                            // label with an empty value instead.
                            if (GoodsInfoFragment.this.detail.worksPublishTime != null) {
                                GoodsInfoFragment.this.textViewWorksPublishTime.setText(GoodsInfoFragment.this.getString(R.string.link_goods_works_publish_time, com.google.common.base.Strings.nullToEmpty(DateFormatter.format(new Date(GoodsInfoFragment.this.detail.worksPublishTime.longValue()), "yyyy年MM月dd日"))));
                            } else {
                                GoodsInfoFragment.this.textViewWorksPublishTime.setText(GoodsInfoFragment.this.getString(R.string.link_goods_works_publish_time, ""));
                            }
                            if (GoodsInfoFragment.this.detail.worksCreateTime != null) {
                                GoodsInfoFragment.this.textViewWorksCreateTime.setText(GoodsInfoFragment.this.getString(R.string.link_goods_works_create_time, com.google.common.base.Strings.nullToEmpty(DateFormatter.format(new Date(GoodsInfoFragment.this.detail.worksCreateTime.longValue()), "yyyy年MM月dd日"))));
                            } else {
                                GoodsInfoFragment.this.textViewWorksCreateTime.setText(GoodsInfoFragment.this.getString(R.string.link_goods_works_create_time, ""));
                            }
                            GoodsInfoFragment.this.vpItemGoodsImg.setImages(GoodsInfoFragment.this.detail.imagePathList);
                            // Tapping a banner image opens the gallery at that position with all
                            // image paths. A null or empty path list makes the tap do nothing.
                            GoodsInfoFragment.this.vpItemGoodsImg.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public final void OnBannerClick(int position) {
                                    if (GoodsInfoFragment.this.detail.imagePathList != null && GoodsInfoFragment.this.detail.imagePathList.size() != 0) {
                                        ImageGalleryActivity.show(GoodsInfoFragment.this.getContext(), (String[]) GoodsInfoFragment.this.detail.imagePathList.toArray(new String[GoodsInfoFragment.this.detail.imagePathList.size()]), position);
                                    }
                                }
                            });
                            // Starts the banner again so it plays the newly set images.
                            GoodsInfoFragment.this.vpItemGoodsImg.start();
                            GoodsInfoFragment.this.showPraiseCount();
                            GoodsInfoFragment.this.textViewCommentFloat.setText(String.valueOf(GoodsInfoFragment.this.detail.evaluationCount));
                            GoodsInfoFragment.this.showCollectCount();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public final void onFailure(Call<Goods> call, Throwable t) {
                }
            });
            this.userService.getApiArtist(this.artistId).enqueue(new Callback<UserProfile>() {
                @Override
                public final void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                    if (response.isSuccessful()) {
                        UserProfile profile = response.body();
                        GoodsUserInfoLayout userInfoLayout = GoodsInfoFragment.this.goodsUserInfoLayout;
                        // This field is null once the view has been unbound, so a profile arriving
                        // after onDestroyView is dropped here.
                        if (userInfoLayout == null) {
                            return;
                        }
                        userInfoLayout.nameText.setText(profile.name);
                        // The visibility codes are the View constants: 4 is INVISIBLE and 0 is
                        // VISIBLE, so the hidden badge still keeps its space.
                        if (profile.followed) {
                            userInfoLayout.badgeView.setVisibility(4);
                        } else {
                            userInfoLayout.badgeView.setVisibility(0);
                        }
                        // A null or empty city hides the city row while keeping its space;
                        // otherwise the row shows the city text.
                        if (com.google.common.base.Strings.isNullOrEmpty(profile.city)) {
                            userInfoLayout.cityLayout.setVisibility(4);
                        } else {
                            userInfoLayout.cityLayout.setVisibility(0);
                            userInfoLayout.cityText.setText(profile.city);
                        }
                        // Tapping the header opens the home page of the loaded profile's user.
                        userInfoLayout.userLayout.setOnClickListener(v -> OtherUserHomeActivity.start(getContext(), profile.userId));
                        userInfoLayout.fansCountText.setText(NullSafeStrings.toStringOrEmpty(profile.fansCount));
                        userInfoLayout.shareThinkCountText.setText(NullSafeStrings.toStringOrEmpty(profile.shareThinkCount));
                        userInfoLayout.paintingCountText.setText(NullSafeStrings.toStringOrEmpty(profile.paintingCount));
                        // Glide loads the avatar with the layout's own context.
                        com.bumptech.glide.Glide.with(userInfoLayout.context).load(profile.avatar).into(userInfoLayout.avatarImage);
                    }
                }

                @Override
                public final void onFailure(Call<UserProfile> call, Throwable t) {
                }
            });
            // share shows this dialog and dismisses it once the share dialog is ready.
            this.progressDialog = DialogUtils.createProgressDialog(this.activity);
            this.progressDialog.setMessage("请稍候...");
            // Closing the dialog recycles bitmap only when no share has started and the bitmap
            // exists and is not yet recycled.
            this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    if (GoodsInfoFragment.this.shareStarted) {
                        return;
                    }
                    if (GoodsInfoFragment.this.bitmap != null && !GoodsInfoFragment.this.bitmap.isRecycled()) {
                        GoodsInfoFragment.this.bitmap.recycle();
                    }
                }
            });
            // A logged-in user gets the follow button set up at once. Otherwise the follow area is
            // shown, and each tap checks login again: it opens the login screen, or sets up the
            // follow button if the user has logged in since.
            if (AccountManager.isLogin()) {
                updateFollowButton();
            } else {
                this.goodsUserInfoLayout.getLayoutActionFollow().setVisibility(0);
                this.goodsUserInfoLayout.getLayoutActionFollow().setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        if (AccountManager.isLogin()) {
                            updateFollowButton();
                        } else {
                            LoginActivity.start((Context) activity);
                        }

                    }
                });
            }
        } catch (Exception e2) {
            com.orhanobut.logger.Logger.e(e2, "");
        }
        // Binds the view again and keeps the Unbinder for onDestroyView. This runs even when setup
        // above threw.
        this.unbinder = ButterKnife.bind((Object) this, view);
        return view;
    }

    /**
     * Hides the follow area (8 is GONE) when the logged-in user is the artist. Otherwise it shows
     * the area and installs a listener that sends a follow request; on a successful response the
     * area is hidden and a success toast appears, and a failed request changes nothing. The
     * logged-in user id must be non-null, since equals is called on it.
     */
    final void updateFollowButton() {
        if (AccountManager.getUserId().equals(this.artistId)) {
            this.goodsUserInfoLayout.getLayoutActionFollow().setVisibility(8);
            return;
        }
        this.goodsUserInfoLayout.getLayoutActionFollow().setVisibility(0);
        this.goodsUserInfoLayout.setOnFollowClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                userService.follow(artistId).enqueue(new Callback<Void>() {
                    @Override
                    public final void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            goodsUserInfoLayout.getLayoutActionFollow().setVisibility(8);
                            com.blankj.utilcode.util.ToastUtils.showLong(R.string.follow_success);
                        }
                    }

                    @Override
                    public final void onFailure(Call<Void> call, Throwable t) {
                    }
                });
            }
        });
    }

    @OnClick({R.id.layout_share_float})
    void share() {
        if (this.detail == null) {
            return;
        }
        this.shareStarted = true;
        this.progressDialog.show();
        final String shareUrl = "https://api.shop.example/m/" + this.goodsId;
        final String goodsName = this.detail.goodsName;
        String goodsDesc = this.detail.goodsDesc;
        // Plain-text summary, shortened when it is longer than 55 characters
        String plainDesc;
        // The length test applies to both the raw HTML and the plain text. Raw text of 80
        // characters that reduces to 40 plain characters is kept whole; only text longer than 55
        // in both forms goes through substringCutOff.
        if (goodsDesc.length() > 55) {
            plainDesc = HtmlUtils.toPlainText(goodsDesc);
            if (plainDesc.length() > 55) {
                plainDesc = StringUtils.substringCutOff(0, plainDesc);
            }
        } else {
            plainDesc = HtmlUtils.toPlainText(goodsDesc);
        }
        // A null or empty summary becomes an empty string.
        final String desc = TextUtils.isEmpty(plainDesc) ? "" : plainDesc;
        // The first image is decoded as a 128 by 128 bitmap for the share thumbnail, with full
        // disk caching.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(getContext()).asBitmap().load(this.detail.imagePathList.get(0)).apply(options).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(128, 128) {
            @Override
            public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = (Bitmap) resource;
                // The dialog is built only once the thumbnail is ready. Its main info and its
                // extra block both get the name and summary, and extra is created when the dialog
                // has none.
                ShareDialog dialog = new ShareDialog(GoodsInfoFragment.this.activity, GoodsInfoFragment.this.goodsId, true);
                dialog.shareInfo.title = goodsName;
                if (dialog.extra == null) {
                    dialog.extra = new ShareContent.Extra();
                }
                dialog.extra.title = goodsName;
                dialog.shareInfo.summary = desc;
                dialog.shareInfo.description = desc;
                dialog.extra.description = desc;
                dialog.shareInfo.text = desc;
                dialog.extra.description = desc;
                String imageUrl = GoodsInfoFragment.this.detail.imagePathList.get(0);
                dialog.shareInfo.imageUrl = imageUrl;
                if (!TextUtils.isEmpty(imageUrl)) {
                    // A non-empty image URL is also handed to ImageDownloader on a background
                    // thread.
                    AppExecutors.runInBackground(new ImageDownloader(dialog, imageUrl));
                }
                dialog.shareInfo.url = shareUrl;
                // The app icon is always set, while defaultIcon is filled only when it is still 0.
                dialog.shareInfo.appIcon = R.mipmap.icon_app;
                if (dialog.shareInfo.defaultIcon == 0) {
                    dialog.shareInfo.defaultIcon = R.mipmap.icon_app;
                }
                GoodsInfoFragment.this.shareDialog = dialog;
                GoodsInfoFragment.this.shareDialog.setThumbBitmap(bitmap);
                // Dismissing progress here recycles nothing, because shareStarted is already true.
                GoodsInfoFragment.this.progressDialog.dismiss();
                GoodsInfoFragment.this.shareDialog.show();
                GoodsInfoFragment.this.shareDialog.onShown();
            }
        });
    }

    public final void showPraiseCount() {
        // Both show methods read detail directly, so they may run only after the detail response
        // has set it.
        this.textViewPraiseFloat.setText(String.valueOf(this.detail.praiseCount));
    }

    public final void showCollectCount() {
        this.textViewCollectFloat.setText(String.valueOf(this.detail.collectCount));
    }

    /**
     * The four adjusters below change the cached count by one and redisplay it, ignoring calls
     * made before detail loads. Nothing bounds the count, so decreasing 0 gives -1.
     */
    public final void increaseCollectCount() {
        if (this.detail == null) {
            return;
        }
        this.detail.collectCount = this.detail.collectCount + 1;
        showCollectCount();
    }

    public final void decreaseCollectCount() {
        if (this.detail == null) {
            return;
        }
        this.detail.collectCount = this.detail.collectCount - 1;
        showCollectCount();
    }

    public final void increasePraiseCount() {
        if (this.detail == null) {
            return;
        }
        this.detail.praiseCount = this.detail.praiseCount + 1;
        showPraiseCount();
    }

    public final void decreasePraiseCount() {
        if (this.detail == null) {
            return;
        }
        this.detail.praiseCount = this.detail.praiseCount - 1;
        showPraiseCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so late callbacks that check goodsUserInfoLayout see null.
        this.unbinder.unbind();
    }
}
