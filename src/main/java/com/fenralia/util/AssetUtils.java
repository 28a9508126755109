/*
 * Reads text files bundled in the app's assets and stores bitmaps as image files, with helpers to
 * delete a file and to turn a uri into a file path. Failures are logged through LogUtil and
 * reported as null or false instead of being thrown. Images saved into the pictures folder are
 * announced to the media scanner.
 */
package com.fenralia.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * assets 读取与图片文件存取
 */
public class AssetUtils {

    /** The asset's text (UTF-8), or null when it cannot be read. */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.error("AssetUtils", String.valueOf(e));
            return null;
        } finally {
            // Closing in finally covers both the normal return and the error path; errors from
            // close are dropped.
            if (in != null) try { in.close(); } catch (Exception ignored) { }
        }
    }

    public static String readText(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    public static boolean deleteFile(String path) {
        // A null or empty path gives false without touching the file system; delete also gives
        // false for a missing file or a non-empty directory.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /** A file path for a content or file uri, or null when none can be found. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A file uri already carries its path; every other scheme goes to the content resolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            // Asks for the media DATA column; a provider without it, or one that throws, ends in
            // null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            LogUtil.error("AssetUtils", String.valueOf(e));
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /** Saves a JPEG into the pictures folder (dir below it when given) and tells the gallery. */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, String name) {
        // The .jpg suffix is added here, so name photo with dir album writes album/photo.jpg under
        // the pictures folder.
        return saveBitmap(context, bitmap, dir, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    public static File saveImage(Context context, Bitmap bitmap, String dir, String name) {
        return saveBitmap(context, bitmap, dir, name);
    }

    /**
     * With a null dir, name is the full path of the file to write. Returns the written file, or
     * null when writing fails.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format) {
        File file;
        if (dir == null) {
            file = new File(name);
        } else {
            File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Without external storage, the app's internal files folder is used instead.
            if (base == null) base = context.getFilesDir();
            // An empty dir writes straight into the base folder; if the folder cannot be made,
            // opening the stream fails and null is returned.
            File folder = dir.length() == 0 ? base : new File(base, dir);
            folder.mkdirs();
            file = new File(folder, name);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the top setting; the PNG format ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (Exception e) {
            LogUtil.error("AssetUtils", String.valueOf(e));
            return null;
        } finally {
            if (out != null) try { out.close(); } catch (Exception ignored) { }
        }
        // Only files under the pictures folder are announced to the gallery; a save by full path,
        // with a null dir, is not.
        if (dir != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }
}
