/*
 * Drives ShareHandler directly from a freshly set-up activity, passing a share URL whose
 * snsPlatform picks the channel and whose shareJsonStr carries the page's title, message, link
 * and, optionally, an icon. Each test then checks where the share landed: the clipboard, the next
 * started activity or the latest toast. The shared link comes back with _share= and the channel's
 * name appended to its own query.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenralia.haofangtuo.business.uc.HftAuditResultActivity;
import com.fenralia.imagelibrary.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** A web page's share call naming one channel shares straight to it, with the page link tagged by that channel. */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    private static final String PAGE = "{\"sTitle\":\"好房\",\"sMsg\":\"看房\",\"sUrl\":\"http://h5.example/house?id=7\"}";

    /**
     * Shares the default page, which has no icon.
     */
    private HftAuditResultActivity share(int channel) throws Exception {
        return share(channel, PAGE);
    }

    private HftAuditResultActivity share(int channel, String page) throws Exception {
        HftAuditResultActivity activity = Robolectric.buildActivity(HftAuditResultActivity.class).setup().get();
        // The result callback is ignored; the tests check the activity's side effects instead.
        // Encoding keeps the link's own ? and = inside the JSON from splitting the share URL's
        // query.
        new ShareHandler(activity).handle("hybrid://share?snsPlatform=" + channel + "&shareType=2&shareJsonStr="
                + URLEncoder.encode(page, "UTF-8"), result -> { });
        return activity;
    }

    @Test
    public void copyPutsTheTaggedLinkOnTheClipboard() throws Exception {
        HftAuditResultActivity activity = share(6);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Channel 6 is the copy channel: its link gains &_share=copy after the existing id=7.
        assertEquals("http://h5.example/house?id=7&_share=copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void smsOpensTheMessageAppWithTextAndTaggedLink() throws Exception {
        Intent sms = Shadows.shadowOf(share(5)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("看房http://h5.example/house?id=7&_share=sms", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aWeixinShareWhoseIconCannotBeLoadedSaysItFailed() throws Exception {
        ImageLoader.init(RuntimeEnvironment.getApplication()); // as the app's screens leave it once they have shown an image
        // The icon points at port 1 on the local host, so loading it is expected to fail.
        share(1, "{\"sTitle\":\"好房\",\"sMsg\":\"看房\",\"sUrl\":\"http://h5.example/house?id=7\",\"sImg\":\"http://127.0.0.1:1/icon.png\"}");
        // Polls up to 50 times at 100 ms, about five seconds in all. It idles the main looper each
        // time so that a toast posted after the failed load gets shown, and stops at the first
        // toast.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
