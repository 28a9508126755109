/*
 * Slides a panel open or shut over 200 ms by changing its layout height and calling requestLayout
 * on every frame. Expanding measures the natural height first; collapsing starts from the last
 * measured height and hides the view at the end.
 */
package com.pingan.im.imlibrary.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 聊天页"更多"面板的展开与收起：高度在 0 与其测量高度之间变化
 */
public class ShowMoreViewAnimUtil {
    private static final long DURATION = 200;

    public static void animateExpanding(final View view) {
        view.setVisibility(View.VISIBLE);
        // Width is fixed to the parent's current width, so the measured height fits the wrapped
        // content at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        // Starting from 0 keeps the first frame from flashing at full height.
        view.getLayoutParams().height = 0;
        view.requestLayout();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                // At t = 0.5 with target 300 the height is 150; the last frame uses target
                // exactly, avoiding truncation.
                view.getLayoutParams().height = t == 1 ? target : (int) (target * t);
                view.requestLayout();
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void animateCollapsing(final View view) {
        final int start = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                if (t == 1) {
                    view.setVisibility(View.GONE);
                    // Restores the full height once hidden, so the layout params are not left near
                    // 0.
                    view.getLayoutParams().height = start;
                } else {
                    view.getLayoutParams().height = start - (int) (start * t);
                }
                view.requestLayout();
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
