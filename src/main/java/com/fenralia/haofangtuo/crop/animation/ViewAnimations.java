/*
 * Builds property animations on a View: a horizontal slide, a rotation that swings back and forth,
 * and a keyframed wobble. translateX and rotate start their animators at once. shake and
 * shakeWithAmplitude return an unstarted ObjectAnimator, which the caller must start.
 */
package com.fenralia.haofangtuo.crop.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimations {

    /**
     * 创建平移动画
     *
     * @param view     　目标view
     * @param startX   　开始位置X坐标
     * @param endX     　结束位置X坐标
     * @param duration 　时长
     * @param listener 　动画的事件监听
     */
    public static void translateX(View view, float startX, float endX, int duration, AnimatorListenerAdapter listener) {
        // Animates translationX from startX to endX. These values are offsets from the view's
        // laid-out position, not absolute screen coordinates.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        objectAnimator.setDuration(duration);
        // A null listener is allowed and means no callbacks.
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

    public static void rotate(View view, float startRotation, float endRotation, int times, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation);
        objectAnimator.setDuration(duration);
        // REVERSE with a repeat count of times gives times + 1 passes in total, each lasting
        // duration ms. For example, times=1 plays forward then back and ends at startRotation,
        // while times=2 ends at endRotation.
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(times);
        objectAnimator.start();
    }

    /**
     * 创建抖动动画
     */
    public static ObjectAnimator shake(View view) {
        // A coefficient of 1 gives a swing of ±3 degrees.
        return shakeWithAmplitude(view, 1f);
    }

    public static ObjectAnimator shakeWithAmplitude(View view, float amplitudeCoefficient) {
        // Every scale keyframe is 1.0, so the view keeps its normal size for the whole animation
        // and only rotation visibly changes.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0.8f, 1.00f),
                Keyframe.ofFloat(0.9f, 1.00f),
                Keyframe.ofFloat(1.00f, 1.00f));

        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0.8f, 1.00f),
                Keyframe.ofFloat(0.9f, 1.00f),
                Keyframe.ofFloat(1.00f, 1.00f));
        // Rotation alternates between −3 and +3 degrees times amplitudeCoefficient at each tenth
        // of the 1500 ms run, then returns to 0. With a coefficient of 2 the swing is ±6 degrees.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                scaleXHolder,
                scaleYHolder,
                PropertyValuesHolder.ofKeyframe(
                        View.ROTATION, Keyframe.ofFloat(0.00f, 0.00f),
                        Keyframe.ofFloat(0.10f, -3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.20f, -3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.30f, 3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.40f, -3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.50f, 3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.60f, -3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.70f, 3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.80f, -3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(0.90f, 3.00f * amplitudeCoefficient),
                        Keyframe.ofFloat(1.00f, 0.00f)
                )).setDuration(1500);
    }

}
