/*
 * Shows and updates a notification with a custom layout that displays apk download progress. show
 * must run first, because it creates the manager, the notification and the RemoteViews that
 * refreshProgress and remove use. Each refresh re-posts the same notification under one fixed id,
 * so updates replace it in place rather than stacking. DownloadService calls show when a download
 * starts, refreshProgress for each progress message, and remove when the download finishes or
 * fails.
 */
package com.fenralia.palibrary.process.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.fenralia.palibrary.R;

/**
 * apk下载进度的通知管理
 * 
 */
@Deprecated
public class DownloadNotification {
    private static final int NOTIFICATION_ID = 0x00001001;

    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private RemoteViews mRemoteViews;
    private Context mContext;

    public DownloadNotification(Context context) {
        mContext = context;
    }

    public void show() {
        mNotificationManager = (NotificationManager) mContext.
                getSystemService(Context.NOTIFICATION_SERVICE);

        mNotification = new Notification();
        // FLAG_NO_CLEAR stops the user from clearing the notification while the download runs, so
        // only remove takes it down.
        mNotification.flags = Notification.FLAG_NO_CLEAR;
        mNotification.icon = mContext.getApplicationInfo().icon;
        if (mNotification.icon == 0) {

            Log.v("devtag", "no ic_app.png at drawable folder, use default icon instead");
            mNotification.icon = mContext.getApplicationInfo().icon;
        }

        mNotification.tickerText = mContext.getString(R.string.notification_ticker);
        Intent msgIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = contentIntent;

        mRemoteViews = new RemoteViews(mContext.getPackageName(),
                R.layout.pub_bus_view_download_notification);

        mRemoteViews
                .setImageViewResource(R.id.download_icon, mContext.getApplicationInfo().icon);
        mNotification.contentView = mRemoteViews;
        refreshProgress(0);

    }

    /**
     * A negative value shows a text placeholder and leaves the bar as it was. Otherwise the value
     * is shown as a percentage on a bar whose maximum is 100; for example, 42 shows "42%" with the
     * bar at 42 of 100. Each call re-posts the notification.
     */
    public void refreshProgress(int progress) {
        if (progress < 0) {
            mRemoteViews.setTextViewText(R.id.download_progress_percent,
                    "下载中...");
        } else {
            mRemoteViews.setTextViewText(R.id.download_progress_percent,
                    progress + "%");
            mRemoteViews.setProgressBar(R.id.download_progress, 100,
                    progress, false);
        }
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    public void remove() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }
}
