/*
 * Starts an image pick for the H5 bridge and replies to the page asynchronously, once the hosting
 * InnerBrowserActivity hands back its JSON result.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

public class UploadImage extends BaseHftH5ServiceHandler {

    @Override
    public void onReplyData(Context context, Bundle args, IPaRouterReplyDataCallback<H5Reply> callback) {
        String uploadId = args.getString("uploadId");
        String channelName = args.getString("channelName");
        // A missing or non-numeric maxNum throws NumberFormatException. When the context is not an
        // InnerBrowserActivity, no picker opens and the callback is never called.
        int maxNum = Integer.parseInt(args.getString("maxNum"));
         if(context instanceof InnerBrowserActivity){
             ((InnerBrowserActivity) context).pickImagesForBridge(true, uploadId, channelName, maxNum, json -> {
                 // A missing code becomes 0 through getIntValue, and data is forwarded as whatever
                 // object it parsed to.
                 com.alibaba.fastjson.JSONObject entity = com.alibaba.fastjson.JSON.parseObject(json);
                 H5Reply reply = new H5Reply();
                 reply.setCode(entity.getIntValue("code"));
                 reply.setMessage(entity.getString("msg"));
                 reply.setData(entity.get("data"));
                 callback.replyToH5(reply);
             });
        }
    }
}
