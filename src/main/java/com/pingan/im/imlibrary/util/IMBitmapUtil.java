/*
 * Decodes in two passes: the first reads only the image size, the second decodes with a sample
 * size chosen from it, so a large photo is never loaded at full size.
 */
package com.pingan.im.imlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * 读取本地图片，边长超过 MAX_SIDE 时按 2 的幂缩小
 */
public class IMBitmapUtil {
    private static final int MAX_SIDE = 800;

    public static Bitmap getBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until both sides fit: 3000 by 2000 gives 1500 by 1000 at 2, then 750 by 500 at
        // 4, so sample is 4. An undecodable file leaves the sizes at -1, the loop does not run and
        // the second decode returns null.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
