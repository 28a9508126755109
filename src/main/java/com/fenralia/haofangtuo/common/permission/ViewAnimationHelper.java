/*
 * Runs short scale animations on a target: a pulse that shrinks both axes to 70% and back over 500
 * ms, and a 200 ms zoom between two given scales.
 */
package com.fenralia.haofangtuo.common.permission;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 一次性运用两个动画
 */
public class ViewAnimationHelper {

    public static void pulse(Object target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX",
                new float[]{1.0F, 0.7F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY",
                new float[]{1.0F, 0.7F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        // Separate play calls with no ordering between them, so both axes animate together once
        // the set starts.
        set.play(scaleX);
        set.play(scaleY);
        set.setDuration(500L);
        set.start();
    }

    public static void animateZoom(final View view, float start, float end) {
        // 属性名只用于产生数值，缩放由监听器设置
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(view, "zoom_out", new float[]{start, end})
                .setDuration(200);
        animator.start();
        // Each frame copies the animated value to both axes. For example, start 1.0 and end 1.2
        // grows the view by 20% over 200 ms.
        animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float f = ((Float) animation.getAnimatedValue())
                                .floatValue();
                        view.setScaleX(f);
                        view.setScaleY(f);
                    }

                });
    }


}
