/*
 * Replies with device facts the page can use for layout: the SDK level as a string, the model
 * name, the display density and the pixel size, all wrapped in the JSON envelope. Screen numbers
 * come from the default display's metrics obtained through WindowManager. The try block only calls
 * setters, so the code 1 branch is a fallback that reports the exception message along with
 * whatever fields were already filled.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 设备信息
 *
 */

public class DeviceInfo extends JsBridgeHandler {


    public DeviceInfo(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        // SDK_INT is the API level number, e.g. 19, sent as the string "19" rather than as a
        // release name.
        String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        HftH5CallbackEntity ret = new HftH5CallbackEntity();
        DeviceInfoData data = new DeviceInfoData();

        try {
            data.setSystemVersion(systemVersion);
            data.setModel(model);
            // density is the scale factor against a 160 dpi baseline, e.g. 3.0 on a 480 dpi
            // screen, and is passed on as pixelRatio.
            data.setPixelRatio(metrics.density);
            // Width and height are raw pixels, not density-independent units; dividing by
            // pixelRatio gives layout units, e.g. 1080 / 3 = 360.
            data.setWidth(metrics.widthPixels);
            data.setHeight(metrics.heightPixels);

            ret.setData(data);

        } catch (Exception e) {
            e.printStackTrace();
            ret.setCode(1);
            ret.setMsg(e.getMessage());
            ret.setData(data);
        }

        callback.onResult(JSON.toJSONString(ret));
    }

    /**
     * result {'model': 'HUAWEI CAZ-AL10', 'pixelRatio': 3, systemVersion:19, 'width':1080, 'height':1920}
     */
    public class DeviceInfoData extends BaseModel {
        /**
         * Exposed through the getters below as the five keys inside data, with pixelRatio as a
         * float and width and height as ints.
         */
        String systemVersion;
        String model;
        float pixelRatio;
        int width;
        int height;

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPixelRatio(float pixelRatio) {
            this.pixelRatio = pixelRatio;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public String getModel() {
            return model;
        }

        public float getPixelRatio() {
            return pixelRatio;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
