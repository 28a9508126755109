/*
 * Keeps one lazily created shared instance whose unregisterPush stops the Baidu push service on
 * the application context and blanks the stored push user id, so later code finds no bound id.
 */
package com.fenralia.haofangtuo.business.message;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.fenralia.haofangtuo.business.pub.util.PushUtil;

/**
 * 推送开关：启动时先解除旧的推送绑定（停止推送服务并清掉保存的推送用户 id），登录后再重新绑定。
 */
public class MessagePushManager {
    private static MessagePushManager instance;

    public static synchronized MessagePushManager getInstance(Context context) {
        if (instance == null) instance = new MessagePushManager();
        return instance;
    }

    public void unregisterPush(Context context) {
        PushManager.stopWork(context.getApplicationContext());
        PushUtil.saveBaiduUserId(context, "");
    }
}
