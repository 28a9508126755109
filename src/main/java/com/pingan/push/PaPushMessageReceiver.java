/*
 * Handles push SDK events: registration results are stored and reported, pass-through messages
 * become local notifications, and the remaining events are only logged. Every handler goes through
 * PushCenter's singleton callback, so the callback must be set before any event arrives. A message
 * is shown only when the callback reports notifications enabled, the app's main process is not in
 * the foreground and the callback parses it into a PaPushMsgInfo. Tapping the notification
 * broadcasts to PaOnPushClickRecevier with that object attached. A static counter gives each
 * notification its own id.
 */
package com.pingan.push;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

public class PaPushMessageReceiver extends PushMessageReceiver {

    /**
     * Per-process counter, pre-incremented for each notification id and read before that as the
     * tap PendingIntent request code. It resets to 0 when the process restarts.
     */
    private static int notificationId;

    /**
     * 绑定请求的结果回调
     *
     * @param context     BroadcastReceiver的执行Context
     * @param errorCode   绑定接口返回值
     * @param appid       应用id
     * @param baiduUserId 应用user id
     * @param channelId   应用channel id
     * @param requestId   向服务端发起的请求id
     */

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String baiduUserId, String channelId, String requestId) {

        PushLogger.debug("PushMessageReceiver", "onBind() called with: " + "context = ["
                + context + "], errorCode = [" + errorCode + "], " +
                "appid = [" + appid + "], baiduUserId = [" + baiduUserId + "], channelId = ["
                + channelId + "], requestId = [" + requestId + "]");
        // A nonzero code means binding failed, so nothing is saved or reported and the stored ids
        // keep their previous values.
        if (errorCode != 0) {
            return;
        }

        // The ids are saved before the callback runs, so the callback can already read them
        // through PushCenter.getBaiduId and getChannelId.
        PushCenter.getInstance().saveRegistration(context, baiduUserId, channelId);
        PushCenter.getInstance().getCallback().registerDevice(context, baiduUserId, channelId);
    }

    /**
     * 接收透传推送信息
     *
     * @param context 推送消息上下文
     * @param message 推送的消息
     */

    @Override
    public void onMessage(Context context, String message, String customContentString) {

        PushLogger.debug("PushMessageReceiver", "onMessage() called with: context = ["
                + context + "], message = [" + message + "], customContentString = [" + customContentString + "]");

        // 当通知开关未打开,或者app已经运行在前台，不弹出通知
        if (!PushCenter.getInstance().getCallback().isNotificationEnabled(context) || isAppInForeground(context)) {
            return;
        }

        // The payload format is left entirely to the callback; a null result drops the message
        // without posting anything.
        PaPushMsgInfo pushMsgBean = PushCenter.getInstance().getCallback().parseMessage(message);

        if (pushMsgBean != null) {
            showNotification2(context, pushMsgBean);

            // Reached only after a notification was actually posted.
            PushCenter.getInstance().getCallback().markNotified(context);
        }
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context           推送消息上下文
     * @param title             推送的通知的标题
     * @param description       推送的通知的描述
     * @param customContentText 自定义内容
     */

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentText) {

        // Clicks on notifications drawn by the SDK itself are only logged here; taps on locally
        // built notifications go to PaOnPushClickRecevier instead.
        PushLogger.debug("PushMessageReceiver", "onNotificationClicked() called with: " +
                "context = [" + context + "], title = [" + title + "], " +
                "description = [" + description + "], customContentString = [" + customContentText + "]");
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentText) {

        PushLogger.debug("PushMessageReceiver", "onNotificationArrived() called with: " +
                "context = [" + context + "], title = [" + title + "], " +
                "description = [" + description + "], customContentString = [" + customContentText + "]");
    }

    /**
     * Tag results here and in the handlers below are logged and otherwise ignored.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List sucessTags, List failTags, String requestId) {

        PushLogger.debug("PushMessageReceiver", "onSetTags() called with: " +
                "context = [" + context + "], errorCode = [" + errorCode + "], " +
                "sucessTags = [" + sucessTags + "], failTags = [" + failTags + "], requestId = [" + requestId + "]");
    }

    @Override
    public void onDelTags(Context context, int errorCode, List sucessTags, List failTags, String requestId) {
        PushLogger.debug("PushMessageReceiver", "onDelTags() called with: " +
                "context = [" + context + "], errorCode = [" + errorCode + "], " +
                "sucessTags = [" + sucessTags + "], failTags = [" + failTags + "], requestId = [" + requestId + "]");
    }

    @Override
    public void onListTags(Context context, int errorCode, List tags, String requestId) {
        PushLogger.debug("PushMessageReceiver", "onListTags() called with: " +
                "context = [" + context + "], errorCode = [" + errorCode + "], " +
                "tags = [" + tags + "], requestId = [" + requestId + "]");
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        PushLogger.debug("PushMessageReceiver", "onUnbind() called with: " +
                "context = [" + context + "], errorCode = [" + errorCode + "], requestId = [" + requestId + "]");
    }

    /**
     * On Android 8.0 and later a notification aimed at a channel that does not exist is not shown,
     * so the channel is created before posting.
     */
    private void showNotification2(final Context context, PaPushMsgInfo pushMsg) {

        PushLogger.debug("PushMessageReceiver", "showNotification() called with: context = ["
                + context + "], pushMsg = [" + pushMsg + "]");

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, notificationManager);
        }

        NotificationCompat.Builder builder = buildNotification(context, pushMsg);

        // Example: with the counter at 0, buildNotification uses request code 0 and the
        // notification is posted with id 1. The next message uses request code 1 and id 2, so
        // earlier notifications stay on screen.
        notificationManager.notify(++notificationId, builder.build());
    }

    @NonNull
    private NotificationCompat.Builder buildNotification(Context context, PaPushMsgInfo pushMsg) {
        Intent intent = new Intent(context, PaOnPushClickRecevier.class);
        intent.setAction("com.pingan.android.pushservice.action.onclick");
        intent.putExtra("data", pushMsg);

        // Each distinct request code gives a separate PendingIntent. FLAG_UPDATE_CURRENT makes one
        // with a matching code and intent take the new "data" extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id matches the one used by createNotificationChannel on API 26+.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                PushCenter.getInstance().getChannelId(context));
        builder.setContentIntent(pendingIntent);
        // A notification without a small icon cannot be posted, so the callback must return a
        // valid drawable resource id.
        builder.setSmallIcon(PushCenter.getInstance().getCallback().getSmallIconRes());
        builder.setContentTitle(pushMsg.getTitle());
        builder.setContentText(pushMsg.getDescription());
        // A tap also dismisses the notification.
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);

        // A null or empty URI keeps the default sound requested by setDefaults.
        String soundUri = PushCenter.getInstance().getCallback().getSoundUri(context);
        if (!TextUtils.isEmpty(soundUri)) {
            builder.setSound(Uri.parse(soundUri));
        }

        return builder;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, NotificationManager notificationManager) {
        // Uses the stored push channel id as the notification channel id, which is "" if no bind
        // has succeeded yet. Re-creating a channel with an existing id leaves its importance,
        // lights and vibration as first set.
        NotificationChannel channel = new NotificationChannel(
                PushCenter.getInstance().getChannelId(context), "pa_notification_channel_key",
                NotificationManager.IMPORTANCE_HIGH);

        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        // Values are milliseconds, alternating wait and vibrate durations, starting with a wait.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400});
        notificationManager.createNotificationChannel(channel);
    }

    private boolean isAppInForeground(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app counts as foreground only if its main process has foreground importance.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The system can return null here; that case counts as background, so the notification is
        // shown.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Stops at the first process named after the package; any importance other than
                // foreground, even a visible one, counts as background.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // No matching process, such as when only a differently named process runs, also counts as
        // background.
        return false;
    }
}
