/*
 * Downloads an upgrade apk on a single background thread, reports progress through a notification,
 * and broadcasts whether the result can be installed. onStartCommand reads the url, the expected
 * md5 and the must-update flag, then shows the notification and queues downloadFile unless a
 * download is already running. The worker talks back only through the static handler: a message
 * value of 0 to 99 is progress, 100 means done and -1 means failure. The handler updates the
 * notification. On completion it checks the md5 before sending the install or md5-error broadcast,
 * then stops the service.
 */
package com.fenralia.palibrary.process.upgrade;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.EncryptUtils;
import com.melbetor.android.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class DownloadService extends Service {
    private static final int WHAT_INSTALL = 100;
    private static final int WHAT_ERROR = -1;

    private DownloadNotification mDownloadNotification;

    /**
     * Static, so it holds across start commands. It is set in onStartCommand and cleared in the
     * worker's finally block, which keeps a second start from queuing another download while one
     * runs.
     */
    private static boolean mIsRunning = false;
    /**
     * Created in onCreate on the main thread, so its messages are handled there. The worker thread
     * reaches the service only through this field.
     */
    private static MyHandler mMyHandler;
    /**
     * A single thread, so any queued downloads run strictly one after another.
     */
    private static ExecutorService mExecutorService = Executors.newFixedThreadPool(1);// 创建一个线程池

    public static Context mContext;
    /**
     * Set by the private getDownloadFile at the start of each download. It is read later by the
     * md5 check and, through the public getter, by the install receiver.
     */
    private static File mDownloadFile = null;

    private boolean mIsMustUpdate = false;
    private String mApkMD5Str = "";

    private static void downloadFile(final String sUrl, final String mApkMd5) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                File file = getDownloadFile(mContext, sUrl);
                // A file left by an earlier run is reused only when the expected md5 is non-empty
                // and matches it, in which case install is signalled at once. Otherwise the file
                // is deleted and fetched again.
                if (file.exists()) {
                    if (!TextUtils.isEmpty(mApkMd5) && mApkMd5.equals(EncryptUtils.Md5File(file))) {
                        mMyHandler.sendEmptyMessage(WHAT_INSTALL);
                        return;
                    } else {
                        file.delete();
                    }
                }

                URL url;
                InputStream inputStream = null;
                OutputStream output = null;
                HttpURLConnection connection = null;

                try {
                    url = new URL(sUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    // getContentLength returns -1 when the server does not report a length.
                    long totalSize = connection.getContentLength();
                    DevUtil.v("devtag", "download filesize:" + totalSize);
                    inputStream = connection.getInputStream();
                    if (null != inputStream) {
                        file.createNewFile();
                        output = new FileOutputStream(file);

                        byte[] buffer = new byte[8 * 1024];
                        int length;
                        int progress = -1;
                        long currentSize = 0;

                        while ((length = inputStream.read(buffer)) != -1) {
                            output.write(buffer, 0, length);

                            currentSize += length;
                            // Percentage of bytes received so far; for example, 4,194,304 of
                            // 8,388,608 bytes gives 50. A message goes out only when the whole
                            // percentage changes and stays below 100. This keeps progress values
                            // from matching WHAT_INSTALL.
                            final int nowProgress = (int) (currentSize * 100 / totalSize);
                            if (nowProgress != progress && nowProgress < WHAT_INSTALL) {
                                mMyHandler.sendEmptyMessage(nowProgress);
                            }
                            progress = nowProgress;
                        }

                        output.flush();
                        // Install is signalled after the loop only when the last computed
                        // percentage was exactly 100, or when the server gave no length.
                        if (totalSize == -1 || 100 == progress) {
                            mMyHandler.sendEmptyMessage(WHAT_INSTALL);
                        }
                    }
                } catch (IOException e) {
                    DevUtil.e("tag", "" + e.getMessage());
                    // Any I/O failure, including a failed connect, becomes the error message,
                    // which removes the notification and stops the service.
                    mMyHandler.sendEmptyMessage(WHAT_ERROR);
                } finally {
                    if (null != output) {
                        try {
                            output.close();
                        } catch (IOException e) {
                        }
                    }
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e) {
                        }
                    }
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    // Cleared on every outcome, success or failure, so a later start command can
                    // launch a new download.
                    mIsRunning = false;
                    System.gc();
                }
            }

        });

    }
    /**
     * Returns the file chosen by the most recent download in this process, or null if none has
     * started.
     */
    public static File getDownloadFile(){
       return mDownloadFile;
    }
    /**
     * The file name is the last path segment of the url, with ".apk" appended when it is missing;
     * for example, ".../app-release" becomes "app-release.apk". An empty segment or any exception
     * falls back to the fixed default name. The file goes in an apk folder under FileUtil's base
     * path, created if needed, and is also stored in mDownloadFile.
     */
    private static File getDownloadFile(Context context, String sUrl) {
        File file = null;
        String filename = "xxx.apk";
        try {
            // With no slash, lastIndexOf returns -1, so substring(0) keeps the whole url. A null
            // url throws here and lands in the catch block.
            filename = sUrl.substring(sUrl.lastIndexOf("/") + 1);
            if (!TextUtils.isEmpty(filename)) {
                if (!filename.endsWith(".apk")) {
                    // 做个补救
                    filename += ".apk";
                }
            } else {
                filename = "xxx.apk";
            }
        } catch (Exception e) {
            filename = "xxx.apk";
        }
        String sPath = FileUtil.getBasePath(mContext) + "/apk/";
        File directory = new File(sPath);
        directory.mkdirs();
        mDownloadFile = new File(sPath + filename);
        file = mDownloadFile;

        return file;
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what carries either a percentage or one of the two status codes.
            final int progress = msg.what;
            if (progress == WHAT_ERROR) {
                if (mIsMustUpdate) {
                    Intent intent1 = new Intent(UpgradeProcess.UPGRADE_APK_MD5_CHECK_ERROR_ACTION);
                    intent1.putExtra(UpgradeProcess.KEY_IS_MUST_UPDATE, mIsMustUpdate);
                    sendBroadcast(intent1);
                }
                mDownloadNotification.remove();
                stopSelf();
                return;
            }
            // Reached for both progress and WHAT_INSTALL. A value of 100 is drawn as "100%" just
            // before the notification is removed.
            mDownloadNotification.refreshProgress(progress);

            if (progress == WHAT_INSTALL) {
                sendDownloadCompleteBroadcast();
                mDownloadNotification.remove();
                stopSelf();
            }
        }
    }

    /**
     * Runs on the main thread after the download ends. The file's md5 must equal the expected
     * non-empty value for the install broadcast to go out. On a mismatch the error broadcast is
     * sent only for a must-update download, so an optional update then ends with no broadcast at
     * all.
     */
    private void sendDownloadCompleteBroadcast() {
        String fileMd5 = EncryptUtils.Md5File(mDownloadFile);


        if (!TextUtils.isEmpty(mApkMD5Str) && mApkMD5Str.equals(fileMd5)) {
            Intent intent1 = new Intent(UpgradeProcess.UPGRADE_APK_INSTALL_ACTION);
            intent1.putExtra(UpgradeProcess.KEY_IS_MUST_UPDATE, mIsMustUpdate);
            sendBroadcast(intent1);
        } else {
            if(mIsMustUpdate) {
                Intent intent1 = new Intent(UpgradeProcess.UPGRADE_APK_MD5_CHECK_ERROR_ACTION);
                intent1.putExtra(UpgradeProcess.KEY_IS_MUST_UPDATE, mIsMustUpdate);
                sendBroadcast(intent1);
            }
        }
    }

    private void showNotification() {
        mDownloadNotification.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mDownloadNotification = new DownloadNotification(this);
        mMyHandler = new MyHandler();
        mIsRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DevUtil.v("devtag", "DownloadService onStartCommand " + startId);
        if (null != intent) {
            String url = intent.getStringExtra(UpgradeProcess.KEY_DOWNLOAD_URL);
            // These fields are overwritten by every start command, even one ignored because a
            // download is running, so the checks after completion use the latest values.
            mApkMD5Str = intent.getStringExtra(UpgradeProcess.KEY_APK_MD5_STR);
            mIsMustUpdate = intent.getBooleanExtra(UpgradeProcess.KEY_IS_MUST_UPDATE, false);

            if (!mIsRunning) {
                mIsRunning = true;
                showNotification();
                downloadFile(url, mApkMD5Str);
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }
}
