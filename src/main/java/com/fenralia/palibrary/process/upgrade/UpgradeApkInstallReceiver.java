/*
 * Handles the install broadcast from DownloadService. A forced update goes straight to installing
 * the downloaded file, while an optional one calls InstallDialog.show instead.
 */
package com.fenralia.palibrary.process.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class UpgradeApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean isMustUpdate = intent.getBooleanExtra(UpgradeProcess.KEY_IS_MUST_UPDATE, false);
        if(isMustUpdate) {
            InstallDialog.install(DownloadService.getDownloadFile(), context);
        } else {
            InstallDialog.show(context);
        }
    }
}
