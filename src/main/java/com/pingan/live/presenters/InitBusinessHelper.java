/*
 * Static setup for the live module: it initializes the audio/video control, loads the cached user
 * info, then initializes the IM manager and registers a user-status listener. The listener
 * captures the given context and later uses it to clear the user cache and send the exit
 * broadcast.
 */
package com.pingan.live.presenters;

import android.content.Context;
import android.content.Intent;

import com.pingan.im.interfaces.PAIMUserStatusListener;
import com.pingan.im.manager.PAIMManager;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.utils.LogConstants;
import com.pingan.livesdk.ZNLiveSDK;

public class InitBusinessHelper {
    private static String TAG = InitBusinessHelper.class.getSimpleName();

    /**
     * Private constructor; the class is only used through the static initApp.
     */
    private  InitBusinessHelper(){}

    public static void initApp(final Context context) {
        // The A/V control and user cache are set up before IM init, so MySelfInfo is already
        // loaded when the forced-offline handler reads its id.
        QavsdkControl.initQavsdk(context);
        MySelfInfo.getInstance().getCache(context);
        // The SDK's live config must be in place before this runs, and its config tag must be
        // non-null, because equals is called on it.
        String configTag = ZNLiveSDK.getInstance().getLiveConfig().getConfigTag();
        if (configTag.equals("prd")) {
        } else if (configTag.equals("beta")) {
        }

        // 初始化imsdk
        PAIMManager.getInstance().init(context);
        // 设置用户状态变更回调
        PAIMManager.getInstance().setUserStatusListener(new PAIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // A warning marks the forced logout in the log before the exit steps below run.
                ZNLog.w(TAG, "onForceOffline->entered!");

                // 上报退出事件
                ZNLog.d(TAG, LogConstants.ACTION_HOST_KICK + LogConstants.DIV + MySelfInfo.getInstance().getId() + LogConstants.DIV + "on force off line");
                // On being forced offline the local user cache is cleared and event 1001 dropped
                // before the exit broadcast, so receivers of "bd_prirora_exit" already see a
                // logged-out state.
                MySelfInfo.getInstance().clearCache(context);
                EventMonitor.getInstance().removeEvent(1001);
                Intent intent = new Intent("bd_prirora_exit");
                context.sendBroadcast(intent);
            }

            @Override
            public void onUserSigExpired() {
                ZNLog.w(TAG, "onUserSigExpired->entered!");
                //票据过期，需要重新登录
            }
        });
    }

}
