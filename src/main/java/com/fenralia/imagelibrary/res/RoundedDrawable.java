/*
 * Drawable that paints a rounded rectangle, either in a solid colour or filled with a bitmap,
 * inset from its bounds by the border width. onBoundsChange recomputes the inset rectangle and,
 * for bitmaps, a shader matrix that maps the whole bitmap onto it. draw uses that rectangle, so
 * bounds must be set before drawing.
 */
package com.fenralia.imagelibrary.res;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable{
    /**
     * Turns on anti-aliasing and bitmap filtering on the canvas during draw.
     */
    private static PaintFlagsDrawFilter DRAW_FILTER
            = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    protected final Paint paint;
    protected BitmapShader shader;
    protected RectF bitmapRect;
    protected final RectF drawRect = new RectF();
    protected final int borderWidth;
    protected int color;
    protected final float radius;

    public RoundedDrawable(int color, float radius, int borderWidth) {
        this.color = color;
        this.radius = radius;
        this.borderWidth = borderWidth;

        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    public RoundedDrawable(Bitmap bitmap, int radius, int borderWidth) {
        this.radius = radius;
        this.borderWidth = borderWidth;

        // create the bitmap shader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // set rectangle for bitmap size
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // init paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Insets each side by borderWidth, measured from 0,0 rather than bounds.left/top: 100x60
        // bounds with borderWidth 4 give (4,4)-(96,56), and the inset band is left unpainted.
        drawRect.set(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);

        if(shader != null) {
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis on its own, so the bitmap is stretched to the rectangle's
            // aspect ratio instead of cropped.
            shaderMatrix.setRectToRect(bitmapRect, drawRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // draw rounded rectangle
        if(radius < 0) {
            canvas.setDrawFilter(DRAW_FILTER);
            float radius = Math.max(drawRect.bottom - drawRect.top, drawRect.right - drawRect.left);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawRoundRect(drawRect, radius, radius, paint);

        } else {
            canvas.setDrawFilter(DRAW_FILTER);
            canvas.drawRoundRect(drawRect, radius, radius, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the area outside the rounded shape stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

}
