package com.bravevia.eth.ui.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravevia.eth.R;
import com.bravevia.eth.ui.media.config.SelectOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页：列出相册目录（Pictures、DCIM）中的图片文件，点选一张即回调其路径并关闭；
 * 不选择直接返回时不回调。
 */
public class SelectImageActivity extends AppCompatActivity {

    /**
     * 回调不能放进Intent，所以由show保存，页面关闭时清除
     */
    private static SelectOptions options;

    private final List<File> images = new ArrayList<>();

    public static void show(Context context, SelectOptions options) {
        SelectImageActivity.options = options;
        context.startActivity(new Intent(context, SelectImageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        ListView listView = (ListView) findViewById(R.id.lv_images);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (options != null && options.callback != null) {
                    options.callback.onSelected(new String[]{images.get(position).getAbsolutePath()});
                }
                finish();
            }
        });
    }

    private void findImages(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp")) {
                images.add(file);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            options = null;
        }
    }
}
