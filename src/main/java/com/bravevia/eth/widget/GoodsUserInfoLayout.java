/*
 * Inflates the author block of a goods page and keeps its child views in public fields for callers
 * to fill. The follow button is private and is reached through getLayoutActionFollow and
 * setOnFollowClickListener. All lookups happen in initView, which EthFrameLayout runs from either
 * constructor.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevia.eth.R;

/**
 * 商品详情里的作者信息：头像、名字、城市、粉丝/作品/分享数和关注按钮
 */
public class GoodsUserInfoLayout extends EthFrameLayout {

    /**
     * These fields have no initializers, so the values initView sets during the superclass
     * constructor are not overwritten afterwards.
     */
    public Context context;
    public View userLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public View badgeView;
    public View cityLayout;
    public TextView cityText;
    public TextView fansCountText;
    public TextView paintingCountText;
    public TextView shareThinkCountText;
    private View layoutActionFollow;

    public GoodsUserInfoLayout(Context context) {
        super(context);
    }

    public GoodsUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Uses getContext because this hook runs before this class's own constructor body.
        context = getContext();
        // Inflating with this view as root attaches the layout as a child before the lookups
        // below.
        inflate(context, R.layout.layout_goods_user_info, this);
        userLayout = findViewById(R.id.layout_goods_user);
        avatarImage = (ImageView) findViewById(R.id.iv_goods_user_avatar);
        nameText = (TextView) findViewById(R.id.tv_goods_user_name);
        badgeView = findViewById(R.id.iv_goods_user_badge);
        cityLayout = findViewById(R.id.layout_goods_user_city);
        cityText = (TextView) findViewById(R.id.tv_goods_user_city);
        fansCountText = (TextView) findViewById(R.id.tv_goods_user_fans_count);
        paintingCountText = (TextView) findViewById(R.id.tv_goods_user_painting_count);
        shareThinkCountText = (TextView) findViewById(R.id.tv_goods_user_share_count);
        layoutActionFollow = findViewById(R.id.layout_goods_user_follow);
    }

    public View getLayoutActionFollow() {
        return layoutActionFollow;
    }

    public void setOnFollowClickListener(View.OnClickListener listener) {
        layoutActionFollow.setOnClickListener(listener);
    }
}
