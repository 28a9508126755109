/*
 * Reports whether any installed broadcast receiver matches the given intent by asking the package
 * manager with no query flags; a null or empty result means none.
 */
package com.fenralia.haofangtuo.common.shortcutbadger.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BadgeReceiverChecker {

    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryBroadcastReceivers(intent, 0);
        return list != null && list.size() > 0;
    }
}
