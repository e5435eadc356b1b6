package com.zennolia.jutang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes image resources at 2 bytes a pixel to keep large guide pictures small in memory.
 */
public class BitmapUtils {
    /**
     * The last bitmap decoded; the owner sets it to null when its pages go away.
     */
    public static Bitmap btp;

    /**
     * Decodes resId, shows it in imageView and returns it. A resource that is not a bitmap (an
     * XML drawable) is set on the view as it is, and null is returned.
     */
    public static Bitmap getBitmapForImageResource(Context context, int resId, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        btp = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (btp != null) {
            imageView.setImageBitmap(btp);
        } else {
            imageView.setImageResource(resId);
        }
        return btp;
    }
}
