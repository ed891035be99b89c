package com.bravevia.eth.ui.media.config;

/**
 * 图片选择的配置：可选张数、是否提供拍照，以及选择完成的回调
 */
public final class SelectOptions {

    public final int selectCount;
    public final boolean hasCamera;
    public final ImageSelectCallback callback;

    private SelectOptions(ImageSelectBuilder builder) {
        this.selectCount = builder.selectCount;
        this.hasCamera = builder.hasCamera;
        this.callback = builder.callback;
    }

    public static final class ImageSelectBuilder {
        public int selectCount = 1;
        public boolean hasCamera;
        public ImageSelectCallback callback;

        /**
         * 校正配置：至少可选一张
         */
        public ImageSelectBuilder configure() {
            if (selectCount < 1) {
                selectCount = 1;
            }
            return this;
        }

        public SelectOptions build() {
            return new SelectOptions(this);
        }
    }

    public interface ImageSelectCallback {
        /**
         * @param images 选中图片的本地路径
         */
        void onSelected(String[] images);
    }
}
