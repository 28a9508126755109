/*
 * Resolves and creates an on-disk image cache folder from a subclass-supplied path or the app
 * cache directory, and reports a size budget derived from the volume's total space. Subclasses
 * provide getCustomDir, which the constructor calls before creating the folder.
 */
package com.fenralia.imagelibrary.cache;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public abstract class CacheDirectory {
    /**
     * Upper bound for getCacheSize; it is static, so setMaxCacheSize changes it for every
     * instance.
     */
    public static long MAX_CACHE_SIZE = 100 * 1024 * 1024;
    private String cacheDirName = "fenralia_image_cache";

    private Context context;
    //缓存目录完整路径
    private String cacheDirPath;
    private File cacheDir;
    public CacheDirectory(Context c) {
        context = c;
        if (cacheDir == null) {
            // getCustomDir runs inside the base constructor, before subclass field initializers,
            // so it must not rely on subclass fields.
            if (!TextUtils.isEmpty(getCustomDir())) {
                setCacheDirPath(getCustomDir());
            }else{
                cacheDirPath = context.getApplicationContext().getCacheDir().getAbsolutePath()+ File.separator+cacheDirName;
                Log.d(CacheInterceptor.cacheTag, "Image cacheDir: "+cacheDirPath);
            }
            cacheDir = createDir();
        }
    }

    public abstract String getCustomDir();

    private File createDir(){
        // A cacheDirName subfolder is always nested under cacheDirPath, and mkdirs creates any
        // missing parents.
        File dir = new File(cacheDirPath, cacheDirName);
        if (!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }

    private static long computeCacheSize(File dir){
        // Target 2% of the total space.
        long size = MAX_CACHE_SIZE;
        try {
            StatFs st = new StatFs(dir.getAbsolutePath());
            // One fiftieth, or 2%, of total space: a 16 GiB volume gives about 343 MB, which the
            // clamp below cuts to MAX_CACHE_SIZE; because the 50 MiB floor is applied last, it
            // wins even when MAX_CACHE_SIZE is set lower.
            size = (long) st.getBlockCount() * st.getBlockSize() / 50L;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_CACHE_SIZE), 52428800L);
    }


    public File getCacheDir2() {
        return cacheDir;
    }

    public void setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
    }

    public long getCacheSize(){
        return computeCacheSize(cacheDir);
    }

    public void setMaxCacheSize(long maxSize) {
        MAX_CACHE_SIZE = maxSize;
    }
}
