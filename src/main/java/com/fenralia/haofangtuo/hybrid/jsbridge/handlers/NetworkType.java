/*
 * Sorts connectivity into three cases through NetworkUtil2 and replies with a display name and a
 * numeric code inside the JSON envelope.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.util.NetworkUtil2;

/**
 * function：获取网络状态
 */

public class NetworkType extends JsBridgeHandler {
    public NetworkType(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {

        HftH5CallbackEntity ret = new HftH5CallbackEntity();
        NetworkTypeBean data = new NetworkTypeBean();

        // Availability is tested first, so Wi-Fi is checked only on a connected device, and every
        // other connected case counts as mobile.
        if (NetworkUtil2.isNetworkAvailable(context)) {
            if (NetworkUtil2.isWifi(context)) {
                data.setNetworkName("wifi");
                // The codes are 3 for Wi-Fi, 2 for mobile and 0 for no network; 1 is never
                // produced here.
                data.setNetworkValue(3);
            } else {
                // Only networkValue is numeric; this name and the one below go to the page
                // unchanged as Chinese text.
                data.setNetworkName("手机网络");
                data.setNetworkValue(2);
            }
        } else {
            data.setNetworkName("无网络");
            data.setNetworkValue(0);
        }

        ret.setData(data);
        callback.onResult(JSON.toJSONString(ret));
    }

    /**
     * 网络类型bean
     */
    public class NetworkTypeBean extends BaseModel {
        /**
         * Serialised as networkName and networkValue inside data.
         */
        String networkName; //网络名称
        int networkValue;   //网络类型
                        // 0- 无网络
                        // 2- 手机网络
                        // 3- WiFi网络

        public String getNetworkName() {
            return networkName;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public int getNetworkValue() {
            return networkValue;
        }

        public void setNetworkValue(int networkValue) {
            this.networkValue = networkValue;
        }
    }


}
