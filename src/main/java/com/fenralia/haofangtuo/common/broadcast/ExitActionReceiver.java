/*
 * Handles the app-exit broadcast by reporting the exit to the statistics proxy, then finishing the
 * receiver's context when that context is an Activity.
 */
package com.fenralia.haofangtuo.common.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.common.config.AppConstants;

public class ExitActionReceiver extends BroadcastReceiver {
    /**
     * The action string is the fully qualified name of AppConstants followed by a fixed suffix.
     */
    public static final String EXIT_ACTION = AppConstants.class.getName()
            + "_ACTION_APP_EXIT";

    @Override
    public void onReceive(Context context, Intent intent) {
        StatisProxy.onAppExit(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
