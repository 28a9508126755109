/*
 * Plays short scale animations for click feedback. One shrinks the target to 70% and back on both
 * axes over 500 ms. The other runs between two values the caller passes in, over 200 ms, and
 * copies each frame onto the view's scale.
 */
package com.fenralia.haofangtuo.api.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimatorUtil {
    /**
     * 点击跳动的动画
     * 
     * @param object
     *            ListView，TextView，ImageView.
     */
    public static void performClickAnimator(Object object) {

        // The target is typed as Object, so ObjectAnimator looks up the scaleX and scaleY setters
        // by reflection on whatever object is passed in.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(object, "scaleX",
                1.0f, .7f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(object, "scaleY",
                1.0f, .7f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1);
        set.play(animator2);
        set.setDuration(500);
        set.start();

    }

    public static void performClickZoomAnimator(final View view, float startValue, float endValue) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view,
                "zoom_out", startValue, endValue).setDuration(200);
        animator1.start();
        // Each frame's animated float is written to both scale axes, so the view resizes uniformly
        // from startValue to endValue.
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = (Float) animation.getAnimatedValue();
                view.setScaleX(curValue);
                view.setScaleY(curValue);
            }
        });

    }
}
