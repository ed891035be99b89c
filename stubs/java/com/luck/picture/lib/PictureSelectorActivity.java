// Stand-in for PictureSelector 2.x's picker screen (not served by any registry).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the picture files of the device's public Pictures folder by name, one row each; tapping a
 * row ticks it, up to the maximum the caller gave. 确定 returns RESULT_OK with the ticked pictures
 * as LocalMedia; back returns nothing.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_SELECTED_PATHS = "selected_paths";

    private final List<CheckBox> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
        List<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Only files directly in the public Pictures folder are listed, sorted by path, and
        // subfolders are skipped; PictureSelector 2.x instead queries the media store for pictures
        // in all of the device's albums and offers a camera entry.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.isFile() || pictureType(file.getName()) == null) {
                    continue;
                }
                CheckBox row = new CheckBox(this);
                row.setText(file.getName());
                row.setTag(file);
                row.setChecked(selected != null && selected.contains(file.getPath()));
                row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        // A tick past the maximum is undone after it happens. With a maximum of 2,
                        // a third tick makes chosen() return 3 items, which is more than 2, so the
                        // box is unticked again. In PictureSelector 2.x the picker refuses the
                        // tick instead.
                        if (checked && chosen().size() > maxSelectNum) {
                            button.setChecked(false);
                            Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + maxSelectNum + "张图片",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                rows.add(row);
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen()));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirm);
        setContentView(root);
    }

    private ArrayList<LocalMedia> chosen() {
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (CheckBox row : rows) {
            if (row.isChecked()) {
                File file = (File) row.getTag();
                chosen.add(new LocalMedia(file.getPath(), 0, PictureConfig.TYPE_IMAGE, pictureType(file.getName())));
            }
        }
        return chosen;
    }

    /** The MIME type a picture file's extension names ("image/jpeg" for .jpg); null for other files. */
    private static String pictureType(String name) {
        // The MIME type here comes only from the file name's extension, while PictureSelector 2.x
        // reads it from the media store.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if ("jpg".equals(extension)) {
            extension = "jpeg";
        }
        return Arrays.asList("jpeg", "png", "gif", "webp", "bmp").contains(extension) ? "image/" + extension : null;
    }
}
