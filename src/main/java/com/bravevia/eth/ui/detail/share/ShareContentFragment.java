/*
 * Base for share cards built from the ShareBean in the "bean" argument: share() sends the title
 * and the HTML content as plain text through the system chooser, and save() draws the fragment's
 * root view into a PNG in the public Pictures folder. Both dereference shareBean, so they need
 * arguments carrying a bean.
 */
package com.bravevia.eth.ui.detail.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.bean.ShareBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享页的内容卡片（分享的内容由参数"bean"给出）。分享交给系统分享面板（代替外部分享服务），
 * 保存则把卡片画成图片存到图片目录。
 */
public abstract class ShareContentFragment extends BaseFragment {

    protected ShareBean shareBean;

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        shareBean = bundle == null ? null : (ShareBean) bundle.getSerializable("bean");
    }

    public void share() {
        // Html.fromHtml drops the markup and the concatenation keeps only the text; null content
        // adds nothing after the title line.
        String text = shareBean.title + "\n" + Html.fromHtml(shareBean.content == null ? "" : shareBean.content);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareBean.title)
                .putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.share_action)));
    }

    public void save() {
        // Width and height are at least 1 because createBitmap rejects zero, which a view not yet
        // laid out reports.
        Bitmap card = Bitmap.createBitmap(Math.max(1, rootView.getWidth()), Math.max(1, rootView.getHeight()),
                Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(card));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name comes from the bean id, so saving the same item again overwrites the earlier
        // file.
        File file = new File(dir, "share_" + shareBean.id + ".png");
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtils.showLong(getString(R.string.share_saved, file.getAbsolutePath()));
        } catch (IOException e) {
            ToastUtils.showLong(R.string.share_save_failed);
        } finally {
            card.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the picture is written already
                }
            }
        }
    }
}
