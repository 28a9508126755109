/*
 * Drives a signed-in session from the settings into the about page and checks its version check
 * against the server's release 1.0.0, one flow in a single test. With the app's own version equal
 * to that release, tapping the check row brings up no new dialog. After the installed versionName
 * is lowered to 0.9, the same tap shows an upgrade dialog naming 1.0.0 and its notes. Its positive
 * button starts DownloadService with the release's download URL, and the manifest is checked to
 * declare that service and the install receiver.
 */
package com.fenralia.haofangtuo.business.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.palibrary.process.upgrade.DownloadService;
import com.fenralia.palibrary.process.upgrade.UpgradeApkInstallReceiver;
import com.fenralia.palibrary.process.upgrade.UpgradeProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The about page, from the settings, and its version check against the stand-in (its version 1.0.0): the same build gets no
 * upgrade dialog, an older one gets it, and its button starts the download service.
 */
@RunWith(RobolectricTestRunner.class)
public class HftAboutVersionCheckTest {

    @Test
    public void onlyANewerVersionIsOffered() throws Exception {
        SignedInServer run = new SignedInServer();
        try {
            HftSettingActivity settings = run.open(HftSettingActivity_.class);
            SignedInServer.tap(settings.findViewById(R.id.hft_setting_about_layout));
            // The about page is the activity the session saw started by the tap, so the about row
            // must be tapped first.
            HftAboutActivity about = (HftAboutActivity) run.started();
            assertTrue(SignedInServer.texts(about.getWindow().getDecorView()).contains("客服电话")); // the service phone's label, beside the number
            // The latest dialog is captured before the check so that a later dialog can be told
            // apart from whatever was already shown, even when that is null.
            Dialog before = ShadowDialog.getLatestDialog();

            SignedInServer.tap(about.findViewById(R.id.check_layout)); // app 1.0 = 1.0.0
            // Twenty idles of 100 ms give the check about two seconds to answer before the
            // assertion that no dialog appeared.
            for (int i = 0; i < 20; i++) SignedInServer.idle(100);
            assertSame(before, ShadowDialog.getLatestDialog());

            // Rewriting the package info's versionName makes the app report 0.9, older than the
            // server's 1.0.0, so the next check finds an upgrade.
            shadowOf(run.app.getPackageManager()).getInternalMutablePackageInfo(run.app.getPackageName()).versionName = "0.9";
            SignedInServer.tap(about.findViewById(R.id.check_layout));
            SignedInServer.until("no upgrade dialog", () -> SignedInServer.dialogText().contains("发现新版本 1.0.0"));
            assertTrue(SignedInServer.dialogText().contains("修复了已知问题"));

            // Clearing the started services makes getNextStartedService return the one the
            // dialog's button starts, not an earlier one.
            shadowOf(run.app).clearStartedServices();
            SignedInServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
            Intent started = shadowOf(run.app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
            // The expected URL is built from the running server's own url, so it holds whatever
            // port the server got.
            assertEquals(run.server.url() + "download/haofangtuo-1.0.0.apk", started.getStringExtra(UpgradeProcess.KEY_DOWNLOAD_URL));
            PackageManager pm = run.app.getPackageManager();
            assertNotNull(pm.getServiceInfo(new ComponentName(run.app, DownloadService.class), 0));
            // The query is limited to the app's package, and its first match must be
            // UpgradeApkInstallReceiver.
            assertEquals(UpgradeApkInstallReceiver.class.getName(), pm.queryBroadcastReceivers(new Intent(UpgradeProcess.UPGRADE_APK_INSTALL_ACTION)
                    .setPackage(run.app.getPackageName()), 0).get(0).activityInfo.name);
        } finally {
            // Stopping in finally shuts the session's server down even when an assertion fails.
            run.stop();
        }
    }
}
