/*
 * Bottom bar with a comment button and a praise toggle for one content object. Callers set the
 * CommentService, the object id and the object type (Goods by default), then call getPraiseStatus
 * to show the current state. Tapping the praise area asks the service to toggle the praise, posts
 * an EventBus event with the result and updates the icon. Both requests go through Retrofit's
 * enqueue, so results arrive in callbacks, and a failure leaves everything unchanged.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.enums.ContentType;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.web.sdk.base.CommentService;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomCommentPraiseSimpleLayout extends EthFrameLayout {

    private LinearLayout commentLayout, commentButtonLayout, praiseLayout;
    ImageView praiseImage;
    CommentService commentService;

    String praiseObjectId;
    /**
     * Stays the Goods code unless setPraiseObjectType is called before a request is made.
     */
    int praiseObjectType = ContentType.Goods.code;

    public BottomCommentPraiseSimpleLayout(Context context) {
        super(context);
    }

    public BottomCommentPraiseSimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPraiseObjectType(int praiseObjectType) {
        this.praiseObjectType = praiseObjectType;
    }

    public void setPraiseObjectId(String praiseObjectId) {
        this.praiseObjectId = praiseObjectId;
    }

    public void setCommentService(CommentService commentService) {
        this.commentService = commentService;
    }

    /**
     * Does nothing until both a service and a non-empty id are set, so call it after the setters.
     * A successful reply sets the icon's selected state to the returned value.
     */
    public void getPraiseStatus() {
        if (commentService != null && !com.google.common.base.Strings.isNullOrEmpty(praiseObjectId)) {
            commentService.checkPraise(praiseObjectType, praiseObjectId).enqueue(new retrofit2.Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if (response.isSuccessful()) {
                        praiseImage.setSelected(response.body());
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {

                }
            });
        }
    }

    @Override
    protected final void init(AttributeSet attrs) {
        super.init(attrs);
        inflate(getContext(), R.layout.activity_product_bottom_simple_comment, this);
        commentLayout = (LinearLayout) findViewById(R.id.layout_bottom_comment_simple);

        commentButtonLayout = (LinearLayout) findViewById(R.id.layout_comment_button);
        praiseLayout = (LinearLayout) findViewById(R.id.layout_button_praise);
        praiseImage = (ImageView) findViewById(R.id.layout_button_image_praise);
        praiseLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The type and id are read when the tap happens, so calling the setters later
                // changes what the next tap toggles.
                commentService.togglePraise(praiseObjectType, praiseObjectId).enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call,
                                           Response<Boolean> response) {
                        if (response.isSuccessful()) {
                            // A true reply posts SecondBox with code 29 and a false reply posts
                            // code 30. Both carry the object id and are posted before the icon
                            // changes.
                            if (response.body()) {
                                EventBus.getDefault().post(new Wrappers.SecondBox(29, praiseObjectId));
                            } else {
                                EventBus.getDefault().post(new Wrappers.SecondBox(30, praiseObjectId));
                            }
                            praiseImage.setSelected(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * commentButtonLayout is only assigned in init, so this works once the layout has been
     * inflated.
     */
    public void setLayoutCommentButtonOnClickListener(OnClickListener onClickListener) {
        commentButtonLayout.setOnClickListener(onClickListener);
    }
}
