/*
 * Gives the app's external image directory and turns a picked image Uri into a filesystem path.
 */
package com.pingan.im.imlibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片 Uri 与文件路径
 */
public class URIUtil {

    /**
     * 拍照等文件的目录（以分隔符结尾），不存在时创建
     */
    public static String getAppFIlePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "hft" + File.separator + "im");
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * file: 直接取路径，content: 从媒体库查出 DATA 列
     */
    public static String uriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file, including content, is queried for the media DATA column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // With no cursor it falls back to the Uri's own path; with an empty cursor it returns
        // null.
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            // getColumnIndexOrThrow throws if DATA is absent; the finally block still closes the
            // cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
