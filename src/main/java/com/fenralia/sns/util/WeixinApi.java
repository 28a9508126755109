/*
 * Wraps the WeChat open SDK to send images and web pages to a chat or to the timeline. The
 * constructor creates the API object with AppKeys.weixinAppId and registers it. Each share method
 * builds a media message and hands it to send, which sets the title, description and optional
 * thumbnail and issues one request. Results do not come back here; the SDK delivers them to an
 * activity that calls handleIntent.
 */
package com.fenralia.sns.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenralia.sns.config.AppKeys;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享: 图片和网页, 发给好友或朋友圈.
 */
public class WeixinApi {
    /**
     * Side length in pixels of the square preview that thumb makes.
     */
    private static final int THUMB_SIZE = 150;
    private final IWXAPI api;

    public WeixinApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, AppKeys.weixinAppId, true);
        api.registerApp(AppKeys.weixinAppId);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    public boolean isTimelineSupported() {
        // Timeline sharing needs the installed WeChat to report an API level at least equal to the
        // SDK's timeline constant.
        return api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    public void shareImage(byte[] imageData, String title, String content, boolean circle) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(imageData));
        // The byte-array form passes no thumbnail.
        send(msg, title, content, null, circle);
    }

    public void shareImage(Bitmap bitmap, String title, String content, boolean circle) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        send(msg, title, content, thumb(bitmap), circle);
    }

    public void shareWebpage(byte[] thumbData, String url, String title, String content, boolean circle) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        send(new WXMediaMessage(page), title, content, thumbData, circle);
    }

    public void shareWebpage(Bitmap thumb, String url, String title, String content, boolean circle) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        send(new WXMediaMessage(page), title, content, thumb(thumb), circle);
    }

    private void send(WXMediaMessage msg, String title, String content, byte[] thumbData, boolean circle) {
        msg.title = title;
        msg.description = content;
        // A null thumbnail leaves the message's own thumbData unchanged.
        if (thumbData != null) msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request so its response can be matched; two
        // requests sent in the same millisecond get the same tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // circle sends to the timeline; otherwise the message goes to a chat the user picks in
        // WeChat.
        req.scene = circle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** A small JPEG of the bitmap for the message preview. */
    private static byte[] thumb(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        // The bitmap is stretched to 150 by 150 whatever its aspect ratio, so a 300 by 150 image
        // is squeezed across, then written as JPEG at quality 85.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
