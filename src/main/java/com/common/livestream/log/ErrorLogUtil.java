/*
 * Uploads the SDK's dated log files from a per-package folder on external storage and deletes
 * uploaded files not dated today. uploadErrorLog checks context, network type, folder, a date
 * filter and a busy flag in that order. daysOfTwo supplies the day comparison for the filter. A
 * static flag is shared with the background worker, which clears it once every file has been
 * tried.
 */
package com.common.livestream.log;

import android.content.Context;
import android.os.Environment;

import com.common.livestream.env.Env;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.utils.UploadUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ErrorLogUtil {

    /**
     * Set before the worker starts and cleared only after its loop ends, so calls made in between
     * return early.
     */
    private static boolean isUpLoading = false;

    public static void uploadErrorLog() {
        final Context context = Env.getContext();
        if (context == null) {
            return;
        }
        int currentNetworkType = NetworkHelper.getInstance().getCurrentNetworkType();
        // Only network type -101 goes on to the upload; every other value, including those listed,
        // returns.
        switch (currentNetworkType) {
            case -101:
                // 仅在该网络类型下上传本地错误日志
                break;
            case 1:
            case 2:
            case 3:
                return;
            case -1:
                return;
            default:
                // 其他网络状态直接结束
                return;
        }

        String packageName = context.getPackageName();
        // The folder is external storage root, then "pingan", then the package name, then "log".
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "pingan"
                + File.separator + packageName
                + File.separator + "log";

        File file = new File(logPath);
        if (!file.exists() || !file.isDirectory()) {
            // 文件不存在或者不是文件夹则直接返回
            return;
        }
        final File[] listFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename == null
                        || !filename.contains("palivesdk_")) {
                    return false;
                }

                // 取日志文件后缀的日期，如"palivesdk_20150924.log"这种结果
                int start = "palivesdk_".length();
                // 日期截止到最后一个"."之前
                int end = filename.lastIndexOf(".");
                if (end == -1 || end < start) {
                    return false;
                }
                String dataStr = filename.substring(start, end);
                // 只接受与当前日期相差不到1天的日志文件
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd");
                Date date = null;
                try {
                    date = dataFormat.parse(dataStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return false;
                }
                // daysOfTwo returns today's day-of-year minus the file's, so a file from today
                // gives 0 and is kept, and yesterday's gives 1 and is dropped.
                return daysOfTwo(date, new Date()) < 1;
            }
        });
        if(listFiles == null || listFiles.length == 0) {
            // 如果错误日志文件为空，则直接返回
            return;
        }
        // 可对外多次调用，但同一时间只能做一次上传操作
        if(isUpLoading){
            return;
        }
        isUpLoading = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Files are uploaded one at a time; a failed upload leaves its file in place and
                // the loop goes on.
                for (int i = 0; i < listFiles.length; i++) {
                    File uploadFile = listFiles[i];
                    String serverUrl;
                    serverUrl = ProtocolUtil.getServerUrl() + "upload/uploadLog.do";
                    // Any result other than 1 counts as not uploaded.
                    int result = UploadUtils.uploadFile(uploadFile, serverUrl);
                    // 结果为1表示上传已成功，现在做删除操作
                    if (result == 1) {
                        String name = uploadFile.getName();
                        // 只删除非当前日期的日志文件
                        if(name != null && name.contains("palivesdk_")
                                && !name.contains(new SimpleDateFormat("yyyyMMdd").format(new Date()))){
                            uploadFile.delete();
                        }
                    }
                }
                isUpLoading = false;
            }
        }).start();
    }

    /**
     * Subtracts day-of-year values taken from the default calendar, ignoring time of day, so 23:59
     * one day to 00:01 the next returns 1.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        aCalendar.setTime(oDate);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        return day2 - day1;
    }
}
