/*
 * Receives the push library's callbacks and turns them into device registration and local
 * notifications. The static registerPush either re-registers the device with the app server under
 * the stored push user id or starts push binding; a successful onBind then stores the new id,
 * registers the device and enables all push kinds. onMessage honours the "is_accept_news"
 * preference, parses the JSON payload into a PushMsgBean, posts a system notification only while
 * the app is in the background and raises the badge. The `prefs` field is assigned in onMessage
 * and read by showNotification2, so notifications rely on onMessage having run first.
 */
package com.fenralia.haofangtuo.business.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.config.PushConfig;
import com.fenralia.haofangtuo.api.push.PUSH_STATUS;
import com.fenralia.haofangtuo.common.shortcutbadger.util.BadgeHelper;
import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;
import com.fenralia.haofangtuo.business.pub.util.PushUtil;
import com.melbetor.android.library.DeviceInfo;
import com.pingan.jar.utils.CMGlobal;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.JsonUtil;

import java.util.List;

public class HfPushMessageReceiver extends PushMessageReceiver {

    private PreferenceHelper prefs;
    /**
     * Replaced for each notification by the current milliseconds cast to int, which keeps only the
     * low 32 bits and can be negative.
     */
    private int notificationId = 0;


    /**
     * Tapping the notification opens MessageDetailActivity with the parsed message under the
     * "data" extra.
     */
    private void showNotification2(Context context, PushMsgBean pushMsg) {
        Log.d("PushMessageReceiver", "showNotification() called with: " + "context = [" + context + "], pushMsg = [" + pushMsg + "]");

        Intent intent = new Intent(context, MessageDetailActivity.class);

        intent.putExtra("data", pushMsg);

        notificationId = (int) System.currentTimeMillis();
        // The same id serves as the PendingIntent request code, so each notification gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT does not overwrite the extras of earlier ones.
        PendingIntent pIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification shows only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every notification; creating a channel whose id already exists does not
            // change the importance it already has.
            manager.createNotificationChannel(new NotificationChannel("hft_push", "消息推送", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "hft_push");
        builder.setContentIntent(pIntent);

        builder.setSmallIcon(R.drawable.ic_haofang);

        builder.setContentTitle(pushMsg.getTitle());

        builder.setContentText(pushMsg.getDescription());

        builder.setAutoCancel(true);

        builder.setDefaults(Notification.DEFAULT_ALL);

        // Uses the sound URI stored under this key, or a resource URI inside this package when
        // none is stored; a stored empty string means no custom sound is set.
        String sound = prefs.getString("stone_string_key", "android.resource://" + context.getPackageName() + "/2131165191");

        if (!TextUtils.isEmpty(sound))
            builder.setSound(Uri.parse(sound));

        //使用当前的notificationId，这样也就不会覆盖之前的Notification啦
        manager.notify(notificationId, builder.build());
    }


    /**
     * Synchronized on the class, so concurrent calls run one at a time. When no bind is needed the
     * device is registered straight away; otherwise only push work is started, and registration
     * follows later in onBind.
     */
    public synchronized static void registerPush(App context, boolean isLogin) {
        if (!PushUtil.needsBind(context)) {
            // A user that is not logged in, or has no user info, registers as device 0.
            int deviceId = isLogin && context.getUserInfo() != null ? context.getUserInfo().getiUserID() : 0;
            context.getPushApi().appDeviceRegist(deviceId, PushUtil.getBaiduUserId(context), PUSH_STATUS.HAO_FANG_TUO);
            return;
        }

        int bindType = 0;

        PushManager.startWork(context, bindType, PushConfig.API_KEY);
        Log.i("corvin", "Push login , need bind!");

    }


    protected void registerDeviceId(Context context, int deviceId, String baiduUserId) {
        App app = (App) context.getApplicationContext();
        app.getPushApi().appDeviceRegist(deviceId, baiduUserId, PUSH_STATUS.HAO_FANG_TUO);
    }


    /**
     * Foreground only while this process has foreground importance (a screen of the app shows).
     */
    public boolean isAppInForeground(Context context) {
        return CMGlobal.isAppOnForeground();
    }

    protected void setAllPushEnabled(Context context, int appDeviceId, String baiduUserId) {
        App app = (App) context.getApplicationContext();
        app.getPushApi().pushSwithAll(1, appDeviceId, baiduUserId, PUSH_STATUS.HAO_FANG_TUO);
    }


    @Override
    public void onBind(Context context, int errorCode, String appid, String baiduUserId, String channelId, String requestId) {
        Log.d("PushMessageReceiver", "onBind() called with: " + "context = [" + context + "], errorCode = [" + errorCode + "], appid = [" + appid + "], baiduUserId = [" + baiduUserId + "], channelId = [" + channelId + "], requestId = [" + requestId + "]");
        if (errorCode != 0) {
            return;
        }

        // The same user-id-or-0 rule as registerPush, but here it depends only on whether user
        // info exists, not on a login flag.
        int deviceId = ((App) context.getApplicationContext()).getUserInfo() == null ? 0 : ((App) context.getApplicationContext()).getUserInfo().getiUserID();

        // The push user id is kept both in PushUtil storage and in the static DeviceInfo field
        // before the server calls that send it.
        PushUtil.saveBaiduUserId(context, baiduUserId);
        DeviceInfo.bdPushUserId = baiduUserId;
        registerDeviceId(context, deviceId, baiduUserId);


        setAllPushEnabled(context, deviceId, baiduUserId);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
        Log.d("PushMessageReceiver", "onDelTags() called with: " + "context = [" + context + "], errorCode = [" + errorCode + "], sucessTags = [" + successTags + "], failTags = [" + failTags + "], requestId = [" + requestId + "]");
    }

    @Override
    public void onListTags(Context context, int errorCode, List tags, String requestId) {
        Log.d("PushMessageReceiver", "onListTags() called with: " + "context = [" + context + "], errorCode = [" + errorCode + "], tags = [" + tags + "], requestId = [" + requestId + "]");
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Log.d("PushMessageReceiver", "onMessage() called with: " + "context = [" + context + "], message = [" + message + "], customContentString = [" + customContentString + "]");


        // This assignment is what makes prefs usable in showNotification2.
        prefs = PreferenceHelper.getInstance(context);

        // When the preference is unset it counts as true; when the user has switched it off, the
        // message is dropped before parsing and the badge stays unchanged.
        if (!prefs.getBoolean("is_accept_news", true)) {
            return;
        }

        final PushMsgBean obj = JsonUtil.parseObject(message, PushMsgBean.class);
        // A payload that does not parse produces neither a notification nor a badge change.
        if (obj == null) return;

        if (prefs.getBoolean("is_accept_news", true)) {
            // While a screen of the app is showing, no system notification is posted, but the
            // badge below still goes up by one.
            if (!isAppInForeground(context)) {
                showNotification2(context, obj);
            }

            BadgeHelper.increaseUnread(context, 1);
        }
    }


    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        // Only logged; this receiver handles notifications it builds itself in onMessage.
        Log.d("PushMessageReceiver", "onNotificationArrived() called with: " + "context = [" + context + "], title = [" + title + "], description = [" + description + "], customContentString = [" + customContentString + "]");
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        Log.d("PushMessageReceiver", "onNotificationClicked() called with: " + "context = [" + context + "], title = [" + title + "], description = [" + description + "], customContentString = [" + customContentString + "]");
    }

    @Override
    public void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId) {
        Log.d("PushMessageReceiver", "onSetTags() called with: " + "context = [" + context + "], errorCode = [" + errorCode + "], sucessTags = [" + successTags + "], failTags = [" + failTags + "], requestId = [" + requestId + "]");
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Log.d("PushMessageReceiver", "onUnbind() called with: " + "context = [" + context + "], errorCode = [" + errorCode + "], requestId = [" + requestId + "]");
    }
}
