// Stand-in for PictureSelector 2.x's LocalMedia (not served by any registry): only the members the app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked media file: its path, its MIME type, and the path of its cropped copy if it was cut.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String cutPath;
    private boolean isCut;
    private long duration;
    private int mimeType;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public boolean isCut() {
        return isCut;
    }

    public String getCutPath() {
        return cutPath;
    }
}
