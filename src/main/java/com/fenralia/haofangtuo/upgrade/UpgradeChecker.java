/*
 * Entry point for an update check. Each start call builds a new CheckStarter, and so a fresh
 * checker, and passes the three codes through unchanged.
 */
package com.fenralia.haofangtuo.upgrade;

import android.content.Context;

import com.fenralia.haofangtuo.upgrade.check.CheckStarter;
import com.fenralia.haofangtuo.upgrade.check.UpgradeListener;

/**
 *
 * 检测更新功能，
 */
public class UpgradeChecker {

    public static void start(Context context, int checkType, int updateType, int requestCode,
                             UpgradeListener listener) {
        new CheckStarter(context, listener).check(checkType, updateType, requestCode);
    }

}
