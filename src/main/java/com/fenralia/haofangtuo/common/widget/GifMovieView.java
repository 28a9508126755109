/*
 * Decodes a GIF resource into a Movie and redraws it continuously, choosing the frame from the
 * time elapsed since the first draw; onMeasure sizes the view to the movie.
 */
package com.fenralia.haofangtuo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF resource in a loop, centred in the view.
 */
public class GifMovieView extends View {

    private Movie movie;
    private long start;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws this view in software, which Movie rendering needs.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        start = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) return;
        long now = android.os.SystemClock.uptimeMillis();
        // A start of 0 marks a fresh movie, so the first draw after setMovieResource becomes time
        // zero.
        if (start == 0) start = now;
        // A zero duration falls back to one second so the modulo never divides by zero; with 1200
        // ms and 2500 ms elapsed, the frame at 100 ms is shown.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - start) % duration));
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        // The next frame is scheduled only while the view is shown, so a hidden view stops
        // animating.
        if (isShown()) postInvalidateOnAnimation();
    }
}
