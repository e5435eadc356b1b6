// Stand-in for com.jaydenxiao.common.commonutils.ImageLoaderUtils (jaydenxiao common library), over Glide 3.7.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoaderUtils {

    /**
     * Loads url (http(s), file:// or file:///android_asset/) into imageView. A null or empty url
     * clears the image.
     */
    public static void display(Context context, ImageView imageView, String url) {
        if (url == null || url.length() == 0) {
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
