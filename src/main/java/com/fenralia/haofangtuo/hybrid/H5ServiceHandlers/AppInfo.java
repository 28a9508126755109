/*
 * Answers the page with the running app's platform and version name. It reads this package's
 * PackageInfo and fills a JSON object. It then hands exactly one H5Reply to the callback: code 0
 * and "success" on success, or code 1 and the exception message on failure.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取app信息
 */
public class AppInfo extends BaseHftH5ServiceHandler {

    @Override
    public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
        PackageManager packageManager = context.getPackageManager();

        H5Reply reply = new H5Reply();
        JSONObject data = new JSONObject();
        try {
            data.put("platform", "Android");
            // platform is already in data before this lookup, so if the lookup throws, the error
            // reply still carries {"platform":"Android"} but no version.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            data.put("version", packageInfo.versionName);
            reply.setCode(0);
            reply.setMessage("success");
            reply.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
            reply.setCode(1);
            reply.setMessage(e.getMessage());
            reply.setData(data);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            reply.setCode(1);
            reply.setMessage(e.getMessage());
            reply.setData(data);
        }
        // Reached on every path, so the page always gets one reply.
        callback.replyToH5(reply);
    }
}
