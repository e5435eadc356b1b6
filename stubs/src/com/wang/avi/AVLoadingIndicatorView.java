// Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library): three pulsing dots.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int DOT_COLOR = 0xFF87BEF5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the attributes beyond passing them to View and always draws three dots in
     * one fixed colour, while the library reads its indicator name and colour from XML attributes.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DOT_COLOR);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        float t = (Float) animator.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            // Each dot pulses a third of a period after the previous one.
            float phase = (t + i / 3f) % 1f;
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * phase);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
    }

    /**
     * Fades in and starts the animation.
     */
    public void smoothToShow() {
        animate().cancel();
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).setListener(null);
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Fades out, then hides and stops the animation.
     */
    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                animator.cancel();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
