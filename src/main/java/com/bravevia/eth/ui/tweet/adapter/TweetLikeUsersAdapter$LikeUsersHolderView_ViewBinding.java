/*
 * Assigns the three view fields of a LikeUsersHolderView from views found under the row's root
 * view, and sets them back to null on unbind. The constructor runs the lookups. unbind works once;
 * a second call finds the target already cleared and throws.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.IdentityView;
import com.bravevia.eth.widget.PortraitView;

public final class TweetLikeUsersAdapter$LikeUsersHolderView_ViewBinding implements Unbinder {
    private TweetLikeUsersAdapter.LikeUsersHolderView target;

    @UiThread
    public TweetLikeUsersAdapter$LikeUsersHolderView_ViewBinding(TweetLikeUsersAdapter.LikeUsersHolderView target, View source) {
        this.target = target;

        // Each lookup takes the view id, a field description used in the error message, and the
        // expected class. A missing view makes the lookup throw.
        target.identityView = Utils.findRequiredViewAsType(source, R.id.identityView, "field 'identityView'", IdentityView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPortrait'", PortraitView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public final void unbind() {
        TweetLikeUsersAdapter.LikeUsersHolderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what makes any repeated unbind fail at the null
        // check above.
        this.target = null;

        target.identityView = null;
        target.ivPortrait = null;
        target.tvName = null;
    }
}
