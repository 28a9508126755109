package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.fenralia.haofangtuo.business.uc.HftAuditResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URLEncoder;

/** A web page's share call naming one channel shares straight to it, with the page link tagged by that channel. */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    /**
     * The page's title, message and link. The link already has a query, so the tag is joined with
     * &.
     */
    private static final String PAGE = "{\"sTitle\":\"好房\",\"sMsg\":\"看房\",\"sUrl\":\"http://h5.example/house?id=7\"}";

    private HftAuditResultActivity share(int channel) throws Exception {
        HftAuditResultActivity activity = Robolectric.buildActivity(HftAuditResultActivity.class).setup().get();
        // The JSON is URL-encoded so its quotes and braces survive inside one query parameter. The
        // callback is ignored because only the side effect is checked.
        new ShareHandler(activity).handle("hybrid://share?snsPlatform=" + channel + "&shareType=2&shareJsonStr="
                + URLEncoder.encode(PAGE, "UTF-8"), result -> { });
        return activity;
    }

    @Test
    public void copyPutsTheTaggedLinkOnTheClipboard() throws Exception {
        HftAuditResultActivity activity = share(6);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h5.example/house?id=7&_share=copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void smsOpensTheMessageAppWithTextAndTaggedLink() throws Exception {
        Intent sms = Shadows.shadowOf(share(5)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the message followed directly by the tagged link, with no separator.
        assertEquals("看房http://h5.example/house?id=7&_share=sms", sms.getStringExtra("sms_body"));
    }
}
