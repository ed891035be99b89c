/*
 * Stores string settings in a Properties file named config inside the app-private config
 * directory, and publishes two external storage paths. A lazily created singleton keeps the
 * Context of its first caller. Every read reloads the file from disk, and setProperty loads the
 * file, changes one key and rewrites the whole file.
 */
package com.bravevia.eth;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.oschina.common.util.IoUtils;

/**
 * 配置文件
 */
public final class ConfigStore {

    /**
     * Computed once when the class loads; ends with a separator so a file name can be appended
     * directly.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "OSChina" + File.separator
            + "osc_img" + File.separator;

    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "OSChina" + File.separator
            + "download" + File.separator;

    private Context context;

    /**
     * Not synchronized; any getInstance call after the first ignores its Context argument.
     */
    private static ConfigStore instance;

    public static ConfigStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = ctx;
        }
        return instance;
    }

    /**
     * Returns null when the key or the file is absent, since a failed load yields empty
     * Properties.
     */
    public final String getProperty2(String key) {
        Properties props = loadProperties();
        return (props.getProperty(key));
    }

    /**
     * Any failure, including a missing file, is printed and an empty or partly filled Properties
     * is returned.
     */
    public final Properties loadProperties() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // 读取app_config目录下的config
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");

            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(fis);
        }
        return props;
    }

    /**
     * Replaces the whole file with props; failures are printed, not thrown, so callers cannot tell
     * that a save failed.
     */
    final void saveProperties(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);

            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(fos);
        }
    }

    public final void setProperty(String key, String val) {
        Properties props = loadProperties();
        props.setProperty(key, val);
        saveProperties(props);
    }

}
