/*
 * Finds, checks and measures external storage locations. The simple cases ask Environment for the
 * primary external directory. findByReadFile instead parses /system/etc/vold.fstab and
 * /proc/mounts, keeps mount points listed in both, and drops any that are not existing writable
 * directories. getPriroRaPath builds the app's working folder under the card root, or under the
 * internal files directory when no card is mounted. The size helpers read block counts through
 * StatFs.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public class SdcardUtil {

    /**
     * Computed once when the class is initialized; later changes to what
     * FileUtils1.getStorageDir() returns are not picked up.
     */
    public static final String LOG_PATH = FileUtils1.getStorageDir() + File.separator + "elog";

    /**
     * Selectors for findByReadFile. Intern checks only the primary external directory, extern
     * reads both system files but excludes that directory, and all reads them with no exclusion.
     */
    private final static int   TYPE_INTERN = 1;

    private final static int   TYPE_EXTERN = 2;

    private final static int   TYPE_ALL    = 3;

    private final static String TAG         = "SdcardUtil";
    private static final String MOUNTS_PATH = "/proc/mounts";
    private static final String VOLD_PATH   = "/system/etc/vold.fstab";

    /**
     * 检查SD卡是否存在
     *
     * @return true or false
     */
    public static boolean checkSDPath() {
        // Only MEDIA_MOUNTED counts; a card mounted read-only returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
            return true;
        }
        return false;
    }

    /**
     * 通过读取文件的列表获取SD卡路径
     */
    private static List<String> findByReadFile(int type) {
        String externalStorage = Environment.getExternalStorageDirectory().getPath();
        String external = null;
        // For any other type value, external stays null, so the call behaves like TYPE_ALL.
        if (type == TYPE_INTERN) {
            List<String> paths = new ArrayList<String>();
            paths.add(externalStorage);
            filterValidPaths(paths);
            return paths;
        } else if (type == TYPE_EXTERN) {
            external = externalStorage;
        } else if (type == TYPE_ALL) {
            external = null;
        }

        List<String> paths = new ArrayList<String>();
        List<String> vold = readVoldFile(external);
        List<String> mounts = readMountsFile(external);

        // A file that is missing or has no matching lines yields null rather than an empty list,
        // so callers must check for null.
        if (vold == null || vold.size() < 1)
            return null;

        if (mounts == null || mounts.size() < 1)
            return null;

        // Keeps vold mount points that are also currently mounted, in vold order. For example,
        // vold listing /mnt/sdcard and /mnt/ext_sd while mounts holds only /mnt/sdcard gives
        // [/mnt/sdcard].
        for (String path : vold) {
            if (mounts.contains(path))
                paths.add(path);
        }

        // 过滤无效路径
        filterValidPaths(paths);
        return paths;
    }

    /**
     * 获取当前sdcard路径
     *
     * @return 返回sdcard的绝对路径
     */
    public static String getSDPath() {
        return getSDPath(true);
    }

    /**
     * 根据标志获取sdcard路径
     *
     * @param isExternal 是否要求sdcard已挂载，未挂载时返回null
     * @return 返回sdcard的绝对路径
     */
    public static String getSDPath(boolean isExternal) {
        if (isExternal) {
            if (checkSDPath()) {
                // toString and getPath of a File give the same string, so both branches return the
                // same form; only the mounted check differs.
                return Environment.getExternalStorageDirectory().toString();
            }
            return null;
        } else {
            return Environment.getExternalStorageDirectory().getPath();
        }
    }

    /**
     * 获取应用使用的sdcard目录，并在其中创建一个.nomedia文件<br>
     * 如果sdcard未挂载，则用内部应用目录
     *
     * @return 有则返回sd卡目录，无则返回内部应用目录
     */
    public static String getPriroRaPath(Context context) {
        String rootPath = getSDPath(true);
        if (TextUtils.isEmpty(rootPath)) {
            // Falls back to the app-private files directory when no card is mounted.
            rootPath = context.getFilesDir().getAbsolutePath();
        }

        if (TextUtils.isEmpty(rootPath))
            return "";

        String path;
        // Ensures exactly one slash before the folder name, so "/sdcard/" and "/sdcard" both give
        // "/sdcard/pingan/".
        if (rootPath.endsWith("/"))
            path = rootPath + "pingan/";
        else
            path = rootPath + "/pingan/";

        // A .nomedia file makes the media scanner skip this folder. The returned path always ends
        // in a slash.
        FileUtils.createFile(path + ".nomedia");
        return path;
    }

    /**
     * 从列表中去掉指定路径
     */
    public static void filterSamePath(List<String> paths, String path) {
        if (paths == null || path == null) {
            return;
        }

        // 去掉末尾的'/'
        if (path.endsWith("/"))
            path = path.substring(0, path.length() - 1);

        // Both sides lose at most one trailing slash before comparison, so "/mnt/sdcard/" equals
        // "/mnt/sdcard". Every match is removed from the list in place.
        Iterator<String> it = paths.iterator();
        while (it.hasNext()) {
            String tmp = it.next();
            if (tmp.endsWith("/"))
                tmp = tmp.substring(0, tmp.length() - 1);
            if (tmp.equals(path))
                it.remove();
        }
    }

    /**
     * 读取vold文件
     *
     * @param excluds 不需要读出来的路径
     * @return 文件内容
     */
    private static List<String> readVoldFile(String excluds) {

        File voldFile = new File(VOLD_PATH);
        if (!voldFile.exists()) {
            return null;
        }

        List<String> result = null;
        Scanner scanner = null;
        try {
            scanner = new Scanner(voldFile);
            result = new ArrayList<String>();
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                // vold entries are split on spaces, and the third field is the mount point. For
                // example, "dev_mount sdcard /mnt/sdcard auto" yields /mnt/sdcard. A line with
                // fewer than three fields ends the scan in the catch block and keeps the paths
                // read so far.
                if (line.startsWith("dev_mount")) {
                    String[] arrays = line.split(" ");
                    String path = arrays[2];
                    if (path.contains(":")) {
                        // Anything from the first colon on is cut off, so "/mnt/sdcard:auto"
                        // becomes "/mnt/sdcard".
                        path = path.substring(0, path.indexOf(":"));
                    }
                    // 排除usb挂载点
                    if (path.contains("usb"))
                        continue;
                    // 排除已经标记为外部sdcard的内部存储
                    if (path.equals(excluds))
                        continue;

                    // Duplicates are skipped so each mount point appears once.
                    if (result.contains(path))
                        continue;

                    result.add(path);
                }
            }
        } catch (Exception e) {
            // On any exception the list built so far is returned rather than null.
            Log.e(TAG, "Exception: " + e.toString());
        } finally {
            if (scanner != null)
                scanner.close();
        }
        return result;
    }

    /**
     * 读取mounts文件
     *
     * @param excludes 不需要读出来的路径
     * @return 文件内容
     */
    private static List<String> readMountsFile(String excludes) {
        File mountsFile = new File(MOUNTS_PATH);
        if (!mountsFile.exists()) {
            return null;
        }

        List<String> result = null;
        Scanner scanner = null;
        try {
            scanner = new Scanner(mountsFile);
            result = new ArrayList<String>();
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                // Only vold-managed block devices are considered, and the second field is the
                // mount point. For example, "/dev/block/vold/179:1 /mnt/sdcard vfat" gives
                // /mnt/sdcard.
                if (line.startsWith("/dev/block/vold/")) {
                    String[] arrays = line.split(" ");
                    String path = arrays[1];

                    // 排除已经标记为外部sdcard的内部存储
                    if (path.equals(excludes))
                        continue;

                    if (result.contains(path))
                        continue;

                    result.add(path);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.toString());
        } finally {
            if (scanner != null)
                scanner.close();
        }
        return result;
    }

    private static void filterValidPaths(List<String> paths) {
        filterValidPaths(paths, null);
    }

    /**
     * 过滤有效路径
     */
    private static void filterValidPaths(List<String> paths, String excluds) {

        if (paths == null || paths.size() < 1) {
            return;
        }

        Iterator<String> it = paths.iterator();
        while (it.hasNext()) {
            String path = it.next();
            File file = new File(path);

            // A path stays only if it names an existing, writable directory and differs from
            // excluds. The one-argument overload passes null, so it excludes nothing by name.
            if (null == path || path.equals(excluds) || !file.exists() || !file.isDirectory() || !file.canWrite())
                it.remove();
        }
    }

    /**
     * 获取sdcard可用空间大小
     *
     * @return 返回-1则表示path错误
     */
    public static long getAvailaleSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return -1;
        }
        StatFs stats = new StatFs(file.getPath());
        long availableBlocks = stats.getAvailableBlocks();
        long blockSize = stats.getBlockSize();
        // Both values are held as long before multiplying, so large cards do not wrap around int.
        // For example, 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes.
        return availableBlocks * blockSize;
    }

    /**
     * 获取sdcard总空间大小
     *
     * @return 返回-1则表示path错误
     */
    public static long getSdCardSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return -1;
        }
        StatFs stats = new StatFs(file.getPath());
        long totalBlocks = stats.getBlockCount();
        long blockSize = stats.getBlockSize();
        // Works like getAvailaleSize but uses the total block count, giving the full capacity in
        // bytes; -1 again means the path does not exist.
        return totalBlocks * blockSize;
    }

}
