/*
 * Runs as a started service that downloads one package, shows its progress in a notification and
 * hands the finished file over for install. onStartCommand reads a DownLoadInfo from the intent.
 * startDownload then either installs an already complete file, or deletes any leftover and starts
 * a request. The TransferCallback in executeDownload drives notification updates, broadcasts and
 * the isDownloading flag. All notification calls share one id, so each update replaces the last;
 * showNotification must run before updateProgress or showResult, which use the builder and manager
 * it sets.
 */
package com.fenralia.haofangtuo.upgrade.down;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.fenralia.http.HttpConfig;
import com.fenralia.http.HttpExecutor;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.PaHttpManager;
import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.HttpResult;
import com.fenralia.http.response.callback.TransferCallback;
import com.fenralia.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okio.BufferedSink;

public class DownLoadService extends Service {

    private static final String TAG = DownLoadService.class.getSimpleName();
    protected BufferedSink sink;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private Context context;

    private HttpExecutor httpClient;
    private HttpConfig.Builder requestBuilder;

    private RequestBuilder downloadRequest;
    private DownLoadInfo downloadInfo;
    /**
     * Last percentage seen by updateProgress, so the notification is only refreshed when progress
     * rises.
     */
    private int lastProgress = 0;
    /**
     * While true, onStartCommand does not begin another download, so repeated start commands
     * during a transfer are ignored.
     */
    private boolean isDownloading;
    /**
     * One map reused for every request: parseIntent overwrites its Range entry and hands this same
     * instance to downloadInfo.
     */
    private HashMap<String, String> requestHeaders = new HashMap();

    long startTime = 0;


    /**
     * Used as the notification title; parseIntent replaces it with the file name from the incoming
     * DownLoadInfo.
     */
    private String fileName = "Haofangtuo_android.apk";

    public DownLoadService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns null, so clients cannot bind.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // Runs on every start command, so the request config and client are rebuilt each time.
        initHttp();

        // parseIntent is evaluated twice, and each call re-reads the extra and resets
        // downloadInfo, startTime and fileName. The object passed on is therefore the one from the
        // second call.
        if (!isDownloading && parseIntent(intent) != null) {
            startDownload(parseIntent(intent));
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private DownLoadInfo parseIntent(Intent intent) {
        if (null != intent && null != intent.getParcelableExtra("update_dowloadinfo")) {
            downloadInfo = (DownLoadInfo) intent.getParcelableExtra("update_dowloadinfo");
            // Always restarts from zero, so the Range header below becomes bytes=0- and the whole
            // file is fetched.
            downloadInfo.setDownloadlenth(0);
            // The directory string ends with a separator, which lets the code below append the
            // file name directly.
            downloadInfo.setSavePath(DownLoadUtils.getDownloadDir(this));
            requestHeaders.put("Range", "bytes=" + downloadInfo.getDownloadlenth() + "-");
            downloadInfo.setHeaders(requestHeaders);
            startTime = System.currentTimeMillis();
            fileName = downloadInfo.getFileName();
            return downloadInfo;
        }
        return null;
    }


    private void initHttp() {
        this.requestBuilder = new HttpConfig.Builder();
        this.httpClient = PaHttpManager.init(context);
    }


    private void startDownload(final DownLoadInfo downLoadInfo) {
        isDownloading = true;

        // Skips the download only for a file that already exists and was flagged full in the
        // incoming info. stopSelf then ends the service, since no request is pending.
        if (downLoadInfo.exist() && downLoadInfo.isFull()) {
            DownLoadUtils.installApk(new File(downLoadInfo.getSavePath() + downLoadInfo.getFileName()), this);
            isDownloading = false;
            stopSelf();

        } else {
            // Removes any partial file so the new download starts at an empty path; a false return
            // because nothing exists is ignored.
            DownLoadUtils.deleteRecursively(downLoadInfo.getSavePath() + downLoadInfo.getFileName());
            showNotification();

            this.downloadRequest = new RequestBuilder();
            // The file name and save directory go in as cache tag and cache key; the transfer
            // callbacks later report a path and file name back.
            this.downloadRequest.setUrl(downLoadInfo.getUrl())
                    .setTag(downLoadInfo.getTag())
                    .setCacheTag(downLoadInfo.getFileName())
                    .setCacheKey(downLoadInfo.getSavePath())
                    .addHeaders(downLoadInfo.getHeaders());
            executeDownload();

        }
    }


    void executeDownload() {

        PaHttpManager.execute(downloadRequest, new TransferCallback() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                Toast.makeText(context, "下载成功 \n ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(PaHttpException e) {
                Toast.makeText(context, "下载失败 \n ", Toast.LENGTH_SHORT).show();
                downloadInfo.setFull(false);
            }

            @Override
            public void onTransferStart(final long totalBytes, final String path, final String fileName) {

                String log = "开始下载\n总大小: " + totalBytes + "\n文件全路径：" + path + "\n文件名称：" + fileName;
                downloadInfo.setLength(totalBytes);
                LogUtil.log(TAG, log);
                Toast.makeText(context, fileName + "开始下载", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBytesTransferred(final long transferredBytes, final long totalBytes, final long speed) {
                // Percentage of the total. For example, 512 of 2048 bytes gives (100.0*512)/2048 =
                // 25.
                int progress = (int) ((100.0f * transferredBytes) / totalBytes);
                updateProgress(progress);
                // Only mandatory upgrades (isMust 1) broadcast progress; others show it only in
                // the notification.
                if (downloadInfo.getIsMust() == 1) {
                    sendProgressBroadcast(progress);
                }
                Log.i(TAG, totalBytes + "  --  " + transferredBytes);
                isDownloading = true;
            }

            @Override
            public void onTransferError(final long totalBytes, final String path, final String fileName) {
                String log = "下载已完成\n总大小: " + totalBytes + "\n文件全路径：" + path + "\n文件名称：" + fileName;
                Log.i(TAG, log);
                Toast.makeText(context, fileName + "下载完成", Toast.LENGTH_SHORT).show();
                // Records the reported total as downloaded. After one second, a Handler on the
                // calling thread's Looper marks the info full, turns the notification into an
                // install prompt and broadcasts the info. new Handler() needs this callback to
                // arrive on a thread that has a Looper.
                downloadInfo.setDownloadlenth(totalBytes);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadInfo.setFull(true);
                        showResult(true);
                        sendInstallBroadcast();
                    }
                }, 1000);
                isDownloading = false;
            }

            @Override
            public void onFileTransferred(final long transferredBytes, final long totalBytes, final String path, final String fileName) {
                String log = "下载出错了\n已下载: " + transferredBytes + "\n总大小: " + totalBytes + "\n文件全路径：" + path + "\n文件名称：" + fileName;
                Log.i(TAG, log);
                Toast.makeText(context, log, Toast.LENGTH_SHORT).show();
                // Handled as a failure: the flag is cleared, the progress notification is
                // cancelled and an error broadcast is sent. showResult(false) then posts a failure
                // notice under the same id.
                downloadInfo.setFull(false);
                isDownloading = false;
                cancelNotification();
                sendErrorBroadcast();
                showResult(false);
            }

            @Override
            public void onTransferEnd(final long transferredBytes, final long totalBytes, final String path, final String fileName) {
                // Always stops the service. If this arrives before the runnable posted in
                // onTransferError fires, that runnable still runs later and sets isFull back to
                // true.
                downloadInfo.setFull(false);
                isDownloading = false;
                cancelNotification();
                stopSelf();
            }
        });
    }


    /**
     * Sends the whole DownLoadInfo as a parcel, so receivers get every field except headers.
     */
    public void sendInstallBroadcast() {
        Intent intent = new Intent("action.com.fenralia.upgrade.ApkInstallAction");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("update_packageinfo", downloadInfo);
        sendBroadcast(intent);
    }

    /**
     * The extra is the 0–100 percentage computed in onBytesTransferred.
     */
    public void sendProgressBroadcast(int progress) {
        Intent intent = new Intent("action.com.fenralia.upgrade.progress_Action");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("update_progressinfo", progress);
        sendBroadcast(intent);
    }

    public void sendErrorBroadcast() {
        Intent intent = new Intent("action.com.fenralia.upgrade.ApkDownLaod_error_Action");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendBroadcast(intent);
    }


    /**
     * Creates the builder and manager that updateProgress, showResult and cancelNotification
     * reuse. It starts at 0% with a determinate bar of 100 steps.
     */
    public void showNotification() {
        // Prepare a progress notification
        notificationBuilder =
                new NotificationCompat.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentText("0%")
                        .setContentTitle(fileName)
                        .setAutoCancel(true)
                        .setProgress(100, 0, false);

        // Get a notification manager to send the notification
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Display the notification
        notificationManager.notify(16781312, notificationBuilder.build());
    }


    public void updateProgress(long progress) {

        int progressInt = (int) progress;
        // Refreshes only on a rise: 24 then 25 refreshes, a second 25 does not. lastProgress is
        // stored either way, so after a drop the comparison starts from the lower value.
        if (lastProgress < progressInt) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, progressInt, false);
            notificationManager.notify(16781312, notificationBuilder.build());
        }
        lastProgress = progressInt;
    }


    public void showResult(boolean isSuccess) {
        if (isSuccess) {
            File file = new File(downloadInfo.getSavePath() + downloadInfo.getFileName());
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上要特殊处理
                uri = FileProvider.getUriForFile(this, "com.fenralia.haofangtuo:com.fenralia.haofangtuo.HftTransformUriFileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Tapping the notification opens the package installer. FLAG_UPDATE_CURRENT updates an
            // existing pending intent with request code 1 instead of creating another.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);

        }
        if (isSuccess) {
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle("好房拓下载完成")
                    .setContentText("100%")
                    .setProgress(100, 100, true);
        } else {
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_warning).setContentTitle("好房拓下载失败");
        }
        notificationManager.notify(16781312, notificationBuilder.build());
    }

    public void cancelNotification() {
        notificationManager.cancel(16781312);
    }


    /**
     * A close error is logged, and the field is nulled regardless, so a second call does nothing.
     */
    protected void closeSink() {
        if (sink != null) {
            try {
                sink.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "sink  is already closed!");
            }
        }
        sink = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // notificationManager is only set once showNotification has run; when an existing complete
        // file was installed directly, it stays null.
        if (notificationManager != null) {
            cancelNotification();
        }
        closeSink();
    }


}
