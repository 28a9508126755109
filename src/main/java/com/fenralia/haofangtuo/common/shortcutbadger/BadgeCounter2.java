/*
 * Puts a count on the app's launcher icon through a badge broadcast that names the launch
 * activity, sent only when some receiver handles it.
 */
package com.fenralia.haofangtuo.common.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofangtuo.common.shortcutbadger.util.BadgeReceiverChecker;

/**
 * Puts the unread count on the app's launcher icon through the launchers' common badge
 * broadcast; launchers that do not listen for it show no badge.
 */
public class BadgeCounter2 {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // An app without a launch activity has no component to name, so no badge is sent.
        if (component == null) return;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        // The broadcast is sent only when BadgeReceiverChecker reports a receiver for this intent;
        // otherwise the count is dropped silently.
        if (BadgeReceiverChecker.hasBroadcastReceiver(context, intent)) {
            context.sendBroadcast(intent);
        }
    }
}
