/*
 * Creates, deletes, renames, reads and writes local files, and writes a bitmap as JPEG. createFile
 * is the shared first step that makes parent folders, and createNewFile, saveData and
 * saveBitmap2File all rely on it. Failures come back as false, null or an empty string instead of
 * exceptions, and each stream is closed through IOUtils.closeQuietly in a finally block.
 */
package com.pingan.jar.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文件读写
 */
public class FileUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 文件不存在时连同父目录一起创建 */
    public static boolean createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // A file that already exists counts as success; if the parent folder could not be
            // made, createNewFile fails and this returns false.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** 删除旧文件后新建, 失败时返回 null */
    public static File createNewFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        return createFile(path) ? file : null;
    }

    public static boolean fileNotEmpty(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * Any file at the target path is deleted first so the rename can replace it; the result is
     * renameTo's, false when the move does not happen.
     */
    public static boolean renameFile(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            target.delete();
        }
        return new File(from).renameTo(target);
    }

    public static String readFileAsString(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // One read may return fewer bytes than asked, so this loops until the buffer is full
            // or the stream ends, and only the off bytes actually read are decoded.
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string, not null.
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static boolean saveData(String data, String path, boolean append) {
        createFile(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path, append);
            out.write(data.getBytes(UTF8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /** 宽度超过 maxWidth 时等比缩小, 以 JPEG 写入 path */
    public static boolean saveBitmap2File(Bitmap bitmap, int maxWidth, String path, int quality, boolean recycle) {
        if (bitmap == null || !createFile(path)) {
            return false;
        }
        Bitmap out = bitmap;
        if (bitmap.getWidth() > maxWidth) {
            // Height scales by the same ratio in integer arithmetic: a 2000x1500 bitmap with
            // maxWidth 1000 becomes 1000x750.
            out = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            return out.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(fos);
            // With recycle set, both the scaled copy and the caller's bitmap are recycled even
            // when compress fails, so the caller must not draw bitmap afterwards.
            if (recycle) {
                if (out != bitmap) {
                    out.recycle();
                }
                bitmap.recycle();
            }
        }
    }
}
