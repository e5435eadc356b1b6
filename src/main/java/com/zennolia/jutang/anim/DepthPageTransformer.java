package com.zennolia.jutang.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change with depth: the left page slides as usual, while the right page stays in place
 * behind it, fading and shrinking as it moves away from the centre.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position <= -1 || position >= 1) {
            // Off screen.
            view.setAlpha(0f);
        } else if (position <= 0) {
            // The left page: the default slide.
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            // The right page: held in place against the slide, fading and shrinking towards MIN_SCALE.
            view.setAlpha(1f - position);
            view.setTranslationX(view.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
