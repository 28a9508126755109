/*
 * Records uncaught exceptions into timestamped files in a crash folder under the app's external
 * files directory and then kills the process; uploadCrashLogs later sends those files to the
 * server from a background thread. init must run first, because it stores the context used for the
 * toast, the folder path and the device header, keeps the previous default handler, and installs
 * this one. The previous handler only runs when nothing was saved, which happens only for a null
 * throwable. A file is deleted only after its upload succeeds, so files that fail to upload are
 * tried again on the next call.
 */
package com.fenralia.haofangtuo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler2 implements UncaughtExceptionHandler {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CrashHandler2 instance;
    /**
     * The default handler that was installed before init; it receives the crash only when
     * saveCrashLog returns false.
     */
    private UncaughtExceptionHandler defaultHandler;
    /**
     * Set by init and read by uncaughtException and saveCrashLog, so crashes before init have no
     * context.
     */
    private Context context;

    private CrashHandler2() {
    }

    public static CrashHandler2 getInstance() {
        if (instance == null) {
            instance = new CrashHandler2();
        }

        return instance;
    }

    /**
     * The writer and the uploader both take the folder from here, so they always agree on it; a
     * files directory ".../files" gives ".../files/crash".
     */
    private static String getCrashDir(Context context) {
        return context.getExternalFilesDir(null) + "/crash";
    }

    /**
     * 把已经保存到本地的文件上传
     */
    public static void uploadCrashLogs(final App app) {
        if (null == app) {
            return;
        }

        // Reading files and starting a request for each one happens here rather than on the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String crashDir = getCrashDir(app.getApplicationContext());
                File dir = new File(crashDir);
                if (null == dir) {
                    return;
                }
                File[] crashFiles = dir.listFiles();
                if (null == crashFiles || crashFiles.length == 0) {
                    return;
                }

                for (final File crashFile : crashFiles) {
                    // Only files whose name contains "crash_", as saveCrashLog names them, are
                    // uploaded; other entries are skipped.
                    if (null == crashFile || !crashFile.exists() || !crashFile.getName().contains("crash_")) {
                        continue;
                    }
                    // 读取文件内容
                    FileInputStream fileInputStream = null; //文件内容
                    ByteArrayOutputStream bos = null;
                    try {
                        bos = new ByteArrayOutputStream();
                        fileInputStream = new FileInputStream(crashFile);
                        if (null != fileInputStream) {
                            byte[] buffer = new byte[512];
                            int len = 0;
                            // Copies in 512-byte chunks until read returns -1 at end of file, so a
                            // file of any length is read whole.
                            while (-1 != (len = fileInputStream.read(buffer))) {
                                bos.write(buffer, 0, len);
                            }
                        }
                        String errorStr = new String(bos.toByteArray(), "utf-8");

                        // An empty file is neither reported nor deleted.
                        if (!TextUtils.isEmpty(errorStr)) {
                            // Outside debug mode the text also goes to the stats SDK, wrapped as a
                            // Throwable whose message is the whole file.
                            if (!LogUtil.isDebug()) {     // 正式环境，发生错误统计错误
                                StatisProxy.reportError(app.getApplicationContext(), new Throwable(errorStr));
                            }

                            // The file is removed only in onSuccess; on failure it stays for the
                            // next run.
                            app.getCommonApi().reportErrorLog(errorStr, 1, new HttpCallback<BaseData>() {
                                @Override
                                public void onSuccess(int code, String message, BaseData data, HttpResult response) {
                                    // 删除文件
                                    crashFile.delete();
                                }

                                @Override
                                public void onFailure(int code, String message, PaHttpException exception) {
                                }
                            });

                        }
                    } catch (Exception e) {
                    } finally {
                        // Each stream is closed in its own try, so a failing close on one still
                        // lets the other close.
                        try {
                            if (null != fileInputStream) {
                                fileInputStream.close();
                            }
                        } catch (IOException e) {
                        }
                        try {
                            if (null != bos) {
                                bos.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }).start();
    }


    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            // A RuntimeException from the toast, such as on a thread without a Looper, is caught
            // so the log is still saved.
            Toast.makeText(context, "发生异常了，>_< 请重启客户端", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException toastError) {
        }
        // 如果没有处理
        if (!saveCrashLog(e)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            }
        }

    }

    /**
     * 保存异常信息到本地，然后结束进程
     *
     * @param error 错误
     */
    private boolean saveCrashLog(Throwable error) {
        if (null == error) {
            return false;
        }

        FileOutputStream fileOutputStream = null;
        try {
            String crashPath = getCrashDir(context);
            LogUtil.log("Tessa", "crashPath : " + crashPath);
            // The name has one-second resolution, so two crashes in the same second share a file
            // and the later one overwrites it.
            String fileName = "crash" + "_" + DateUtil.format(System.currentTimeMillis(), "yyyyMMdd_HH_mm_ss") + ".log";
            File file = new File(crashPath + "/" + fileName);
            File dir = file.getParentFile();
            if (null != dir) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            fileOutputStream = new FileOutputStream(file);
            StackTraceElement[] stackTraceElements = error.getStackTrace();
            StringBuilder builder = new StringBuilder();
            // Wrapping makes the message the cause's toString, class name plus message, e.g.
            // "java.lang.IllegalStateException: boom".
            Exception exception = new Exception(error);
            builder.append(exception.getMessage()).append("\n");
            // Only the top-level frames are listed; the frames of any nested cause are not
            // written.
            if (null != stackTraceElements && stackTraceElements.length != 0) {
                for (StackTraceElement element : stackTraceElements) {
                    builder.append(element.toString()).append("\n");
                }
            }

            // Layout is the device info, a newline, the message line, then one frame per line; the
            // uploader sends this text unchanged.
            fileOutputStream.write((HeaderUtils.buildDeviceInfo(context) + "\n" + builder.toString()).getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                }
            }
        }
        // Reached even when writing threw, so any non-null error ends the process here and the
        // previous handler is never called.
        exitApp();
        return true;
    }


    private void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
