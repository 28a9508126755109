/*
 * Finds the app's own storage folder and builds on it: reading a whole asset as text and saving a
 * Bitmap as a JPEG under that folder. saveBitmap calls getBasePath, so pictures go to external
 * storage whenever it is available.
 */
package com.melbetor.android.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's file folder, asset text and saving pictures.
 */
public class FileUtil {

    /** The app's folder on external storage, or its internal files folder when there is none. */
    public static String getBasePath(Context context) {
        // getExternalFilesDir gives null when shared storage is not mounted, and only then is the
        // internal folder used.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The asset's text (UTF-8), or "" when it cannot be read. */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after all the bytes are collected, keeps a UTF-8 character that is
            // split across two reads intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Saves the picture as JPEG in the sub folder of the base path; the file's path, or null. */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String name) {
        // A null or empty folder saves straight into the base path.
        File dir = TextUtils.isEmpty(folder) ? new File(getBasePath(context)) : new File(getBasePath(context), folder);
        if (!dir.exists() && !dir.mkdirs()) return null;
        // A file already there under the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality; when compress returns false the result is null.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
