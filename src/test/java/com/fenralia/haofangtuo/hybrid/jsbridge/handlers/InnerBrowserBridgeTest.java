package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** What follows a tap on the page's photo control: 相册 in the sheet, the photos ticked in the album and 完成; the page gets what the album hands back. */
    private void pickInTheSheetsAlbum(String... photos) throws Exception {
        com.fenralia.haofangtuo.start.StartRun.shown(shadowOf(com.fenralia.haofangtuo.App_.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pick_form_ablum)).performClick();
        Intent toAlbum = SignedInServer.nextStartedForResult(page, com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity.class);
        android.app.Activity album = s.open(com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity.class, toAlbum);
        android.widget.GridView grid = SignedInServer.find(album.getWindow().getDecorView(), android.widget.GridView.class);
        for (String photo : photos) {
            int at = 0;
            while (!photo.equals(grid.getAdapter().getItem(at))) at++;
            com.fenralia.haofangtuo.start.StartRun.shown(grid.getChildAt(at - grid.getFirstVisiblePosition()).findViewById(R.id.choose_tv)).performClick();
        }
        com.fenralia.haofangtuo.start.StartRun.shown(album.findViewById(R.id.right_tv)).performClick(); // 完成
        until("the album's photos handed back", album::isFinishing);
        shadowOf(page).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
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

    /** A link of the page to another site, to open in the phone's browser (_openWith=browser), goes there without the broker's token. */
    @Test
    public void pageLinkToAnotherSiteOpensInTheBrowserWithoutTheToken() throws Exception {
        call("http://news.example/a?_openWith=browser");
        until("the browser", () -> shadowOf(s.app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(s.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertFalse(browser.getDataString(), browser.getDataString().contains("token"));
    }

    /** Another site's page, its name holding the letters hft, gets none of the broker's cookies. */
    @Test
    public void anotherSitesPageGetsNoTokenCookie() {
        s.open(InnerBrowserActivity.class, new Intent().putExtra("_url", "http://hft-news.example/a.html"));
        assertEquals(null, android.webkit.CookieManager.getInstance().getCookie("http://hft-news.example/a.html"));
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

    /** The page's 上传图片: 相册 in the sheet, two photos ticked and 完成; the page hears back with both, each under the key the server kept it by. */
    @Test
    public void pageUploadsTwoPhotosFromTheAlbumAndGetsTheirKeys() throws Exception {
        String[] photos = {SignedInServer.photo("front", 64, 48), SignedInServer.photo("side", 64, 48)};
        call("haofangtuo://service:10/uploadImage?uploadId=7&channelName=" + java.net.URLEncoder.encode(s.server.url() + "h5/upload?dir=house%2F7", "UTF-8") + "&maxNum=2"); // the address the photos go to
        pickInTheSheetsAlbum(photos);

        until("the page told of the upload", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:HybridBridge.onNativeCallback(10,"));
        com.alibaba.fastjson.JSONObject reply = com.alibaba.fastjson.JSON.parseObject(shadowOf(web).getLastLoadedUrl()
                .replaceFirst("^javascript:HybridBridge\\.onNativeCallback\\(10,", "").replaceFirst("\\);$", ""));
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
        com.alibaba.fastjson.JSONArray pics = reply.getJSONObject("data").getJSONArray("pic");
        assertEquals(pics.toJSONString(), 2, pics.size());
        java.util.Set<String> kept = new java.util.HashSet<>();
        for (com.alibaba.fastjson.JSONObject upload : s.server.rows("uploads")) kept.add(upload.getString("sKey"));
        for (int i = 0; i < 2; i++) assertTrue(pics.toJSONString() + " " + kept, kept.contains(pics.getJSONObject(i).getString("sKey")));
    }

    /** The page's file input, which takes one file: 相册 in the sheet, a photo ticked and 完成; the input gets the photo. */
    @Test
    public void pageFileInputGetsThePhotoPickedInTheAlbum() throws Exception {
        String photo = SignedInServer.photo("front", 64, 48);
        final android.net.Uri[][] chosen = new android.net.Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        pickInTheSheetsAlbum(photo);
        assertTrue("the file input got nothing", chosen[0] != null);
        assertEquals(1, chosen[0].length);
        android.graphics.BitmapFactory.Options picked = new android.graphics.BitmapFactory.Options();
        picked.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(chosen[0][0].getPath(), picked); // the album hands back a compressed copy of the photo
        assertEquals(chosen[0][0].toString(), 64, picked.outWidth);
    }
}
