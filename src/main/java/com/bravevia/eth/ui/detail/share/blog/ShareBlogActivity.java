/*
 * Shares a blog post: the activity header is filled by the same ShareBlogFragment.fill used for
 * the card, so header and card show the same author, date, title and summary from shareBean.
 */
package com.bravevia.eth.ui.detail.share.blog;

import android.widget.TextView;

import com.bravevia.eth.ui.detail.share.ShareActivity;
import com.bravevia.eth.ui.detail.share.ShareContentFragment;
import com.bravevia.eth.widget.PortraitView;

/**
 * 分享一篇博客：页头显示作者和摘要，内容卡片为 ShareBlogFragment。
 */
public class ShareBlogActivity extends ShareActivity {
    PortraitView mImageAvatar;
    TextView mTextName;
    TextView mTextPubDate;
    TextView mTextTitle;
    TextView mTextAbstract;

    @Override
    public void initViews() {
        super.initViews();
        ShareBlogFragment.fill(shareBean, mImageAvatar, mTextName, mTextPubDate, mTextTitle, mTextAbstract);
    }

    @Override
    protected ShareContentFragment createContentFragment() {
        return ShareBlogFragment.newInstance(shareBean);
    }
}
