/*
 * Shows a user's round avatar through Glide, falling back to the default face image when there is
 * no author or no image address. The Author overload picks the address and passes it to the
 * three-argument setup.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.bean.content.Author;

/**
 * 圆形用户头像
 */
public class PortraitView extends de.hdodenhof.circleimageview.CircleImageView {

    public PortraitView(Context context) {
        super(context);
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 显示用户头像，用户为null时显示默认头像
     */
    public void setup(Author author) {
        if (author == null) {
            setup(null, null, null);
            return;
        }
        // Uses portrait, or avatar when portrait is null or empty; if both are empty, the default
        // face is shown.
        String portrait = TextUtils.isEmpty(author.getPortrait()) ? author.getAvatar() : author.getPortrait();
        setup(author.getId(), author.getName(), portrait);
    }

    /**
     * 显示头像地址的图片，地址为空时显示默认头像；用户名作为内容描述
     */
    public void setup(String userId, String name, String portrait) {
        // Set first, so it also applies when the default image is used; a null name clears it.
        setContentDescription(name);
        if (TextUtils.isEmpty(portrait)) {
            // Set directly, so an empty address makes no Glide request.
            setImageResource(R.mipmap.widget_default_face);
            return;
        }
        // The placeholder shows while the image loads, and a failed load also ends on the default
        // face.
        Glide.with(getContext())
                .load(portrait)
                .apply(new RequestOptions().placeholder(R.mipmap.widget_default_face).error(R.mipmap.widget_default_face))
                .into(this);
    }
}
