/*
 * Replacement span that measures and draws its characters with a copy of the line's paint set to a
 * fixed text size. It shifts the baseline so the glyphs sit centered between the line's top and
 * bottom. getSize returns only the width and leaves the font metrics untouched, so the line height
 * follows the surrounding text.
 */
package com.fenralia.haofangtuo.common.widget.iconfont;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 以指定字号绘制并在行内垂直居中的文字Span
 *
 */

public class IconFontSpan extends ReplacementSpan {
    private float textSize;

    public IconFontSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence target = text.subSequence(start, end);
        TextPaint targetPaint = createTextPaint(paint);
        return (int) targetPaint.measureText(target.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence target = text.subSequence(start, end);
        TextPaint targetPaint = createTextPaint(paint);
        Paint.FontMetricsInt tfm = targetPaint.getFontMetricsInt();
        // Example: with top 0, bottom 60, y 45, ascent -30 and descent 8, the glyph center is (53
        // + 15) / 2 = 34 and the line center is 30. The baseline is drawn at 45 - 4 = 41.
        canvas.drawText(target.toString(), x, y - ((y + tfm.descent + y + tfm.ascent) / 2 - (top + bottom) / 2), targetPaint);
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint targetPaint = new TextPaint(paint);
        targetPaint.setTextSize(this.textSize);
        return targetPaint;
    }
}
