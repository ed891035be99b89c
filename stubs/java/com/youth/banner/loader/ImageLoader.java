// Stand-in for youth banner 1.4's ImageLoader (not served by any registry): only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the banner's page views and fills each with its image.
 */
public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
