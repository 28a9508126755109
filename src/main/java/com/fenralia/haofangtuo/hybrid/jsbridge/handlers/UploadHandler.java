/*
 * Forwards an H5 upload request to InnerBrowserActivity, passing the uploadId, channelName, the
 * maximum count and the JS callback. Other contexts are ignored.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.net.Uri;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

public class UploadHandler extends JsBridgeHandler {

    public UploadHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String url, JsCallback callback) {
        Uri uri = Uri.parse(url);
        String uploadId = uri.getQueryParameter("uploadId");
        String channelName = uri.getQueryParameter("channelName");
        // maxNum is required: a missing or non-numeric value throws NumberFormatException before
        // the activity is reached.
        int maxNum = Integer.parseInt(uri.getQueryParameter("maxNum"));
        if(context instanceof InnerBrowserActivity){
            ((InnerBrowserActivity) context).setJsUploadCallback(true,uploadId,channelName,maxNum,callback);
        }
    }
}
