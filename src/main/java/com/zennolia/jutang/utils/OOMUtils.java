package com.zennolia.jutang.utils;

import android.widget.ImageView;

/**
 * Lets go of image memory held by views of screens that are closing.
 */
public class OOMUtils {

    /**
     * Drops the view's picture so its bitmap can be collected. The bitmap is not recycled: it may
     * be shared with the resource cache or the image loader.
     */
    public static void clearImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
