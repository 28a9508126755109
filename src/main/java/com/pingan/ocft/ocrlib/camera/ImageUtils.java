/*
 * Compresses a Bitmap to JPEG at the highest quality, 100, in memory and returns the bytes.
 */
package com.pingan.ocft.ocrlib.camera;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Turns a picture into the JPEG bytes that are uploaded. */
public class ImageUtils {
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail but gives the largest bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
