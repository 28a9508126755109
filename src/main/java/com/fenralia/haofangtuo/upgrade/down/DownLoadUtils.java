/*
 * Static helpers for the upgrade download: building the download directory, checking, sizing and
 * deleting files, working out a file name, and launching the package installer. getFileName first
 * tries the Content-Disposition header through the two regex patterns and a charset check. It then
 * falls back to the URL, and finally to a fixed default name. installApk picks a FileProvider
 * content Uri or a plain file Uri by API level, the same way the download service does for its
 * notification.
 */
package com.fenralia.haofangtuo.upgrade.down;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载业务类
 */
@SuppressLint("NewApi")
@Instrumented
public final class DownLoadUtils {

    /**
     * Matches "attachment; filename=..." at the end of the header, quoted or not, ignoring case.
     * Group 1 captures an optional opening quote that the back-reference requires to close; group
     * 2 is the name.
     */
    private static final Pattern ATTACHMENT_PATTERN = Pattern.compile(
            "attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Same shape for inline dispositions; tried only when the attachment form does not match.
     */
    private static final Pattern INLINE_PATTERN = Pattern.compile(
            "inline;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
            Pattern.CASE_INSENSITIVE);

    private static String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    /**
     * A null or empty path returns false without touching the disk.
     */
    public static boolean deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            Log.d("DownLoadUtils", "文件不存在");
            return false;
        }

        // Uses an explicit stack instead of recursion. A directory with children is pushed back
        // beneath them, so its children are handled first and it is deleted when popped again,
        // empty. For example, with d containing a: pop d, push d and a; pop a and delete it; pop
        // d, now empty, and delete it.
        Stack<File> fileStack = new Stack<File>();
        fileStack.push(file);

        while (fileStack.size() > 0) {
            try {
                file = fileStack.pop();
            } catch (Exception e) {
                Log.d("DownLoadUtils", "栈为空");
                return false;
            }

            if (file == null) {
                continue;
            }

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length <= 0) {
                    // The first failed delete ends the walk with false, and whatever remains on
                    // the stack is left in place.
                    if (!file.delete()) {
                        return false;
                    }
                } else {
                    fileStack.push(file);
                    for (File f : files) {
                        fileStack.push(f);
                    }
                }
            } else {
                if (!file.delete()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 检查文件是否存在
     **/
    public static boolean isFileExist(String filePath, String fileName) {
        // Adds a separator when missing, so "/x" and "/x/" both resolve to "/x/name". filePath
        // must not be null.
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File file = new File(filePath + fileName);
        return file.exists();
    }

    public static long getFileLength(String path) {
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        long size = 0;

        File file = new File(path);
        if (file.exists()) {
            size = file.length();
        } else {
            Log.d("DownLoadUtils", path + " do not exist when get file length");
        }

        return size;
    }


    public static String getFileNameFromUrl(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        downloadUrl = Uri.decode(downloadUrl);
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        String extension = null;
        String suggestedFileName = null;

        int dotIndex = downloadUrl.lastIndexOf(".");

        if (dotIndex != -1 && downloadUrl.length() - dotIndex < 5) {
            extension = downloadUrl.substring(dotIndex);
        }

        int queryIndex = downloadUrl.indexOf("?");
        // If there is a query string strip it, same for the fragment identifier.
        if (queryIndex > 0) {
            downloadUrl = downloadUrl.substring(0, queryIndex);
        }

        int fragmentIndex = downloadUrl.indexOf("#");

        if (fragmentIndex > 0) {
            downloadUrl = downloadUrl.substring(0, fragmentIndex);
        }

        // A trailing slash leaves no file name.
        if (downloadUrl.endsWith("/")) {
            return null;
        }
        // Takes the text after the last slash. For the first URL, once "?f=a.apk" is stripped,
        // this leaves "dl".
        int index = downloadUrl.lastIndexOf("/") + 1;
        if (index > 0) {
            suggestedFileName = downloadUrl.substring(index);
        }


        // Appends the saved extension only when the name has no dot of its own, so "dl" becomes
        // "dl.apk". From the second URL, "app.apk" is kept as it is.
        if (!TextUtils.isEmpty(extension) && !TextUtils.isEmpty(suggestedFileName)
                && !suggestedFileName.contains(".")) {
            suggestedFileName += extension;
        }
        return suggestedFileName;
    }


    /**
     * 解析出服务器回传的 文件名
     **/
    private static String decodeDispositionName(String str) {
        // An unmatched header gives null and an empty name gives an empty string, and both are
        // returned unchanged. Otherwise the name's UTF-8 bytes are checked and turned back into a
        // string with the charset chosen below.
        String decodeStr = matchDispositionName(str);
        if (TextUtils.isEmpty(decodeStr)) {
            return decodeStr;
        }
        try {
            byte[] bytes = decodeStr.getBytes("utf-8");
            if (isUtf8(bytes, bytes.length)) {
                return new String(bytes, "utf-8");
            } else if (isGbk(bytes)) {
                return new String(bytes, "GBK");
            } else {
                return new String(bytes, "gb2312");
            }

        } catch (UnsupportedEncodingException e) {
            Log.d("DownLoadUtils", "UnsupportedEncodingException");
        }
        return null;
    }

    /**
     * Any exception while matching, such as a null header, is logged and yields null.
     */
    private static String matchDispositionName(String str) {
        String fileName = null;

        try {
            Matcher matcher = ATTACHMENT_PATTERN.matcher(str);

            if (matcher.find()) {
                fileName = matcher.group(2);
            } else {
                Matcher matcherInline = INLINE_PATTERN.matcher(str);
                if (matcherInline.find()) {
                    fileName = matcherInline.group(2);
                }
            }
        } catch (Exception e) {
            Log.d("DownLoadUtils", "fail to parse content dispostion");
        }
        return fileName;
    }

    /**
     * Checks whether the subBytes are  UTF-8 encoding.
     */
    private static boolean isUtf8(byte[] subBytes, int subLen) {
        // Reads the bytes as signed values. A non-negative byte is a one-byte character. A
        // negative lead byte outside -64..-3 fails at once; otherwise its value sets how many
        // continuation bytes must follow, each below -64 (binary 10xxxxxx). A sequence cut off by
        // the end of the array fails. subLen caps how many characters are checked.
        int ii = 0;
        int charCount = 0;
        int utf8Bytes;
        while (ii < subBytes.length && charCount < subLen) {
            byte sub = subBytes[ii++];
            if (sub >= 0) {// 0xxxxxxx
                charCount++;
                continue;
            } else if (sub < -64 || sub > -3) { // 不是有效的首字节，不符合规则
                return false;
            } else if (sub > -4) {
                utf8Bytes = 5;
            } else if (sub > -8) {
                utf8Bytes = 4;
            } else if (sub > -16) {
                utf8Bytes = 3;
            } else if (sub > -32) {
                utf8Bytes = 2;
            } else {
                utf8Bytes = 1;
            }
            charCount++;
            if (ii + utf8Bytes <= subBytes.length) {
                for (int jj = 0; jj < utf8Bytes; jj++) {
                    if (subBytes[ii++] >= -64) { // 不是10xxxxxx，不符合规则
                        return false;
                    }
                }
            } else {
                return false;
            }

        }
        return true;
    }


    @SuppressWarnings("UnusedParameters")
    private static boolean isGbk(byte[] bytes) {
        return true;
    }


    /**
     * @param cDisposition 服务器回传的 Content-Disposition
     * @param url          下载路径
     */
    public static String getFileName(String cDisposition, String url) {
        // For example, a null header makes matching fail and log, so the URL is used; if that also
        // yields nothing, the name becomes "downloadfile".
        String fileName = decodeDispositionName(cDisposition);
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileNameFromUrl(url);
        }
        return TextUtils.isEmpty(fileName) ? "downloadfile" : fileName;
    }


    /**
     * 获取下载目录
     **/
    public static String getDownloadDir(Context context) {
        //外部存储下的 包名/pahaofang/downloads 目录
        String appPath = Environment.getExternalStorageDirectory().getPath();
        // The result always ends with a separator, so a file name can be appended directly, as the
        // download service does.
        String downloadPath = appPath + File.separator + context.getPackageName() + File.separator;
        return downloadPath + "/pahaofang/downloads/";
    }


    /**
     * 安装应用
     *
     * @param file    apk路径
     * @param context
     */
    public static void installApk(File file, Context context) {

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上要特殊处理
            uri = FileProvider.getUriForFile(context, "com.fenralia.haofangtuo:com.fenralia.haofangtuo.HftTransformUriFileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives the installer read access to the content Uri used from API 24; the plain file Uri
        // does not need it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

    public static boolean isStringEqual(String one, String another) {
        // Compares ignoring case; two nulls count as equal, a single null does not.
        return one == null ? another == null : one.equalsIgnoreCase(another);
    }
}
