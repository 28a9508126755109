/*
 * Tells the page whether a user is logged in, as result 1 or 0, in an H5Reply sent to the callback
 * exactly once.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否登录
 */
public class IsLogin extends BaseHftH5ServiceHandler {

    @Override
    public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
        JSONObject data = new JSONObject();
        H5Reply reply = new H5Reply();
        // Requires the application object to be an App, since the cast fails otherwise. The answer
        // is whatever App.isLogin reports at this moment.
        boolean flag = ((App)context.getApplicationContext()).isLogin();
        try {
            data.put("result", flag?1:0);
            reply.setCode(0);
            reply.setMessage("success");
            reply.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
            reply.setCode(1);
            reply.setMessage(e.getMessage());
            reply.setData(data);
        }
        callback.replyToH5(reply);
    }
}
