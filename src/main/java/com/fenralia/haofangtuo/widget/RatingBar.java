/*
 * Five small platform stars whose clickability also sets indicator mode, so a bar that is not
 * clickable becomes read-only.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The score stars of a review; not clickable means display only.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        // Passing the small rating bar style as the default attribute gives the compact stars.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
    }

    public void setStar(float star) {
        setRating(star);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Indicator mode stops touches from changing the rating.
        setIsIndicator(!clickable);
    }
}
