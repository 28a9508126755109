/*
 * Turns a raw font resource into a Typeface. fromResource names the resource, and createTypeface
 * copies it to a file in the cache directory on first use and loads the typeface from that file,
 * giving null on any failure.
 */
package com.fenralia.haofangtuo.widget.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 从 raw 资源加载图标字体
 */
public class IconFontFactory {

    public static class IconFontLoader {

        private final int rawId;

        private IconFontLoader(int rawId) {
            this.rawId = rawId;
        }

        public static IconFontLoader fromResource(int rawId) {
            return new IconFontLoader(rawId);
        }

        /**
         * Copies the font out of the raw resource into the cache dir once, then loads it. Returns
         * null when the resource cannot be read.
         */
        public Typeface createTypeface(Context context) {
            try {
                return load(context);
            } catch (Exception e) {
                // Any exception from reading, writing or loading ends up here as null.
                return null;
            }
        }

        private Typeface load(Context context) throws Exception {
            // The file name comes from the resource id, so each font has its own cached copy. A
            // file already present is reused without checking its content.
            File file = new File(context.getCacheDir(), "iconfont_" + rawId + ".ttf");
            if (!file.exists()) {
                InputStream in = context.getResources().openRawResource(rawId);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                } finally {
                    // Both streams are closed even when copying throws; the exception then reaches
                    // createTypeface.
                    in.close();
                    out.close();
                }
            }
            return Typeface.createFromFile(file);
        }
    }
}
