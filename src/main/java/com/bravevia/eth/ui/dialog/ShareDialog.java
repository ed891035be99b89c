package com.bravevia.eth.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevia.eth.R;
import com.bravevia.eth.bean.share.ShareContent;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the share targets for one goods. No share SDK is linked here: the platform entries hand the
 * title, summary and link to the system share sheet, and "copy link" puts the link on the clipboard.
 */
public class ShareDialog extends Dialog implements AdapterView.OnItemClickListener {
    public ShareContent shareInfo = new ShareContent();
    public ShareContent.Extra extra;
    /**
     * Local copy of the share image, filled by ImageDownloader for platforms that need a file.
     */
    public String imagePath;
    private final Activity activity;
    private final int platformCount;
    private final List<String> targets = new ArrayList<>();
    private Bitmap thumbBitmap;

    public ShareDialog(Activity activity, String goodsId, boolean showCopyLink) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        targets.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.share_targets)));
        platformCount = targets.size();
        if (showCopyLink) {
            targets.add(activity.getString(R.string.share_copy_link));
        }
        ListView listView = (ListView) findViewById(R.id.lv_share_targets);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, targets));
        listView.setOnItemClickListener(this);
    }

    public void setThumbBitmap(Bitmap bitmap) {
        this.thumbBitmap = bitmap;
    }

    /**
     * Shows the filled share content (title and thumbnail) at the top of the dialog.
     */
    public void onShown() {
        ((TextView) findViewById(R.id.tv_share_title)).setText(shareInfo.title);
        ImageView thumbView = (ImageView) findViewById(R.id.iv_share_thumb);
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbView.setImageBitmap(thumbBitmap);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < platformCount) {
            shareTo(targets.get(position));
        } else {
            copyLink();
        }
        dismiss();
    }

    /**
     * Stand-in for a platform share SDK: the system share sheet sends the text and link.
     */
    private void shareTo(String platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.title + "\n" + shareInfo.summary + "\n" + shareInfo.url);
        activity.startActivity(Intent.createChooser(intent, platform));
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(shareInfo.title, shareInfo.url));
        Toast.makeText(activity, R.string.share_link_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads the share image into a local file off the main thread and keeps its path.
     */
    public static final class ImageDownloader implements Runnable {
        private final ShareDialog dialog;
        private final String imageUrl;

        public ImageDownloader(ShareDialog dialog, String imageUrl) {
            this.dialog = dialog;
            this.imageUrl = imageUrl;
        }

        @Override
        public void run() {
            try {
                File file = Glide.with(dialog.getContext().getApplicationContext()).downloadOnly().load(imageUrl).submit().get();
                dialog.imagePath = file.getAbsolutePath();
            } catch (Exception e) {
                Logger.e(e, "share image download failed");
            }
        }
    }
}
