package com.fenralia.haofangtuo.business.im.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.service.AbsIMService;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.im.activity.ChatPageActivity;
import com.fenralia.haofangtuo.business.im.bean.ImEventBean;
import com.fenralia.haofangtuo.business.message.MessageCenterActivity;
import com.fenralia.haofangtuo.business.message.MsgCategoryActivity;
import com.fenralia.haofangtuo.common.base.ActivityStack;
import com.fenralia.haofangtuo.common.shortcutbadger.util.BadgeHelper;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class ImService extends AbsIMService{
    @Override
    public String getIMKey() {
        return  LogUtil.isDebug()?"YOUR_GOTYE_DEBUG_APP_KEY"
                :"YOUR_GOTYE_RELEASE_APP_KEY";
    }

    @Override
    public boolean allowShowNotification() {
        String currentActivityName = ActivityStack.getInstance().currentActivityName();
        // Notifications are suppressed only while the chat page or the message category page is in
        // front; any other screen, or none, allows them.
        return !ChatPageActivity.class.getName().equals(currentActivityName)&&
                !MsgCategoryActivity.class.getName().equals(currentActivityName);
    }


    @Override
    public void initNotify(String notifyContent) {
        // The system unread count defaults to 0 when it has never been stored, so badge and event
        // totals then reflect IM sessions only.
        int unReadMsgCount = PreferenceHelper.getInstance(getApplication()).getInt("key_sp_system_unread_count", 0);

        // The badge combines unread IM sessions with unread system messages, e.g. 3 sessions and 2
        // system messages are passed as 3 and 2.
        BadgeHelper.setUnreadCounts(getApplication(), IMUtil.getUnReadSessionCount(), unReadMsgCount);

        ImEventBean imEventBean=new ImEventBean(IMUtil.getUnReadSessionCount(),unReadMsgCount);
        EventBus.getDefault().post(imEventBean);

        event.intValule = 17;
        EventBus.getDefault().post(event);

        // This flag is set on every incoming notification and is never cleared here; whoever reads
        // it must reset it.
        IMSpUtil.putBoolean("NEW_IM_MSG_COMING", true);

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Id 0 is reused for every message, so cancelling first and posting again keeps a single
        // notification that shows only the newest content.
        notificationManager.cancel(0);

        Intent intent = new Intent(this, MessageCenterActivity.class);

        intent.putExtra("MSGTYPE", 1);
        intent.putExtra("MSGCOUNT", unReadMsgCount);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of the earlier pending
        // intent, so tapping opens the message center with the latest count.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setSmallIcon(this.getApplicationInfo().icon)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        builder.setContentText(notifyContent);
        builder.setContentIntent(contentIntent);

        builder.setContentTitle(getString(R.string.app_name));

        notificationManager.notify(0, builder.build());
    }

    @Override
    public void onReceiveMsg(GotyeMessage message) {
        String imMessageType = IMUtil.getImMessageType(message);

        // Group messages notify only when the group is not set to do-not-disturb; all other
        // receivers always notify.
        if (message.getReceiver() instanceof GotyeGroup) {
            // 接收到的消息是群消息
            if (!IMUtil.isGroupDontdisturb(message.getReceiver().getId())) {
                notify(imMessageType);
            }
        } else if (message.getReceiver() instanceof GotyeGroup) {
        } else {
            notify(imMessageType);
        }
    }

    @Override
    protected void checkUpdateIMUserInfo() {
        GotyeUser loginUser = IMApi.getInstance().getLoginUser();
        String iMDisplayName=loginUser.getNickname();
        HftUserInfo userInfo= UserManager.getInstance().getUserInfo(getBaseContext());
        if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getsName())){
            // The IM nickname is overwritten only when the app user has a non-empty name that
            // differs from it.
            if(!userInfo.getsName().equals(iMDisplayName)){
                loginUser.setNickname(userInfo.getsName());
            }
        }
        // The modify request is sent even when the nickname is unchanged.
        GotyeAPI.getInstance().reqModifyUserInfo(loginUser,null);
    }


}
