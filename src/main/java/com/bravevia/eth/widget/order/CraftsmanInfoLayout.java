/*
 * Shows a seller card with an avatar, a name and a verification badge. initView inflates the
 * layout, caches the three child views and puts them into an empty state. setProduct then fills
 * them from a Product, or from a CartItem whose own fields replace the avatar and name after the
 * product has been applied.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.model.CartItem;
import com.bravevia.eth.model.Product;
import com.bravevia.eth.widget.EthFrameLayout;

public class CraftsmanInfoLayout extends EthFrameLayout {

    private ImageView avatarView;
    private TextView usernameView;
    private TextView verifyIconView;

    public CraftsmanInfoLayout(Context context) {
        super(context);
    }

    public CraftsmanInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        super.initView(attrs);
        inflate(getContext(), R.layout.widgets_craftsman_info_layout, this);
        avatarView = ((ImageView) findViewById(R.id.iv_craftsman_avatar));
        usernameView = ((TextView) findViewById(R.id.tv_craftsman_name));
        verifyIconView = ((TextView) findViewById(R.id.iv_craftsman_verify));

        // With an empty target id and a null URL, no click listener is attached, the default
        // drawable is shown and the badge is hidden.
        loadAvatar("", null);
        setUsername("");
        setVerifyIcon(-1);
        // This comes after loadAvatar because attaching a click listener makes an Android view
        // clickable, and a later setProduct with a non-empty target id makes the avatar clickable
        // again.
        setAvatarClickable(false);
    }
    public void setAvatarClickable(boolean clickable){
        avatarView.setClickable(clickable);
    }

    private void loadAvatar(String targetId, String url) {
        // A debounced listener is attached only when there is a target id. With an empty or null
        // id, any listener from an earlier call stays in place.
        if (!Strings.isNullOrEmpty(targetId)) {
            avatarView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {

                }
            });
        }
        if (Strings.isNullOrEmpty(url)) {
            avatarView.setImageResource(R.drawable.ic_default);
            return;
        }
        // Any exception from the Glide call is swallowed, so the avatar keeps its previous image.
        // The context check skips the load when there is no context.
        try {
            if (getContext() != null) {
                Glide.with(getContext())
                        .load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                        .into(avatarView);
            }
        } catch (Exception e) {
            //ignored
        }
    }

    private void setUsername(String nickName) {
        usernameView.setText(nickName);
    }

    public void setProduct(Product product) {
        if (product != null) {
            loadAvatar(String.valueOf(product.getUserId()), product.getAvatar());
            setUsername(product.getUsername());
            if (product.isCustomized()) {
                verifyIconView.setVisibility(View.VISIBLE);
            } else {
                verifyIconView.setVisibility(View.GONE);
            }
        }
    }

    public void setProduct(CartItem cartItem) {
        if (cartItem != null && cartItem.product != null) {
            setProduct(cartItem.product);
            // This overrides what setProduct(Product) just set: note becomes the avatar's target
            // id, label the image URL and extra the shown name.
            loadAvatar(cartItem.note, cartItem.label);
            setUsername(cartItem.extra);
        }
    }

    private void setVerifyIcon(int customized) {
        // Any negative value hides the badge, and otherwise only 1 shows it: -1 and 2 give GONE,
        // while 1 gives VISIBLE.
        if (customized < 0) {
            verifyIconView.setVisibility(View.GONE);
            return;
        }
        verifyIconView.setVisibility(customized == 1 ? View.VISIBLE : View.GONE);
    }

    private void setVerifyIcon(String customized) {
        if (TextUtils.isDigitsOnly(customized)) {
            setVerifyIcon(Integer.valueOf(customized));
        } else {
            setVerifyIcon(-1);
        }
    }
}
