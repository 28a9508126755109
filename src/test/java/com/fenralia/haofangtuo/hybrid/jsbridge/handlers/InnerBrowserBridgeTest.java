package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.core.view.HybridWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app web page (/view/webview) calling the app through its bridge: the page's title and the broker's location. */
@RunWith(RobolectricTestRunner.class)
public class InnerBrowserBridgeTest {
    private SignedInServer s;
    private InnerBrowserActivity page;
    private WebView web;

    @Before
    public void setUp() {
        s = new SignedInServer();
        System.setProperty("baidu.location", "31.2304,121.4737,上海市,上海市,黄浦区,南京东路,100号");
        page = s.open(InnerBrowserActivity.class, new Intent().putExtra("_url", s.server.url() + "h5/activity.html").putExtra("_title", "活动"));
        web = (WebView) ((HybridWebView) page.findViewById(R.id.browse_page_wb)).getView(); // the system web view the page runs in
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
        s.stop();
    }

    /** What the page's script does: it loads the bridge's URL, which the page's client hands to the app. */
    private void call(String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void pageSetsItsTitleAndGetsTheBrokersLocation() {
        call("haofangtuo://service:7/setNaviTitle?title=%E6%88%BF%E6%BA%90%E8%AF%A6%E6%83%85");
        assertEquals("房源详情", ((TextView) page.findViewById(R.id.title_pagelabel_tv)).getText().toString());

        call("haofangtuo://service:8/getLocation");
        until("the location", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:HybridBridge.onNativeCallback(8,"));
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.contains("31.230400,121.473700"));
    }

    /** The page's 设备信息: the screen's size and the phone's model reach the page, not an empty object. */
    @Test
    public void pageGetsTheScreenSizeAndModel() {
        call("haofangtuo://service:9/DeviceInfo");
        until("the device info", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:HybridBridge.onNativeCallback(9,"));
        String reply = shadowOf(web).getLastLoadedUrl();
        android.util.DisplayMetrics screen = page.getResources().getDisplayMetrics();
        assertTrue(reply, reply.contains("\"width\":" + screen.widthPixels) && reply.contains("\"height\":" + screen.heightPixels)
                && reply.contains("\"model\":\"" + android.os.Build.MODEL + "\""));
    }

}
