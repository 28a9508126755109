/*
 * Requests one position fix through LocationHelper and answers asynchronously from the listener
 * with latitude and longitude as a comma-separated string in the JSON envelope. If starting the
 * request throws, the reply is sent at once with code 1 and the exception message. ret and data
 * are final so the anonymous listener can fill and send them later.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.util.NumberUtil;

/**
 * funciton: 获取地理定位
 *
 */

public class GetLocation extends JsBridgeHandler {

    public GetLocation(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, final JsCallback callback) {
        final HftH5CallbackEntity ret = new HftH5CallbackEntity();
        final LocationData data = new LocationData();

        try {
            LocationHelper.getInstance(context).requestLocation(
                    context,
                    new LocationHelper.LocationListener() {
                        // Starts empty and is overwritten only by a usable fix, so a null
                        // location, or one at zero latitude or longitude, sends an empty string.
                        String localtionText = "";

                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            if (bdLocation != null &&
                                    0 != bdLocation.getLatitude() &&
                                    0 != bdLocation.getLongitude()) {
                                // Latitude comes first, then a comma, then longitude, each passed
                                // to NumberUtil.formatDecimal with 6 places.
                                localtionText = NumberUtil.formatDecimal(bdLocation.getLatitude(), 6) + ","
                                        + NumberUtil.formatDecimal(bdLocation.getLongitude(), 6);
                            }

                            data.setLocation(localtionText);
                            ret.setData(data);
                            callback.onResult(JSON.toJSONString(ret));
                        }
                    });
        } catch (Exception e) {
            ret.setCode(1);
            ret.setMsg(e.getMessage());
            ret.setData(data);
            callback.onResult(JSON.toJSONString(ret));
        }
    }

    /**
     * result: location:'{纬度},{经度}'
     */
    public class LocationData extends BaseModel {
        String location;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
