/*
 * Lazily created singleton that builds request maps for file uploads, error-log reports, usage
 * reports and version checks, then hands them with one of three static hosts to the inherited
 * ApiInit helpers post, get and upload. getInstance must run after AppConstants.appContext is set,
 * otherwise it throws. On first creation it also reassigns hostUrl, upLoadFileHost and htmlHost,
 * so any value written to them before that first call is overwritten. Each upload entry point
 * builds a Referer header from AppConstants.appName and appVersion. Two of them delegate to the
 * private uploadFile, which picks an endpoint by type, while the H5 variant uses the given refer
 * as the upload address.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.upgrade.UpdateBean;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.LogUtil;

import java.io.File;
import java.util.HashMap;

public class CommonApi extends ApiInit {
    /**
     * Static and mutable, so it is shared by every caller; get and post receive it as the host
     * argument next to each relative path.
     */
    public static String hostUrl = "https://api.homeapp.example/";
    /**
     * Base for uploadFile, which forms each endpoint by appending a page name to this value.
     */
    public static String upLoadFileHost = "https://upload.homeapp.example/upload/";
    public static String htmlHost = "https://www.homeapp.example/";

    private static CommonApi sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    synchronized public static CommonApi getInstance() {
        if (sInstance == null) {
            if (AppConstants.appContext != null) {
                sInstance = new CommonApi();
                hostUrl = "https://api.homeapp.example/";
                upLoadFileHost = "https://upload.homeapp.example/upload/";
                htmlHost = "https://www.homeapp.example/";

            } else {
                // Nothing is stored before throwing, so a later call made after
                // AppConstants.appContext is set can still succeed.
                throw new RuntimeException(AppConstants.notInitMessage);
            }
        }
        return sInstance;
    }

    /**
     * 上传文件至服务器
     */
    public void uploadFileToServer(int type, String filePropName, File avatar, UploadCallback callback) {

        //构造header
        HashMap<String, String> headers = new HashMap<>();
        // The Referer is the fixed prefix followed directly by app name and version, with no
        // separator between them.
        headers.put("Referer", "http://androidapp.homeapp.example/" + AppConstants.appName + AppConstants.appVersion);
        LogUtil.i("CommonApi", headers.get("Referer"));

        // Passing null as body makes uploadFile allocate an empty map.
        uploadFile(type, filePropName, avatar, headers, null, callback);
        
    }

    /**
     * Builds the same header and passes the same arguments as uploadFileToServer, so for a given
     * type both reach the same endpoint.
     */
    public void zfUploadFileToServer(int type, String filePropName, File avatar, UploadCallback callback) {

        //构造header
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://androidapp.homeapp.example/" + AppConstants.appName + AppConstants.appVersion);
        LogUtil.i("CommonApi", headers.get("Referer"));

        uploadFile(type, filePropName, avatar, headers, null, callback);

    }

    /**
     * H5上传文件，refer 同时作为上传地址
     */
    public void h5UploadFileToServer(String filePropName, File avatar, String refer, UploadCallback callback) {

        //构造header
        HashMap<String, String> headers = new HashMap<>();
        // refer is used twice: as the Referer prefix and, unchanged, as the upload URL, so
        // uploadFile's type switch is not involved.
        headers.put("Referer", refer + AppConstants.appName + AppConstants.appVersion);
        LogUtil.i("CommonApi", headers.get("Referer"));
        upload(filePropName, avatar, refer, headers, callback);

    }

    /**
     * 上传错误日志
     *
     * @param content  错误日志内容
     * @param callback 回调
     */
    public void reportErrorLog(String content, int appid, HttpCallback<BaseData> callback) {

        // String.format with no format arguments returns the path unchanged.
        String url = String.format("common/misc/log.html");

        HashMap<String, String> body = new HashMap<String, String>();

        body.put("type", "err");

        // An appid other than 1 or 2 sends the log with no appid field at all.
        if (1 == appid) body.put("appid", "android-hf");
        else if (2 == appid) body.put("appid", "android-hgj");

        body.put("content", content);

        post(BaseData.class, hostUrl, url, body, callback);
    }

    /**
     * 内部实现用户上传图片至服务器，type 1 上传头像
     */
    private void uploadFile(int type, String filePropName, File avatar, HashMap<String, String> headers, HashMap<String, String> body, UploadCallback callback) {

        if (body == null) {
            body = new HashMap<String, String>();
        }

        // Stays the bare upload host when type is none of 0 to 3, for example type 4.
        String url = String.format(upLoadFileHost);

        if (type == 1) {
            url = String.format(upLoadFileHost + "avatar.html");

        } else if (type == 2) {
            url = String.format(upLoadFileHost + "idcard.html");
            // Only outside debug builds (LogUtil.isDebug false) is the idcard URL moved from
            // HOST_SCHEMA_HTTP to HOST_SCHEMA_HTTPS; the other types keep whatever scheme
            // upLoadFileHost has.
            if (!LogUtil.isDebug()) {
                if (!url.startsWith(HOST_SCHEMA_HTTPS)) {
                    url = url.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
                }
            }

        } else if (type == 3) {

            url = String.format(upLoadFileHost + "secret.html");

        } else if (type == 0) {
            url = String.format(upLoadFileHost + "house.html");
        }
        upload(filePropName, avatar, url, headers, callback);
    }

    /**
     * Device fields come from AppConstants and are read at call time; the request is handed to get
     * with a null callback, so the caller gets no result.
     */
    public void reportOperationData(String user, String when, String appType) {
        String path = "api/1.0/appuser";
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("mac", AppConstants.macAddress);
        body.put("deviceID", AppConstants.deviceId);
        body.put("os", "A");
        body.put("deviceModel", AppConstants.deviceModel);
        body.put("appVersion", AppConstants.appVersion);
        body.put("channel", AppConstants.channel);
        body.put("user", user);
        body.put("when", when);
        body.put("appType", appType);
        body.put("_from", "android");

        get(BaseEntity.class, hostUrl, path, body, null);
    }

    /**
     * pkg is sent under the key package, and os is fixed to 2 here, whereas reportOperationData
     * sends os as A.
     */
    public void update(String ver, int pkg, HttpCallback<UpdateBean> callback) {
        String path = "hft/1.0/common/version";

        HashMap<String, String> body = new HashMap<>();
        body.put("ver", ver);
        body.put("package", String.valueOf(pkg));
        body.put("os", "2");
        get(UpdateBean.class, hostUrl, path, body, callback);
    }

    /**
     * Reads the static field on each call, so any reassignment of htmlHost shows up here.
     */
    public String getHTMLHostURL() {
        return htmlHost;
    }
}
