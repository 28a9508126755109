/*
 * Singleton client for shared endpoints: feedback, error logs, usage reports, version checks and
 * file uploads. getInstance creates the one instance and sets the static hostUrl to the debug or
 * production host, so methods that use hostUrl should be reached through an instance obtained that
 * way. JSON endpoints go through the inherited post, get and getByHttps and return entities.
 * Uploads call HttpUtil.upload directly, and their reply is parsed by hand into an UploadResult.
 */
package com.fenralia.palibrary;

import android.text.TextUtils;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.palibrary.entity.UpdateEntity;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.melbetor.android.library.DeviceInfo;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.http.HttpUtil;
import com.melbetor.android.library.util.http.depend.HttpUploadHandle;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonApi extends ApiInit {
    private static CommonApi sInstance = null;
    /**
     * Starts on the production host and is replaced in getInstance; being public and static, any
     * assignment affects every later call.
     */
    public static String hostUrl = ONLINE_HOST_URL;
    private static final String UPLOAD_FILE_URL = "http://upd.property.example/upload/";

    /**
     * get instance
     *
     * @return
     */
    public static synchronized CommonApi getInstance() {
        // Lazy creation under the class lock; the DeviceInfo check runs only on the first call and
        // throws if the library was not set up beforehand.
        if (sInstance == null) {
            if (DeviceInfo.mOutContext == null) {
                throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
            }

            sInstance = new CommonApi();
            // The host is chosen once, when the instance is created; a later change of the debug
            // flag has no effect on it.
            if (DevUtil.isDebug()) {
                hostUrl = RELEASE_HOST_URL;
            } else {
                hostUrl = ONLINE_HOST_URL;
            }
        }
        return sInstance;
    }

    /**
     * send user feedback
     *
     * @return
     */
    public BaseEntity feedback(String message, String phoneNumber, String token) {
        String methodName = String.format("common/misc/feedback.html");
        HashMap<String, String> params = new HashMap<String, String>();
        // content and source are always sent; token and contact are added only when non-empty, so
        // null or empty values are left out.
        params.put("content", message);

        params.put("source", "android");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put("contact", phoneNumber);
        }

        return post(BaseEntity.class, hostUrl, methodName, params, null);
    }

    /**
     * Picks the endpoint by type: 0 house, 1 avatar, 2 idcard, 3 secret (with a separate host in
     * debug), 4 interact; any other type posts to the bare upload path. The caller's param map is
     * copied into a new map rather than changed.
     */
    private String UploadFile(int type, String filekeyname, File file, HashMap<String, String> header, HashMap<String, String> param,
                             HttpUploadHandle Uploadhandle) {
        String url;

        HashMap<String, String> params = new HashMap<String, String>();

        if (param != null)
            params.putAll(param);

        url = String.format("https://upd.property.example/upload/");
        if (type == 1) {
            url = String.format("https://upd.property.example/upload/" + "avatar.html");
        } else if (type == 2) {
            url = String.format("https://upd.property.example/upload/" + "idcard.html");
        } else if (type == 3) {
            if (DevUtil.isDebug()) {
                url = String.format("http://upd.dev.qa.example/upload/" + "secret.html");
            } else {
                url = String.format("https://upd.property.example/upload/" + "secret.html");
            }
        } else if (type == 0) {
            url = String.format("https://upd.property.example/upload/" + "house.html");
        } else if (type == 4) {
            url = String.format("https://upd.property.example/upload/"+"interact.html");
        }
        // Returns the raw reply text; parsing is left to the callers.
        String result = HttpUtil.upload(url, filekeyname, file, header, params, Uploadhandle);
        return result;
    }

    /**
     * Expects a JSON object whose member named filekeyname is itself an object with sExt, sKey,
     * iHeight, iSize and iWidth, e.g. filekeyname img with reply {"img":{...}}, which gives code
     * 0. A non-object member gives code -1 with its text as msg. An empty or non-object reply, or
     * a JSONException, returns null, so callers must check for null.
     */
    public UploadResult UploadFileToServer(int type, String filekeyname, File file, HttpUploadHandle Uploadhandle) {

        UploadResult result = null;
        JSONObject jo;
        String res = null;
        HashMap<String, String> header = new HashMap<String, String>();

        // The Referer is the app's marker URL followed by the app name and version from
        // DeviceInfo.
        header.put("Referer", "http://androidapp.property.example/" + DeviceInfo.AppName + DeviceInfo.VersionName);
        DevUtil.v("CommonApi", header.get("Referer"));
        res = UploadFile(type, filekeyname, file, header, null, Uploadhandle);
        if (!TextUtils.isEmpty(res)) {
            if (JsonParserUtil.isJSONObject(res)) {
                UploadResult parsed = new UploadResult();
                try {
                    jo = new JSONObject(res);
                    res = JsonParserUtil.getJSONObjectValue(jo, filekeyname);
                    if (JsonParserUtil.isJSONObject(res)) {
                        jo = new JSONObject(res);
                        parsed.setsExt(JsonParserUtil.getJSONObjectValue(jo, "sExt"));
                        parsed.setsKey(JsonParserUtil.getJSONObjectValue(jo, "sKey"));
                        // A non-numeric iHeight, iSize or iWidth raises NumberFormatException,
                        // which the JSONException catch does not handle and which reaches the
                        // caller.
                        parsed.setiHeight(Integer.parseInt(JsonParserUtil.getJSONObjectValue(jo, "iHeight")));
                        parsed.setiSize(Integer.parseInt(JsonParserUtil.getJSONObjectValue(jo, "iSize")));
                        parsed.setiWidth(Integer.parseInt(JsonParserUtil.getJSONObjectValue(jo, "iWidth")));
                        parsed.setCode(0);
                    } else {
                        parsed.setCode(-1);
                        parsed.setMsg(res);
                    }
                    // result is set only after all fields are read, so a JSONException partway
                    // through leaves it null.
                    result = parsed;
                } catch (JSONException e) {

                }
            }
        }

        return result;
    }

    /**
     * Same request and parsing as UploadFileToServer; only the Referer differs, built from the
     * house upload path plus the app name and version.
     */
    public UploadResult ZfUploadFileToServer(int type, String filekeyname, File file, HttpUploadHandle Uploadhandle) {

        UploadResult result = null;
        JSONObject jo;
        String res = null;
        HashMap<String, String> header = new HashMap<String, String>();

        header.put("Referer", "http://upd.property.example/upload/house.html" + "/" + DeviceInfo.AppName + DeviceInfo.VersionName);
        DevUtil.v("CommonApi", header.get("Referer"));
        res = UploadFile(type, filekeyname, file, header, null, Uploadhandle);
        if (!TextUtils.isEmpty(res)) {
            if (JsonParserUtil.isJSONObject(res)) {
                UploadResult parsed = new UploadResult();
                try {
                    jo = new JSONObject(res);
                    res = JsonParserUtil.getJSONObjectValue(jo, filekeyname);
                    if (JsonParserUtil.isJSONObject(res)) {
                        jo = new JSONObject(res);
                        parsed.setsExt(JsonParserUtil.getJSONObjectValue(jo, "sExt"));
                        parsed.setsKey(JsonParserUtil.getJSONObjectValue(jo, "sKey"));
                        parsed.setiHeight(Integer.parseInt(JsonParserUtil.getJSONObjectValue(jo, "iHeight")));
                        parsed.setiSize(Integer.parseInt(JsonParserUtil.getJSONObjectValue(jo, "iSize")));
                        parsed.setiWidth(Integer.parseInt(JsonParserUtil.getJSONObjectValue(jo, "iWidth")));
                        parsed.setCode(0);
                    } else {
                        parsed.setCode(-1);
                        parsed.setMsg(res);
                    }
                    result = parsed;
                } catch (JSONException e) {

                }
            }
        }

        return result;
    }

    /**
     * 获取h5h主机地址
     *
     * @return
     */
    public String getHTMLHostURL() {
        // Chosen on every call from the debug flag, unlike hostUrl, which is fixed when
        // getInstance creates the instance.
        if (DevUtil.isDebug())
            return HTML_RELEASE_HOST_URL;

        return HTML_ONLINE_HOST_URL;
    }


    /**
     * 上传日志
     *
     * @param content
     * @param type
     * @return
     */
    public BaseEntity reportErrorLog(String content, int type) {
        String methodName = String.format("common/misc/log.html");
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("type", "err");

        // type 1 sends appid android-hf and 2 sends android-hgj; any other value sends no appid at
        // all.
        if (1 == type) {
            params.put("appid", "android-hf");
        } else if (2 == type) {
            params.put("appid", "android-hgj");
        }

        params.put("content", content);

        return post(BaseEntity.class, hostUrl, methodName, params, null);
    }

    /**
     * 上传操作数据
     *
     * @param userId   用户id
     * @param time     操作时间
     * @param operator 操作类型
     * @return
     */
    public BaseEntity reportOperationData(String userId, String time, String operator) {
        // Device fields come from static DeviceInfo values; _from is set here explicitly, and
        // requestBase then leaves it as it is.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("mac", DeviceInfo.MAC);
        params.put("deviceID", DeviceInfo.UniqueId);
        params.put("os", "A");
        params.put("deviceModel", DeviceInfo.OSModel);
        params.put("appVersion", DeviceInfo.VersionName);
        params.put("channel", DeviceInfo.AppCHANNEL);

        params.put("user", userId);
        params.put("when", time);
        params.put("appType", operator);
        params.put("_from", "android");

        return get(BaseEntity.class, hostUrl, "api/1.0/appuser", params, null);
    }

    public UpdateEntity update(String versionName, int appType) {
        String methodName = String.format("hft/1.0/common/version");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ver", versionName);
        // package carries appType as decimal text, e.g. 3 becomes "3", and os is always sent as 2.
        params.put("package", String.valueOf(appType));
        params.put("os", "2");

        String httpsHost = "";
        // Debug builds reuse hostUrl as it is, so the check uses plain HTTP if that host does,
        // while release builds use a fixed https host; getByHttps does not force https, because
        // the scheme of the host decides the transport.
        if (DevUtil.isDebug()) {
            httpsHost = hostUrl;
        } else {
            httpsHost = "https://api.property.example/";
        }

        return getByHttps(UpdateEntity.class, httpsHost, methodName, params, null);
    }
}
