/*
 * Builds the blog share card: newInstance stores the bean under "bean", which the base class reads
 * back, and fill copies its fields into the views. fill is static so ShareBlogActivity can fill
 * its own header views the same way.
 */
package com.bravevia.eth.ui.detail.share.blog;

import android.view.View;
import android.widget.TextView;

import com.bravevia.eth.R;
import com.bravevia.eth.bean.ShareBean;
import com.bravevia.eth.ui.detail.share.ShareContentFragment;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.widget.PortraitView;

import java.util.Collections;
import java.util.Map;

/**
 * 博客分享卡片：作者头像、名字、发表时间、标题和摘要（extra 中的 authorId、author、authorPortrait、pubDate）。
 */
public class ShareBlogFragment extends ShareContentFragment {
    PortraitView mImageAvatar;
    TextView mTextName;
    TextView mTextPubDate;
    TextView mTextTitle;
    TextView mTextAbstract;

    public static ShareBlogFragment newInstance(ShareBean bean) {
        ShareBlogFragment fragment = new ShareBlogFragment();
        fragment.setArguments(new BundleBuilder().put("bean", bean).bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_blog;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        fill(shareBean, mImageAvatar, mTextName, mTextPubDate, mTextTitle, mTextAbstract);
    }

    static void fill(ShareBean bean, PortraitView avatar, TextView name, TextView pubDate, TextView title,
                     TextView summary) {
        // A bean without extra is read as an empty map, so every extra-based field below becomes
        // null.
        Map<String, Object> extra = bean.extra == null ? Collections.<String, Object>emptyMap() : bean.extra;
        // Each extra value is shown through toString(); a missing key gives null, which leaves
        // that text view empty.
        String author = extra.get("author") == null ? null : extra.get("author").toString();
        avatar.setup(extra.get("authorId") == null ? null : extra.get("authorId").toString(), author,
                extra.get("authorPortrait") == null ? null : extra.get("authorPortrait").toString());
        name.setText(author);
        pubDate.setText(extra.get("pubDate") == null ? null : extra.get("pubDate").toString());
        title.setText(bean.title);
        // HTML in content is rendered as styled text, e.g. "<b>Hi</b>" shows a bold Hi; null
        // content shows nothing.
        summary.setText(android.text.Html.fromHtml(bean.content == null ? "" : bean.content));
    }
}
