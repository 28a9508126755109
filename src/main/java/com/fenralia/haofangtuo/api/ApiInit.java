/*
 * Base for API classes that sends signed GET, POST and upload requests through one shared HTTP
 * executor and turns JSON replies into typed results for HttpCallback or UploadCallback.
 * initialize must run first: it stores the application context, seeds the cached user id and token
 * from UserManager, keeps them current through an observer, and builds the executor with common
 * headers. Every get and post overload funnels into request or requestSync, which add login
 * parameters and the _from marker, sign the URL with CryptoManager and dispatch by method. Replies
 * pass through handleResponse or handleResponseSyns, which read the code, msg and data envelope,
 * and a code of ERR_TOKEN_INVALID triggers a broadcast to TokenInvalidReceiver.
 */
package com.fenralia.haofangtuo.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.common.broadcast.TokenInvalidReceiver;
import com.fenralia.haofangtuo.common.permission.ParamSetParser;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.user.manager.UserInfoListener;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.http.HttpConfig;
import com.fenralia.http.HttpExecutor;
import com.fenralia.http.Method;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.PaHttpManager;
import com.fenralia.http.cache.CacheConfig;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.HttpResult;
import com.fenralia.http.response.callback.ProgressCallback;
import com.fenralia.security.CryptoManager;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：接口初始化类
 */
@Instrumented
public abstract class ApiInit {
    public static final String LOG_TAG = "http";
    /**
     * Application context captured in initialize and later used for string resources and
     * broadcasts, so initialize must run before any request or reply handling.
     */
    protected static Context mContext;
    /**
     * Reply code that checkTokeneEffective treats as an invalid login token.
     */
    public static final int ERR_TOKEN_INVALID = 200001;

    /**
     * Several of these hosts form the list checked by isValidHostUrl, which in non-release builds
     * only logs a base URL outside the list and still sends the request.
     */
    public static final String ONLINE_HOST_URL = "https://api.homeportal.example/";
    public static final String HFT_ONLINE_HOST_URL = "https://hft.homeportal.example/";
    public static final String HFB_ONLINE_HOST_URL = "https://hfb.homeportal.example/";
    public static final String H5_ONLINE_HOST_URL = "https://hft.m.homeportal.example/";
    public static final String USECETER_ONLINE_HOST_URL = "https://api.homeportal.example/";
    public static final String HTML_ONLINE_HOST_URL = "https://www.homeportal.example/";
    public static final String UPLOAD_ONLINE_HOST_URL = "https://upload.homeportal.example/upload/";

    public static String HOST_SCHEMA_HTTP = "http";
    public static String HOST_SCHEMA_HTTPS = "https";

    public static String URL_PREFIX_API = "api";
    public static String URL_PREFIX_HFT = "hft";
    public static String URL_PREFIX_HFB = "hfb";
    public static String URL_PREFIX_H5 = "hft.m";
    public static String URL_PREFIX_HTML = "www";
    public static String URL_PREFIX_UPLOAD = "upd";

    public static String RELEASE_HOST_URL = null;
    public static String HFT_RELEASE_HOST_URL = null;
    public static String HFB_RELEASE_HOST_URL = null;
    public static String H5_RELEASE_HOST_URL = null;
    public static String USECETER_RELEASE_HOST_URL = null;
    public static String HTML_RELEASE_HOST_URL = null;
    public static String UPLOAD_RELEASE_HOST_URL = null;

    /**
     * Login credentials copied from UserManager and read by both send paths to add login
     * parameters; an empty token and a user id of 0 mean no login, and the observer registered in
     * initialize rewrites both on each user change.
     */
    private static String sToken;
    private static int iUserID = 0;

    /**
     * Single executor built in initialize and shared by every request; it is null until initialize
     * has run.
     */
    private static HttpExecutor mPaHttp;

    /**
     * Must be called before any API call; it seeds the credentials, registers the user listener
     * and builds the shared executor.
     */
    public static void initialize(Context context) {
        mContext = context.getApplicationContext();
        HftUserInfo loginUserInfo = UserManager.getInstance().getUserInfo(context);
        // The listener keeps sToken and iUserID in step with the current user; a null user resets
        // them to empty and 0, which turns off token injection in the send paths.
        UserManager.getInstance().registerObserver(new UserInfoListener() {
            @Override
            public void onChanged(HftUserInfo userInfo) {
                iUserID = userInfo == null ? 0 : userInfo.getiUserID();
                sToken = userInfo == null ? "" : userInfo.getsToken();
            }
        });
        // Seeds the cached values from the current user so they are set even before the listener
        // first fires.
        iUserID = loginUserInfo == null ? 0 : loginUserInfo.getiUserID();
        sToken = loginUserInfo == null ? "" : loginUserInfo.getsToken();
        HttpConfig.Builder builder = new HttpConfig.Builder();
        // Common headers are fixed into the config here, and both send paths also add them again
        // to each request.
        builder.addHeaders(HeaderUtils.buildHeaders());
        // Release builds turn on the response cache; other builds instead register the listed host
        // names with the config builder.
        if (LogUtil.isRelease()) {
            builder.enableCache();
        } else {
            builder.addHostnames(
                    "api.homeportal.example",
                    "hfb.homeportal.example",
                    "hft.homeportal.example",
                    "gold.homeportal.example",
                    "tt.homeportal-alt.example",
                    "hft.m.homeportal.example",
                    "upload.homeportal.example",
                    "upd.homeportal.example");
        }
        mPaHttp = PaHttpManager.initWithConfig(context, builder.build());
    }

    /**
     * True only when hostUrl exactly equals one of the listed hosts, so scheme and trailing slash
     * must match too; a base URL lacking the final slash counts as not valid.
     */
    private boolean isValidHostUrl(String hostUrl) {
        return ONLINE_HOST_URL.equals(hostUrl) ||
                HFT_ONLINE_HOST_URL.equals(hostUrl) ||
                HFB_ONLINE_HOST_URL.equals(hostUrl) ||
                ONLINE_HOST_URL.equals(hostUrl) || HTML_ONLINE_HOST_URL.equals(hostUrl);
    }

    /**
     * Returns true only for a non-null entity whose isOk is false and whose code is
     * ERR_TOKEN_INVALID, and in that case it also broadcasts the message; any other reply,
     * including null, returns false.
     */
    private boolean checkTokeneEffective(BaseEntity baseModelData) {
        if (null != baseModelData && !baseModelData.isOk()) {
            int errCode = baseModelData.getCode();
            if (ERR_TOKEN_INVALID == errCode) {
                broadcastTokenTimeOut(baseModelData.getMsg());
                return true;
            }
        }
        return false;
    }

    /**
     * Sends TOKEN_ACTION with the server message under tokenErrorMsg so TokenInvalidReceiver can
     * react; it relies on mContext from initialize.
     */
    private void broadcastTokenTimeOut(String msg) {
        Intent i = new Intent(TokenInvalidReceiver.TOKEN_ACTION);
        i.putExtra("tokenErrorMsg", msg);
        mContext.sendBroadcast(i);
    }

    public static String hostUrl = "";

    /**
     * The get and post overloads differ only in method and in whether the reply is typed by a
     * Class or a TypeReference; the other one is passed as null, which the reply handlers use to
     * pick the parser.
     */
    protected <T> void get(Class<T> clazz, String uri,
                           String functionName, HashMap<String, String> params,
                           HttpCallback<T> httpCallback) {
        request(Method.GET, clazz, null, uri, functionName, params, null, httpCallback);
    }

    protected <T> void get(TypeReference<T> type, String uri,
                           String functionName, HashMap<String, String> params,
                           HttpCallback<T> httpCallback) {
        request(Method.GET, null, type, uri, functionName, params, null, httpCallback);
    }

    /**
     * Same as get but attaches a cache policy; cacheMode and maxAge are handed unchanged to
     * CacheConfig.
     */
    protected <T> void get(Class<T> clazz, String uri,
                           String functionName, HashMap<String, String> params,
                           PaHttpCacheMode cacheMode, int maxAge, HttpCallback<T> callback) {
        request(Method.GET, clazz, null, uri, functionName, params,
                new CacheConfig.Builder().setMode(cacheMode).setMaxAge(maxAge), callback);
    }

    /**
     * Blocking variants that return the parsed value, the raw body or null, as decided in
     * handleResponseSyns.
     */
    protected <T> T getSync(Class<T> clazz, String uri,
                            String functionName, HashMap<String, String> params) {
        return requestSync(Method.GET, clazz, null, uri, functionName, params, null);
    }

    protected <T> T getSync(TypeReference<T> type, String uri,
                            String functionName, HashMap<String, String> params) {
        return requestSync(Method.GET, null, type, uri, functionName, params, null);
    }

    /**
     * Uses CACHE_ELSE_NETWORK with maxAge 24*60*60*1000 = 86,400,000, the number of milliseconds
     * in one day.
     */
    protected <T> void getWithDefaultCacheMode(Class<T> clazz, String uri,
                                               String functionName, HashMap<String, String> params,
                                               HttpCallback<T> callback) {
        request(Method.GET, clazz, null, uri, functionName, params,
                new CacheConfig.Builder().setMode(PaHttpCacheMode.CACHE_ELSE_NETWORK).setMaxAge(24 * 60 * 60 * 1000), callback);
    }

    /**
     * Like getWithDefaultCacheMode, but the caller chooses maxAge in the unit CacheConfig expects.
     */
    protected <T> void getWithCustomeCacheMode(Class<T> clazz, String uri,
                                               String functionName, HashMap<String, String> params,
                                               int maxAge, HttpCallback<T> callback) {
        request(Method.GET, clazz, null, uri, functionName, params,
                new CacheConfig.Builder().setMode(PaHttpCacheMode.CACHE_ELSE_NETWORK).setMaxAge(maxAge), callback);
    }

    protected <T> void post(Class<T> clazz, String uri,
                            String functionName, HashMap<String, String> params,
                            HttpCallback<T> httpCallback) {
        request(Method.POST, clazz, null, uri, functionName, params, null, httpCallback);
    }

    protected <T> void post(TypeReference<T> type, String uri,
                            String functionName, HashMap<String, String> params,
                            HttpCallback<T> httpCallback) {
        request(Method.POST, null, type, uri, functionName, params, null, httpCallback);
    }

    protected <T> T postSync(Class<T> clazz, String uri,
                             String functionName, HashMap<String, String> params) {
        return requestSync(Method.POST, clazz, null, uri, functionName, params, null);
    }

    protected <T> T postSync(TypeReference<T> type, String uri,
                             String functionName, HashMap<String, String> params) {
        return requestSync(Method.POST, null, type, uri, functionName, params, null);
    }

    /**
     * Uploads file as a POST to uri with params as common parameters and key as the file name; key
     * also names the reply field that holds the upload result.
     */
    protected void upload(final String key, File file, String uri, Map<String, String> params, final UploadCallback callback) {
        RequestBuilder requestInfo = new RequestBuilder();
        requestInfo.setPath(uri).setDownloadFile(file).setFileName(key).addCommonParams(params);
        // Progress is forwarded unchanged; with a null callback every branch below does nothing
        // beyond logging.
        request(Method.POST, requestInfo, new ProgressCallback() {
            @Override
            public void onProgress(int progress, long totalSize) {
                if (callback != null) {
                    callback.onProgress(progress, totalSize);
                }
            }

            @Override
            public void onSuccess(HttpResult result) {
                if (callback != null && result != null) {
                    String strResult = result.getBody();
                    if (!LogUtil.isDebug()) {
                        LogUtil.debug("Mira-http", "result:" + strResult);
                    } else {
                        LogUtil.printLong(strResult);
                    }
                    // An empty body counts as a network error: onFailure with code -1 and the
                    // localized internet_net_err text, then onFinal.
                    if (TextUtils.isEmpty(strResult)) {
                        String error = mContext.getResources().getString(R.string.internet_net_err);
                        if (callback != null) {
                            callback.onFailure(-1, error, new PaHttpException(error));
                            callback.onFinal();
                        }
                        return;
                    }
                    UploadResult uploadResult = new UploadResult();
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        // The value under key must itself be JSON text; it is parsed a second time
                        // to read sExt, sKey and the size fields.
                        String s = ParamSetParser.optString(jsonObject, key);
                        if (ParamSetParser.isValidJson(s)) {
                            JSONObject object = new JSONObject(s);
                            uploadResult.setsExt(ParamSetParser.optString(object, "sExt"));
                            uploadResult.setsKey(ParamSetParser.optString(object, "sKey"));
                            // The numeric fields are read as strings and converted with
                            // Integer.parseInt, so they must be present as decimal text; code 0
                            // then marks success.
                            uploadResult.setiHeight(Integer.parseInt(ParamSetParser.optString(object, "iHeight")));
                            uploadResult.setiSize(Integer.parseInt(ParamSetParser.optString(object, "iSize")));
                            uploadResult.setiWidth(Integer.parseInt(ParamSetParser.optString(object, "iWidth")));
                            uploadResult.setCode(0);
                            callback.onSuccess(uploadResult.getCode(), uploadResult.getMsg(), uploadResult, result);
                        } else {
                            // When the value under key is not JSON, its raw text becomes the
                            // failure message passed to onFailure with code -1.
                            uploadResult.setCode(-1);
                            uploadResult.setMsg(s);
                            callback.onFailure(-1, uploadResult.getMsg(), new PaHttpException("返回数据有误"));
                        }
                        callback.onFinal();
                    } catch (JSONException e) {
                        callback.onFailure(-1, mContext.getResources().getString(R.string.internet_net_err), new PaHttpException("解析出错"));
                        callback.onFinal();
                    }
                } else if (callback != null) {
                    callback.onFinal();
                }
            }

            @Override
            public void onFailure(PaHttpException exception) {
                String error = mContext.getResources().getString(R.string.internet_net_err);
                if (callback != null) {
                    callback.onFailure(-1, error, exception);
                    callback.onFinal();
                }
            }
        });
    }

    /**
     * 发起一个网络请求
     */
    protected <T> void request(Method method, final Class<T> clazz, final TypeReference<T> type, String uri,
                               String functionName, HashMap<String, String> params,
                               CacheConfig.Builder cacheBuilder, final HttpCallback<T> callback) {
        // uri becomes the base URL and functionName the path, and both are later passed to
        // CryptoManager.signUrl; a cache config is attached only when cacheBuilder is non-null.
        RequestBuilder requestInfo = new RequestBuilder();
        requestInfo.setBaseUrl(uri).setPath(functionName).addParams(params);
        if (cacheBuilder != null) {
            requestInfo.setCacheConfig(cacheBuilder.build());
        }
        request(method, requestInfo, new com.fenralia.http.response.callback.HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                // Each successful transport result goes through handleResponse, which picks
                // onSuccess or onFailure from the reply code.
                handleResponse(result, clazz, type, callback);
            }

            @Override
            public void onFailure(PaHttpException exception) {
                // Transport failures report code -1 with the localized network error text and the
                // original exception, then onFinal.
                String error = mContext.getResources().getString(R.string.internet_net_err);
                if (callback != null) {
                    callback.onFailure(-1, error, exception);
                    callback.onFinal();
                }
            }
        });
    }

    /**
     * Blocking twin of the generic request: the same builder setup, then the signed blocking send
     * and handleResponseSyns.
     */
    private <T> T requestSync(Method method, Class<T> clazz, TypeReference<T> type, String uri,
                              String functionName, HashMap<String, String> params,
                              CacheConfig.Builder cacheBuilder) {
        RequestBuilder requestInfo = new RequestBuilder();
        requestInfo.setBaseUrl(uri).setPath(functionName).addParams(params);
        if (cacheBuilder != null) {
            requestInfo.setCacheConfig(cacheBuilder.build());
        }
        return handleResponseSyns(requestSync(method, requestInfo), clazz, type);
    }

    /**
     * Returns, in order: an empty-string cast for an empty or null body, else the parsed object,
     * where type wins when both clazz and type are given because it is parsed last, else the raw
     * body when parsing yields null; a parsed result must be a BaseEntity for the token check.
     */
    private <T> T handleResponseSyns(String strResult, Class<T> clazz, TypeReference<T> type) {
        if (TextUtils.isEmpty(strResult)) {
            LogUtil.debug("http", "|| request is null ");
            return (T) "";
        }
        T result = null;
        if (clazz != null) {
            result = JsonUtil.fromJson(strResult, clazz);
        }
        if (type != null) {
            result = JsonUtil.fromJson(strResult, type);
        }
        // An invalid-token reply is broadcast and then still returned to the caller.
        if (checkTokeneEffective((BaseEntity) result)) {
            return result;
        }
        return null == result ? (T) strResult : result;
    }

    /**
     * Reads the reply envelope of code, msg and data; code 0 goes to onSuccess with the parsed
     * data, any other code to onFailure with msg, and onFinal follows either way. With clazz and
     * type both null, data stays null.
     */
    protected <T> void handleResponse(HttpResult result, Class<T> clazz, TypeReference<T> type, HttpCallback<T> callback) {
        LogUtil.debug(LOG_TAG, "=======================Request start=======================");
        if (null != result && null != result.getHeaders()) {
            LogUtil.debug(LOG_TAG, "|| request: " + result.getHeaders().toString());
        } else {
            LogUtil.debug(LOG_TAG, "|| request is null.");
        }
        if (!LogUtil.isDebug()) {
            LogUtil.debug(LOG_TAG, "|| response:" + result.getBody());
        } else {
            LogUtil.printLong(result.getBody());
        }
        LogUtil.debug(LOG_TAG, "=======================Request end=======================");
        String strResult = result.getBody();
        // Default text for an empty body or for a body that is not JSON; once the JSON is read it
        // is replaced by msg.
        String error = mContext.getResources().getString(R.string.internet_net_err);
        if (TextUtils.isEmpty(strResult)) {
            if (callback != null) {
                callback.onFailure(-1, error, new PaHttpException(error));
                callback.onFinal();
            }
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result.getBody());
            // optInt gives 0 when code is absent, so a reply without a code field is treated as
            // success.
            int code = jsonObject.optInt("code");
            error = jsonObject.optString("msg");
            // data is read as text and, by its first character, re-serialized from its object or
            // array form; any other value, such as the number 5, stays as the text 5.
            String strData = jsonObject.opt("data").toString();
            if (strData.charAt(0) == '{') {
                strData = jsonObject.optJSONObject("data").toString();
            } else if (strData.charAt(0) == '[') {
                strData = jsonObject.optJSONArray("data").toString();
            }
            BaseEntity baseEntity = new BaseEntity(code, error);
            // On ERR_TOKEN_INVALID the broadcast is sent and the method returns without calling
            // any callback method, not even onFinal.
            if (checkTokeneEffective(baseEntity)) {
                return;
            }
            // clazz takes priority over type here, unlike handleResponseSyns, where type wins when
            // both are set.
            T data = null;
            if (clazz != null) {
                data = JsonUtil.fromJson(strData, clazz);
            } else if (type != null) {
                data = JsonUtil.fromJson(strData, type);
            }
            if (callback != null) {
                if (code == 0) {
                    callback.onSuccess(code, error, data, result);
                } else {
                    callback.onFailure(code, error, new PaHttpException(error));
                }
                callback.onFinal();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(-1, error, new PaHttpException(error));
                callback.onFinal();
            }
        }
    }

    /**
     * 引入Token验证
     */
    protected void request(Method method, RequestBuilder requestInfo, com.fenralia.http.response.callback.HttpCallback callback) {
        // Shared send path for request and upload: it adds login parameters, signs, attaches
        // headers and dispatches by method. The host check below only logs in non-release builds
        // and never blocks the request.
        String hostUrl = requestInfo.getBaseUrl();
        String path = requestInfo.getPath();
        Map<String, String> params = requestInfo.getParams();
        if (!LogUtil.isRelease()) {
            if (!isValidHostUrl(hostUrl)) {
                LogUtil.info("Mira", "Host url is not valid : " + hostUrl);
            }
        }
        //add token auto
        if (!TextUtils.isEmpty(sToken) && iUserID > 0) {
            // Login parameters are added only when a token is cached and iUserID is positive, and
            // each one only if the caller left it empty; with iUserID 42 and no user_id given,
            // both iUserID and user_id become 42.
            if (TextUtils.isEmpty(params.get("iUserID"))) {
                params.put("iUserID", String.valueOf(iUserID));
            }
            if (TextUtils.isEmpty(params.get("sToken"))) {
                params.put("sToken", sToken);
            }
            if (TextUtils.isEmpty(params.get("user_id"))) {
                params.put("user_id", String.valueOf(iUserID));
            }
            if (TextUtils.isEmpty(params.get("token"))) {
                params.put("token", sToken);
            }
        }
        // _from is always set to android, overwriting any caller value, and it is added before
        // signing so it is part of the signature input.
        params.put("_from", "android");
        // signUrl gets the params as they stand here, so changes made to params afterwards are not
        // in the returned URL.
        String signUrl = CryptoManager.signUrl(params, hostUrl, path);
        // the signed url carries the token, so only host and path are logged
        LogUtil.info(LOG_TAG, "signUrl =" + hostUrl + path);

        // Missing common headers do not stop the request; they are only reported through
        // StatisProxy.
        handleRequestInitError(HeaderUtils.buildHeaders());
        requestInfo.setUrl(signUrl).addHeaders(HeaderUtils.buildHeaders());

        // Only GET and POST are dispatched; any other Method value sends nothing and the callback
        // is never called.
        switch (method) {
            case GET:
                mPaHttp.getAsync(requestInfo, callback);
                break;
            case POST:
                mPaHttp.postAsync(requestInfo, callback);
                break;
        }
    }

    /**
     * Blocking copy of the async send path with the same parameter and signing rules; it returns
     * the body text, or null when no result came back or the method is neither GET nor POST.
     */
    private String requestSync(Method method, RequestBuilder requestInfo) {
        String hostUrl = requestInfo.getBaseUrl();
        String path = requestInfo.getPath();
        Map<String, String> params = requestInfo.getParams();
        if (!LogUtil.isRelease()) {
            if (!isValidHostUrl(hostUrl)) {
                LogUtil.info("Mira", "Host url is not valid : " + hostUrl);
            }
        }
        if (!TextUtils.isEmpty(sToken) && iUserID > 0) {
            if (TextUtils.isEmpty(params.get("iUserID"))) {
                params.put("iUserID", String.valueOf(iUserID));
            }
            if (TextUtils.isEmpty(params.get("sToken"))) {
                params.put("sToken", sToken);
            }
            if (TextUtils.isEmpty(params.get("user_id"))) {
                params.put("user_id", String.valueOf(iUserID));
            }
            if (TextUtils.isEmpty(params.get("token"))) {
                params.put("token", sToken);
            }
        }
        params.put("_from", "android");
        String signUrl = CryptoManager.signUrl(params, hostUrl, path);
        // the signed url carries the token, so only host and path are logged
        LogUtil.info(LOG_TAG, "signUrl =" + hostUrl + path);
        handleRequestInitError(HeaderUtils.buildHeaders());
        requestInfo.setUrl(signUrl).addHeaders(HeaderUtils.buildHeaders());
        HttpResult result = null;
        switch (method) {
            case GET:
                result = mPaHttp.getSync(requestInfo);
                break;
            case POST:
                result = mPaHttp.postSync(requestInfo);
                break;
        }
        return result != null ? result.getBody() : null;
    }


    /**
     * Reports at most one problem per call, checking in order: headers null or empty, then a blank
     * app-deviceID, then a blank app-v.
     */
    private void handleRequestInitError(Map<String, String> commonParameters) {
        if (commonParameters == null || commonParameters.size() == 0) {
            StatisProxy.reportError(mContext, new Throwable("ApiUtil.getCommonParameters empty."));
        }
        else if (TextUtils.isEmpty(commonParameters.get("app-deviceID"))) {
            StatisProxy.reportError(mContext, new Throwable("ApiUtil.getAPP_DEVICEID empty."));
        }
        else if (TextUtils.isEmpty(commonParameters.get("app-v"))) {
            StatisProxy.reportError(mContext, new Throwable("ApiUtil.getAPP_V empty."));
        }
    }

}
