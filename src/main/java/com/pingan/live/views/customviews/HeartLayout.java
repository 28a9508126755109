/*
 * Floats coloured round images up from the layout's bottom-right corner, one per favor. addFavor
 * starts one animator per heart through startHeart, and each animator moves its own ImageView
 * along a curve and fades it. When a heart ends, its animator removes both the view and itself
 * from the running list. That list is the state clean uses to cancel hearts in flight, and release
 * also switches the layout off so later favors are ignored until setIsActive(true).
 */
package com.pingan.live.views.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The praise animation of a live room: each favor sends a heart floating up from (initX, initY)
 * along a random bezier curve, fading out over the animation time. While not active (the room
 * is in the background) no hearts are started.
 */
public class HeartLayout extends RelativeLayout {
    private static final int[] COLORS = {0xFFFF6B81, 0xFFFFA502, 0xFF70A1FF, 0xFF7BED9F, 0xFFFF4757};
    private final Random random = new Random();
    /**
     * Holds the animators still in flight; each one removes itself in its end listener, so the
     * list holds only hearts that are on screen.
     */
    private final List<ValueAnimator> running = new ArrayList<>();
    private int heartWidth;
    private int heartHeight;
    private int initX;
    private int initY;
    private int xRand;
    private int animLength;
    private int animLengthRand;
    private int duration;
    /**
     * When false, addFavor returns without adding any views.
     */
    private boolean active = true;

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each default below is in dp converted to pixels; with density 2.0 the width defaults to
        // 54 px and the rise to 300 px plus up to 100 px more.
        float d = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeartLayout);
        heartWidth = a.getDimensionPixelSize(R.styleable.HeartLayout_heart_width, (int) (27 * d));
        heartHeight = a.getDimensionPixelSize(R.styleable.HeartLayout_heart_height, (int) (24 * d));
        initX = a.getDimensionPixelSize(R.styleable.HeartLayout_initX, (int) (30 * d));
        initY = a.getDimensionPixelSize(R.styleable.HeartLayout_initY, (int) (25 * d));
        xRand = a.getDimensionPixelSize(R.styleable.HeartLayout_xRand, (int) (20 * d));
        animLength = a.getDimensionPixelSize(R.styleable.HeartLayout_animLength, (int) (150 * d));
        animLengthRand = a.getDimensionPixelSize(R.styleable.HeartLayout_animLengthRand, (int) (50 * d));
        // The duration is in milliseconds and is read as a plain integer rather than a dimension.
        duration = a.getInteger(R.styleable.HeartLayout_anim_duration, 3000);
        a.recycle();
    }

    public boolean isActive() {
        return active;
    }

    public void setIsActive(boolean active) {
        this.active = active;
    }

    public void addFavor() {
        addFavor(1);
    }

    /**
     * A count of zero or less starts no hearts.
     */
    public void addFavor(int count) {
        if (!active) {
            return;
        }
        for (int i = 0; i < count; i++) {
            startHeart();
        }
    }

    private void startHeart() {
        ShapeDrawable heart = new ShapeDrawable(new OvalShape());
        heart.getPaint().setColor(COLORS[random.nextInt(COLORS.length)]);
        final ImageView view = new ImageView(getContext());
        view.setImageDrawable(heart);
        LayoutParams lp = new LayoutParams(heartWidth, heartHeight);
        // The heart rests in the bottom-right corner, so every translation below is negative to
        // move it left and up.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(view, lp);
        // Negative X moves left; with initX 60 and heartWidth 54 this is -60 + 27 = -33.
        final float startX = -initX + heartWidth / 2f;
        // nextInt(2 * xRand + 1) - xRand spans -xRand to +xRand inclusive; with xRand 40 and
        // startX -33, the end lands between -73 and 7.
        final float endX = startX + random.nextInt(2 * xRand + 1) - xRand;
        final float ctrlX = startX + random.nextInt(2 * xRand + 1) - xRand;
        // The heart always rises at least initY + animLength above the bottom; the +1 keeps
        // nextInt's bound positive when animLengthRand is 0.
        final float height = -initY - animLength - random.nextInt(animLengthRand + 1);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                // quadratic bezier from start to end through the control point
                view.setTranslationX((1 - t) * (1 - t) * startX + 2 * t * (1 - t) * ctrlX + t * t * endX);
                // Y moves linearly from -initY at t = 0 to height at t = 1, while X follows the
                // curve; at t = 0.5, X is 0.25 startX + 0.5 ctrlX + 0.25 endX.
                view.setTranslationY(-initY + t * (height + initY));
                view.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after cancel, so a cancelled heart leaves both the list and the
                // layout.
                running.remove(animator);
                removeView(view);
            }
        });
        running.add(animator);
        animator.start();
    }

    /** stops the hearts on their way and removes them */
    public void clean() {
        // The loop walks a copy because cancelling fires the end listener, which removes from
        // running while the loop is still going.
        for (ValueAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        // This drops any heart views left over after the cancels.
        removeAllViews();
    }

    public void release() {
        clean();
        // Set after clean, so no new hearts can start; setIsActive(true) turns the layout back on.
        active = false;
    }
}
