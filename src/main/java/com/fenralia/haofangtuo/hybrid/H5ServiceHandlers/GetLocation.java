/*
 * Answers the page with the current location. It asks LocationHelper for a fix and replies from
 * inside the listener, so the reply is asynchronous and is sent each time the listener runs. The
 * result is a "lat,lng" string with six decimals, or "" when no usable fix arrives.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;
import com.fenralia.haofangtuo.widget.DigitalUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位
 */
public class GetLocation extends BaseHftH5ServiceHandler {

    @Override
    public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
        final H5Reply reply = new H5Reply();
        final JSONObject object = new JSONObject();
        try {
            LocationHelper.getInstance(context).requestLocation(context, new LocationHelper.LocationListener() {
                // Held on the listener object, so if the listener runs again without a usable fix,
                // it still holds the earlier text.
                String locationText = "";
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // A latitude or longitude of exactly 0.0 counts as no fix, so the page gets
                    // location "".
                    if (location != null && 0.0 != location.getLatitude() && 0.0 != location.getLongitude()) {
                        locationText = DigitalUtil.doubleToString(location.getLatitude(), 6) + "," + DigitalUtil.doubleToString(location.getLongitude(), 6);
                    }
                    try {
                        object.put("location", locationText);
                        reply.setCode(0);
                        reply.setMessage("success");
                        reply.setData(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        reply.setCode(1);
                        reply.setMessage(e.getMessage());
                        reply.setData(object);
                    }
                    callback.replyToH5(reply);
                }
            });

        } catch (Exception e) {
            // Only a throw raised synchronously by getInstance or requestLocation lands here; the
            // code-1 reply is then sent at once.
            reply.setCode(1);
            reply.setMessage(e.getMessage());
            reply.setData(object);
            callback.replyToH5(reply);
        }

    }
}
