/*
 * Builds Bitmaps either from a Base64 string or from an image file, downsampling the file by a
 * power of two.
 */
package com.fenralia.haofangtuo.common.permission;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
public class BitmapDecoder {
    /**
     * Any exception, such as invalid Base64 or a null string, is caught and gives null; bytes that
     * are not an image also give null.
     */
    public static Bitmap decode(String encodedString) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** Decodes the file, sampled down by powers of two to about the requested size. */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sizes still meet the request. For a 4000x3000 image
        // and a 900x600 request, it reaches 2, then 4 (1000x750), and stops before 8 (500x375).
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
