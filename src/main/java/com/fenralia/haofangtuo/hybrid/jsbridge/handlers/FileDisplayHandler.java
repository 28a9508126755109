/*
 * Opens FileDisplayActivity for a document sent by the page. The title and url are read as query
 * parameters of the request URI and copied into the intent extras only when non-empty. No reply is
 * returned.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenralia.haofangtuo.business.ppt.FileDisplayActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * Description: 打开文件浏览页
 */
public class FileDisplayHandler extends JsBridgeHandler {

    /**
     * Holds the same Context as the inherited field; the intent is built with this one and started
     * with the other.
     */
    Context context2;

    public FileDisplayHandler(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public void handle(String json, JsCallback callback) {
        Uri requestUri = Uri.parse(json);
        String title = requestUri.getQueryParameter("title");
        String url = requestUri.getQueryParameter("url");
        Intent intent = new Intent(context2, FileDisplayActivity.class);
        if (!TextUtils.isEmpty(title)) intent.putExtra("FILEDISPLAYACTIVITY_TITLE", title);
        if (!TextUtils.isEmpty(url)) intent.putExtra("FILEDISPLAYACTIVITY_URL", url);
        context.startActivity(intent);
    }
}
