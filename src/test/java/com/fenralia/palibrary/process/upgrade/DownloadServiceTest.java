/*
 * Starts DownloadService through Robolectric with an upgrade URL that nothing answers, then checks
 * that the service stops itself and that no notification is left. The loop sleeps and idles the
 * main looper in turn, so that work the service posts back to the main thread gets run before each
 * check.
 */
package com.fenralia.palibrary.process.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** The upgrade's download, started as the about page's upgrade button starts it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /** A download whose host cannot be reached ends the service and takes its progress notification away. */
    @Test
    public void aFailedDownloadStopsAndClearsItsNotification() throws Exception {
        // Binding port 0 gets a free port from the system, and closing it at once leaves a port
        // with no listener, so the download's connection is refused.
        ServerSocket gone = new ServerSocket(0);
        gone.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra(UpgradeProcess.KEY_DOWNLOAD_URL, "http://127.0.0.1:" + gone.getLocalPort() + "/haofangtuo-1.0.0.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // At most 50 rounds of 100 ms, about 5 seconds, before the assertions run whether or not
        // the service has stopped.
        for (int i = 0; i < 50 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the service stopped", shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
