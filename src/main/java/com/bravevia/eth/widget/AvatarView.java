/*
 * Circular avatar that loads an image URL with Glide and opens a user's home page when tapped. The
 * hosting Activity is taken from the construction context and used as Glide's lifecycle owner. The
 * userId and userName fields decide whether a tap navigates.
 */
package com.bravevia.eth.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarView extends CircleImageView {
    private String userId;
    private String userName;
    private Activity activity;

    public AvatarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public AvatarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The cast requires an Activity context; building the view with any other Context type throws
     * ClassCastException.
     */
    private void init(Context context) {
        activity = (Activity) context;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Taps do nothing while userName is empty. With a name set, a non-empty userId
                // always navigates. Without an id, the tap navigates unless the name equals the
                // fixed string, compared case-insensitively.
                if (!TextUtils.isEmpty(userName)) {
                    // An anonymous user without an id has no home page to open
                    if (!com.google.common.base.Strings.isNullOrEmpty(userId) || !userName.equalsIgnoreCase("\u533f\u540d")) {
                        OtherUserHomeActivity.start(getContext(), userId);
                    }
                }
            }
        });
    }

    /**
     * An empty URL shows the default face immediately. Otherwise the query part is cut off, so
     * "a.jpg?w=64" loads "a.jpg"; a '?' at index 0 is kept because the check needs a position
     * above 0.
     */
    public void setAvatarUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.mipmap.widget_default_face);
        } else {
            int questionMarkPso = url.indexOf('?');
            if (questionMarkPso > 0) {
                url = url.substring(0, questionMarkPso);
            }

            if (activity != null) {
                Glide.with(activity).load(url)
                        .apply(new RequestOptions().placeholder(R.mipmap.widget_default_face).error(R.mipmap.widget_default_face))
                        .into(this);
            }
        }
    }

    /**
     * Every "_" followed by 1 to 3 digits becomes "_200", so "x_64.jpg" gives "x_200.jpg". With
     * more digits only the first three are replaced: "x_1234" gives "x_2004". Null gives "".
     */
    public static String toLargeAvatarUrl(String avatarUrl) {
        if (avatarUrl == null) return "";
        return avatarUrl.replaceAll("_[0-9]{1,3}", "_200");
    }
}
