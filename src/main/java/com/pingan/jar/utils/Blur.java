/*
 * Blurs a bitmap by scaling it to factor.width and factor.height divided by sampling, then running
 * a horizontal and then a vertical box blur over its ARGB pixels.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊: 先按 sampling 缩小, 再做半径为 radius 的横竖两遍均值模糊
 */
public class Blur {

    public static Bitmap of(Context context, Bitmap source, BlurFactor factor) {
        int sampling = Math.max(1, factor.sampling);
        // Size comes from factor, not from source: 400 wide with sampling 4 gives 100 px.
        int w = Math.max(1, factor.width / sampling);
        int h = Math.max(1, factor.height / sampling);
        Bitmap bmp = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.max(1, factor.radius);
        boxBlur(px, w, h, r, true);
        boxBlur(px, w, h, r, false);
        bmp.setPixels(px, 0, w, 0, 0, w, h);
        return bmp;
    }

    private static void boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // Near edges fewer pixels are summed: with r = 2 at i = 0 only k = 0..2 count, so
                // n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = px[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                out[i] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
            // Results are staged in out, so each pass reads only the line's values from before it
            // started.
            for (int i = 0; i < len; i++) {
                px[horizontal ? line * w + i : i * w + line] = out[i];
            }
        }
    }
}
