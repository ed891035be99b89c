/*
 * Hosts two tabs of invite-comment lists in the view pager provided by BaseViewPagerActivity,
 * under a gradient title bar with a back button. start launches it with auctionFieldKey set to
 * false. getTabPages gives the base class the tab titles and fragment classes, each with an empty
 * bundle. onChanged, from Listener, tells the pager adapter to redraw if the pager and adapter
 * exist.
 */
package com.bravevia.eth.comment;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.R;
import com.bravevia.eth.base.TabInfo;
import com.bravevia.eth.base.activities.BaseViewPagerActivity;
import com.bravevia.eth.comment.a.InviteCommentFragment;
import com.bravevia.eth.comment.a.InvitedCommentFragment;
import com.bravevia.eth.listener.Listener;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.util.IntentBuilder;

public class InviteCommentManagerActivity extends BaseViewPagerActivity
        implements Listener {
    /**
     * Assigned in both initDialog and initViews, so it is set whichever the base class calls
     * first.
     */
    private Context context;

    /**
     * Built in initDialog as an indeterminate progress dialog with a waiting message.
     */
    protected MaterialDialog progressDialog;

    /**
     * The extra key start writes; it is a public, non-final static, so its value can be changed
     * from outside this class.
     */
    public static String auctionFieldKey = "FIELD_AUCTION";

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder
                .setClass(InviteCommentManagerActivity.class)
                .putExtra(InviteCommentManagerActivity.auctionFieldKey, false)
                .intent);
    }

    @Override
    public final void initDialog() {
        super.initDialog();
        this.context = this;
        progressDialog = DialogBuilder.create(context)
                .content(R.string.picture_please)
                .progress(true, 0)
                .build();
    }

    @Override
    public final void initViews() {
        super.initViews();
        this.context = this;
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.item_invite_comment);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * The array order is the tab order: the invited list comes first and the invite list second.
     */
    @Override
    public final TabInfo[] getTabPages() {
        TabInfo tabInfoAll = new TabInfo(getString(R.string.invite_comment_tab_invited),
                InvitedCommentFragment.class, new BundleBuilder()
                .bundle);
        TabInfo tabInfoWhiteList = new TabInfo(getString(R.string.invite_comment_tab_invite),
                InviteCommentFragment.class, new BundleBuilder()
                .bundle);
        return new TabInfo[] {tabInfoAll, tabInfoWhiteList};
    }

    public void onShowMessageEvent(Wrappers.FirstBox firstBox) {

    }

    @Override
    public final void onChanged() {
        // Either the pager or its adapter can still be null if a change arrives before the pager
        // has been set up, so both are checked.
        if (mBaseViewPager != null && mBaseViewPager.getAdapter() != null) {
            mBaseViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
