/*
 * Answers the page with device facts: SDK level, model name, display density and default-display
 * size in pixels. They are packed into a JSON object inside an H5Reply, which is sent once with
 * code 0, or with code 1 and the error message.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

import org.json.JSONObject;

/**
 * 获取设备信息
 */
public class DeviceInfo extends BaseHftH5ServiceHandler {

    @Override
    public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
        // This is the API level as text, e.g. "28", not the release name.
        String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        H5Reply reply = new H5Reply();
        JSONObject data = new JSONObject();
        try {
            data.put("systemVersion", systemVersion);
            data.put("model", model);
            // density is dpi divided by 160, e.g. a 480 dpi screen gives a pixelRatio of 3.0.
            data.put("pixelRatio", dm.density);
            data.put("width", dm.widthPixels);
            data.put("height", dm.heightPixels);
            reply.setCode(0);
            reply.setMessage("success");
            reply.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
            reply.setCode(1);
            reply.setMessage(e.getMessage());
            reply.setData(data);
        }
        callback.replyToH5(reply);
    }
}
