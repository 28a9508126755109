/*
 * Clips the image drawing to a rounded rectangle that covers the whole view, with a 4 dp corner
 * radius. The clip is rebuilt on every draw, so it follows size changes.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenralia.util.DensityUtil;

/**
 * A picture with rounded corners (banners).
 */
public class RoundRectImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DensityUtil.dp2px(getContext(), 4);
        rect.set(0, 0, getWidth(), getHeight());
        // The path is reset first; otherwise shapes from earlier draws would pile up in it.
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so drawing done on this canvas afterwards
        // is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
