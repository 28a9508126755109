/*
 * Stores one image file per url in the base class's cache directory, named by key(url). openStream
 * writes to a .tmp file; its close renames that file to the final name and then calls trim.
 * getFile looks only at the final name.
 */
package com.fenralia.imagelibrary.core.disk;

import android.content.Context;

import com.fenralia.imagelibrary.cache.CacheDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 图片磁盘缓存: 每个url一个文件(以url的MD5命名), 写完整后才可见, 超过缓存大小时删除最旧的.
 */
public class ImageCache extends CacheDirectory {

    public ImageCache(Context context) {
        super(context);
    }

    @Override
    public String getCustomDir() {
        return null;
    }

    public File getFile(String url) {
        File f = new File(getCacheDir2(), key(url));
        // null when the url has no finished file.
        return f.exists() ? f : null;
    }

    /** A stream for the url's bytes; they become the cached file when the stream is closed, unless discard(url) came first. */
    public OutputStream openStream(final String url) throws IOException {
        final File tmp = new File(getCacheDir2(), key(url) + ".tmp");
        return new FileOutputStream(tmp) {
            @Override
            public void close() throws IOException {
                super.close();
                File target = new File(getCacheDir2(), key(url));
                // If the rename fails, the temporary file is deleted so it does not stay on disk.
                if (!tmp.renameTo(target)) tmp.delete();
                trim();
            }
        };
    }

    /** Gives up the url's stream whose bytes are not all there: closed after this, it leaves nothing in the cache. */
    public void discard(String url) {
        new File(getCacheDir2(), key(url) + ".tmp").delete();
    }

    private void trim() {
        File[] files = getCacheDir2().listFiles();
        if (files == null) return;
        long total = 0;
        // Every file in the directory is counted, unfinished .tmp files included.
        for (File f : files) total += f.length();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long max = getCacheSize();
        // Deletes the oldest files first until the total fits. For example, a max of 100 with
        // files of 40, 30 and 50 bytes, oldest first, deletes only the 40 and leaves 80.
        for (int i = 0; i < files.length && total > max; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    static String key(String url) {
        try {
            // MD5 gives 16 bytes, written as 32 lowercase hex digits, so any url maps to a file
            // name of fixed length.
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the url's hashCode is used instead, and different urls may then
            // share a name.
            return String.valueOf(url.hashCode());
        }
    }
}
