/*
 * Shows one auction item together with its seller's profile. newInstance stores the item id and
 * user id as arguments, initView reads them back, creates the two services and finds the mode
 * containers and crowdfunding views by id, and onViewReady sends two independent requests whose
 * callbacks may finish in either order. The user callback fills name, avatar and follow button;
 * the item callback picks the auction or crowdfunding block by auctionSession and fills prices,
 * title, start time, artist details and the HTML description. Tapping the description text or the
 * verify icon opens the seller's home page.
 */
package com.bravevia.eth.auction.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.account.AccountManager;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.goods.AuctionItem;
import com.bravevia.eth.model.profile.AuthorInfo;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.widget.viewholder.FollowButtonHolder;
import com.bravevia.web.sdk.base.AuctionService;
import com.bravevia.web.sdk.base.UserService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拍品详情（竞拍 / 众筹）
 */
public class PureAuctionYardDetailFragment extends BaseFragment {
    /**
     * Fields bound by ButterKnife are package-private so the generated binding class can assign
     * them; they are null before binding and after unbind.
     */
    @BindView(R.id.iv_craftsman_avatar) CircleImageView ivCraftsmanAvatar;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_craftsman_desc) TextView tvCraftsmanDesc;
    @BindView(R.id.iv_craftsman_verify) ImageView ivCraftsmanVerify;
    @BindView(R.id.imageview_follow) ImageView imageviewFollow;
    @BindView(R.id.textview_follow) TextView textviewFollow;
    @BindView(R.id.btn_follow) LinearLayout btnFollow;




    @BindView(R.id.text_view_artist_institution)
    TextView textViewArtistInstitution;
    @BindView(R.id.text_view_artist_teacher)
    TextView textViewArtistTeacher;
    @BindView(R.id.text_view_works_create_time)
    TextView textViewWorksCreateTime;

    /**
     * Made only when a logged-in viewer looks at another user's item, so otherwise it stays null.
     */
    FollowButtonHolder followButtonHelper;

    /**
     * The mode containers and crowdfunding views are not annotated; initView looks them up with
     * findView.
     */
    private LinearLayout llAuction;
    private LinearLayout llCrowdfunding;


    public static PureAuctionYardDetailFragment newInstance(String goodId, String userId) {
        PureAuctionYardDetailFragment fragment = new PureAuctionYardDetailFragment();
        // The keys FIELD_ID and user_id must match the ones initView reads.
        fragment.setArguments(new BundleBuilder().put("FIELD_ID", goodId).put("user_id", userId).bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_pure_auction_detail;
    }


    @BindView(R.id.tv_product_title) TextView tvProductTitle;
    @BindView(R.id.tv_product_auction_time) TextView tvProductAuctionTime;
    @BindView(R.id.layout_time) LinearLayout layoutTime;
    @BindView(R.id.tv_product_price) TextView tvProductPrice;
    @BindView(R.id.layout_price) LinearLayout layoutPrice;
    @BindView(R.id.tv_product_price_step) TextView tvProductPriceStep;
    @BindView(R.id.tv_product_price_celling) TextView tvProductPriceCelling;
    @BindView(R.id.tv_desc) HtmlTextView tvDesc;

    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;
    @BindView(R.id.layout_auction_detail)
    RelativeLayout layoutAuctionDetail;
    @BindView(R.id.layout_price_1)
    LinearLayout layoutPrice1;
    /**
     * Set from the user response; stays null if that request fails or returns no body.
     */
    public AuthorInfo userInfo;
    AuctionItem auctionDetail;
    AuctionService auctionService;
    UserService userService;

    /**
     * Both come from the arguments, so the fragment must be created through newInstance, otherwise
     * getArguments returns null and initView throws.
     */
    private String userId,auctionId;
    @Override
    public final void initView(View view) {
        super.initView(view);
        auctionId = getArguments().getString("FIELD_ID");
        userId = getArguments().getString("user_id");
        auctionService= ServiceFactory.createAuctionService();
        userService=ServiceFactory.createUserService();
        // Found here rather than bound, so these fields are set before onViewReady's callbacks
        // write to them.
        llAuction = (LinearLayout) findView(R.id.ll_竞拍);
        llCrowdfunding = (LinearLayout) findView(R.id.ll_众筹);
        layoutCrowdTotal = (LinearLayout) findView(R.id.layout_众筹总价);
        tvCrowdTotal = (TextView) findView(R.id.tv_众筹总价);//众筹总价
        layoutCrowdUnitPrice = (LinearLayout) findView(R.id.layout_众筹单价);
        tvCrowdUnitPrice = (TextView) findView(R.id.tv_众筹单价);//众筹单价
        layoutTargetCount = (LinearLayout) findView(R.id.layout_目标人数);
        tvTargetCount = (TextView) findView(R.id.tv_目标人数);
        layoutJoinedCount = (LinearLayout) findView(R.id.layout_已参加人数);
        tvJoinedCount = (TextView) findView(R.id.tv_已参加人数);//已参加人数
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        userService.getUserCenter(userId).enqueue(new Callback<AuthorInfo>() {
            @Override
            public void onResponse(Call<AuthorInfo> call, Response<AuthorInfo> response) {
                // An unsuccessful status, like a network failure in onFailure, leaves the header
                // untouched.
                if (!response.isSuccessful()) {
                    return;
                }
                // Any exception thrown while filling the header is caught and ignored.
                try {
                    userInfo = response.body();
                    if (userInfo == null) {
                        return;
                    }
                    tvUsername.setText(userInfo.username);
                    tvCraftsmanDesc.setText("");
                    // Without a context the avatar and follow button are skipped, while the name
                    // set above stays.
                    if (context != null) {
                        Glide.with(context).load(userInfo.avatar)
                                .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                                .into(ivCraftsmanAvatar);
                        if (AccountManager.isLogin()){
                            // Viewing one's own item hides the follow button and stops there.
                            if(AccountManager.getUserId().equals(userId)){
                                btnFollow.setVisibility(View.INVISIBLE);
                                return;
                            }

                            // The follow holder starts in the followed or unfollowed state
                            // reported by the server.
                            if (userInfo.followed) {
                                followButtonHelper = new FollowButtonHolder(btnFollow,Boolean.TRUE);
                            } else {
                                followButtonHelper = new FollowButtonHolder( btnFollow,Boolean.FALSE);
                            }
                            followButtonHelper.targetUserId=userId;
                            followButtonHelper.bindClick();
                        }else{
                            btnFollow.setVisibility(View.INVISIBLE);
                        }

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AuthorInfo> call, Throwable t) {

            }
        });
        auctionService.get( auctionId ).enqueue(new Callback<AuctionItem>() {
            @Override
            public void onResponse(Call<AuctionItem> call, Response<AuctionItem> response) {
                // isAdded guards the getString calls below, which need the fragment attached to
                // its activity.
                if (response.isSuccessful() && isAdded()) {
                    auctionDetail = response.body();
                    // auctionSession 1 shows the auction block with price, step price and ceiling;
                    // 2 shows the crowdfunding block; any other value leaves both blocks as the
                    // layout set them and fills only the shared fields below.
                    if(auctionDetail.auctionSession==1){
                        //竞拍
                        llAuction.setVisibility(View.VISIBLE);
                        llCrowdfunding.setVisibility(View.GONE);
                       tvProductPrice.setText(getString( R.string.text_price_value,
                               MoneyUtils.formatAmount(auctionDetail.price) ));
                        tvProductPriceStep.setText( getString(R.string.text_price_value ,
                                MoneyUtils.formatAmount( auctionDetail.stepPrice)) );
                        // A missing ceiling price shows an empty text instead of a formatted
                        // amount.
                        if(auctionDetail.cellingPrice==null){
                            tvProductPriceCelling.setText( "" );
                        }else{
                            tvProductPriceCelling.setText( getString(  R.string.text_price_value
                                    , MoneyUtils.formatAmount(auctionDetail.cellingPrice)));
                        }
                    }else if(auctionDetail.auctionSession==2){
                        llAuction.setVisibility(View.GONE);
                        llCrowdfunding.setVisibility(View.VISIBLE);
                        // Crowdfunding reuses the same fields: price is the total and stepPrice
                        // the unit price.
                        tvCrowdTotal.setText( getString(R.string.text_price_value, MoneyUtils.formatAmount(auctionDetail.price)) );
                        tvCrowdUnitPrice.setText( getString( R.string.text_price_value
                                , MoneyUtils.formatAmount(auctionDetail.stepPrice)));
                        // For example a portionCount of 20 shows as "20 人".
                        tvTargetCount.setText( auctionDetail.portionCount+" 人" );
                    }
                    // Title and start time are filled for every session type; startTime goes
                    // through TimeUtils.formatDayHour.
                    tvProductTitle.setText( auctionDetail.title );
                    tvProductAuctionTime.setText( TimeUtils.formatDayHour(auctionDetail.startTime) );

                    // nullToEmpty turns a missing institution or teacher into an empty value in
                    // the label; ethGoods itself must be non-null here.
                    textViewArtistInstitution.setText( getString(R.string.link_goods_artist_institution, Strings.nullToEmpty(auctionDetail.ethGoods.worksArtistInstitution)));   // 机构
                    textViewArtistTeacher.setText( getString(R.string.link_goods_artist_teacher, Strings.nullToEmpty(auctionDetail.ethGoods.worksArtistTeacher)) );             // 师传
                // worksCreateTime is read as epoch milliseconds through new Date(long) and shown as
                // year, month and day. A null value leaves the label with an empty value.
                if (auctionDetail.ethGoods.worksCreateTime != null) {
                    textViewWorksCreateTime.setText(getString(R.string.link_goods_works_create_time,
                            Strings.nullToEmpty(DateFormatter.format(new Date(auctionDetail.ethGoods.worksCreateTime), "yyyy年MM月dd日"))));
                } else {
                    textViewWorksCreateTime.setText(getString(R.string.link_goods_works_create_time, ""));
                }
                    // The goods description is rendered as HTML in the HtmlTextView.
                    tvDesc.setHtml( auctionDetail.ethGoods.goodsDesc );
                }
            }

            @Override
            public void onFailure(Call<AuctionItem> call, Throwable t) {

            }
        } );
    }

    /**
     * The description text and verify icon both route here and open the seller's home page with
     * the user id from the arguments.
     */
    @OnClick({R.id.tv_craftsman_desc,R.id.iv_craftsman_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_craftsman_verify:
            case R.id.tv_craftsman_desc:
                OtherUserHomeActivity.start(getContext(), userId);
                break;
            default:
                break;
        }
    }

    /**
     * Crowdfunding views, declared here and assigned in initView through findView.
     */
    private LinearLayout layoutCrowdTotal;//众筹总价
    private TextView tvCrowdTotal;
    private LinearLayout layoutCrowdUnitPrice;//众筹单价
    private TextView tvCrowdUnitPrice;
    private LinearLayout layoutTargetCount;//目标人数
    private TextView tvTargetCount;
    private LinearLayout layoutJoinedCount;//已参加人数
    private TextView tvJoinedCount;
}
