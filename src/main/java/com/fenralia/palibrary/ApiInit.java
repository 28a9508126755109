/*
 * Base class for API clients: it holds the application context and signing keys, sends signed GET
 * or POST requests, and turns the JSON reply into an entity. A typed call runs from get/post (or
 * their Https variants) through request or requestByHttps into the entity-producing requestBase.
 * That method calls the string-producing requestBase, which signs the URL, adds _from and picks
 * the plain or https client by the host's scheme. On failure the entity is rebuilt through its
 * single-String constructor with a generic network-error message, and every result is checked for
 * the invalid-token code. initialize must run before any request, because every call reads
 * mContext and the keys as static state.
 */
package com.fenralia.palibrary;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.fenralia.palibrary.cons.Keys;
import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.palibrary.entity.HouseListBaseData;
import com.fenralia.palibrary.entity.HouseListBaseEntitiy;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.palibrary.entity.ListBaseEntity;
import com.fenralia.palibrary.util.ApiUtil;
import com.fenralia.palibrary.util.HaofangHttpsUtil;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.FileUtil;
import com.fenralia.util.JsonUtil;
import com.melbetor.android.library.util.http.HttpUtil;
import com.melbetor.android.library.util.http.depend.HttpResponseHandle;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class ApiInit implements Keys {

    /**
     * Holds the application context rather than the caller's, so this static reference does not
     * keep an Activity alive; it is null until initialize runs, and every request and broadcast
     * dereferences it.
     */
    protected static Context mContext;

    /**
     * Response code that checkTokeneEffective treats as an expired token and answers with
     * broadcastTokenTimeOut.
     */
    public static final int ERR_TOKEN_INVALID = 200001;

    public static final String ONLINE_HOST_URL = "http://api.property.example/";
    public static final String HTML_ONLINE_HOST_URL = "http://www.property.example/";
    public static final String HFB_ONLINE_HOST_URL = "https://hfb.property.example/";
    public static final String HFT_ONLINE_HOST_URL = "http://hft.property.example/";
    public static final String LOAN_ONLINE_HOST_URL = "http://gold.property.example/";
    public static final String USECETER_ONLINE_HOST_URL = "http://api.property.example/";
    public static final String HGJ_ONLINE_HOST_URL = "http://api.property.example/";
    public static final String HGJ_AGENT_ONLINE_HOST_URL1 = "http://api.property.example/";
    public static final String HGJ_AGENT_ONLINE_HOST_URL2 = "http://steward.property.example/";
    public static final String EVENT_ONLINE_HOST_URL = "http://event.property.example/";

    /**
     * Templates whose '*' is replaced by one of the URL_PREFIX values, e.g. replacing it with
     * URL_PREFIX_API gives the api host of that environment.
     */
    public static String QA_HOST_URL = "http://*.app.qa.example/";
    public static String QA_ANHOUSE_HOST_URL = "http://*.st3.test.example/";
    public static String DEV_HOST_URL = "http://*.release.dev.test.example/";

    public static String URL_PREFIX_HFB = "hfb";
    public static String URL_PREFIX_API = "api";
    public static String URL_PREFIX_HFT = "hft";
    public static String URL_PREFIX_HTML = "www";
    public static String URL_PREFIX_LOAN = "gold";
    public static String URL_PREFIX_EVENT = "event";

    public static String HGJ_RELEASE_HOST_URL = "http://api.agent-qa.example/";
    public static final String HGJ_AGENT_RELEASE_HOST_URL1 = "http://api.agent-qa.example/";
    public static final String HGJ_AGENT_RELEASE_HOST_URL2 = "http://steward.agent-qa.example/";
    /**
     * Debug hosts are derived once, at class load, from QA_ANHOUSE_HOST_URL; reassigning that
     * template or a prefix later does not change these values.
     */
    public static String RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_API);
    public static String HFB_RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_HFB);
    public static String HTML_RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_HTML);
    public static String USECETER_RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_API);
    public static String HFT_RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_HFT);
    public static String LOAN_RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_LOAN);
    public static String EVENT_RELEASE_HOST_URL = QA_ANHOUSE_HOST_URL.replace("*", URL_PREFIX_EVENT);


    /**
     * Key pair passed to ApiUtil.getSignatureUrl for every request; both stay null until
     * initialize runs.
     */
    protected static String mApikey;
    protected static String mPrivateKey;


    //Token超时广播action
    protected static String token_time_out_broadcast_key = null;

    /**
     * init base method
     */
    public static void initialize(Context context, String apikey, String privateKey) {
        mContext = context.getApplicationContext();
        mApikey = apikey;
        mPrivateKey = privateKey;
        // TOKEN_ACTION comes from the Keys interface; until this line runs the broadcast action
        // stays null.
        token_time_out_broadcast_key = TOKEN_ACTION;
        //初始化https请求设置
        HaofangHttpsUtil.initialize(context);
    }

    /**
     * Matches by reference (==) against the production constants; its only caller uses the result
     * to log a message, never to stop the request.
     */
    private boolean isValidHostUrl(String url) {
        return url == ONLINE_HOST_URL//核心正式地址
                || url == HFT_ONLINE_HOST_URL//核心好房通地址
                || url == HFB_ONLINE_HOST_URL//核心好房宝地址
                || url == HGJ_ONLINE_HOST_URL//小家地址
                || url == HTML_ONLINE_HOST_URL//门店报表地址
                || url == USECETER_ONLINE_HOST_URL//使用,问答地址
                || url == HGJ_AGENT_ONLINE_HOST_URL1//经纪人地址
                || url == HGJ_AGENT_ONLINE_HOST_URL2//经纪人地址
                ;
    }


    /**
     * 处理列表数据格式的数据解析
     *
     * @param <T>
     * @param json
     * @param typeReference
     * @return
     */
    protected <T> ListBaseEntity<T> analyzeListDataBase(String json, TypeReference typeReference) {

        ListBaseEntity<T> base = new ListBaseEntity<T>();
        // Reads code and msg first and parses data only when isOk, so an error reply yields an
        // entity with code and msg but no data; any exception, such as malformed JSON, becomes
        // code -1 with the exception's message.
        try {

            JSONObject jb = new JSONObject(json);
            base.setCode(jb.optInt("code"));
            base.setMsg(jb.optString("msg"));
            if (base.isOk()) {

                // data is taken back out as text and parsed again with the caller's TypeReference,
                // which is what fixes the element type T.
                String s = jb.optString("data");
                ListBaseBean<T> r = (ListBaseBean<T>) JsonUtil.parseObject(s, typeReference);
                base.setData(r);
            }
        } catch (Exception e) {
            base.setCode(-1);
            base.setMsg(e.getMessage());
        }

        return base;

    }


    /**
     * 处理房源列表格式的数据解析
     *
     * @param <T>
     * @param json
     * @param typeReference
     * @return
     */
    protected <T> HouseListBaseEntitiy<T> analyzeHouseListDataBase(String json, TypeReference typeReference) {

        // Same flow as analyzeListDataBase, except that data is parsed into a HouseListBaseData.
        HouseListBaseEntitiy<T> base = new HouseListBaseEntitiy<T>();
        try {

            JSONObject jb = new JSONObject(json);
            base.setCode(jb.optInt("code"));
            base.setMsg(jb.optString("msg"));
            if (base.isOk()) {

                String s = jb.optString("data");

                HouseListBaseData<T> r = (HouseListBaseData<T>) JsonUtil.parseObject(s, typeReference);

                base.setData(r);
            }
        } catch (Exception e) {
            base.setCode(-1);
            base.setMsg(e.getMessage());
        }

        return base;

    }


    /**
     * send token time out broadcast when token time out
     */
    public void broadcastTokenTimeOut() {
        // Sends an app-wide broadcast with the action set in initialize, so any receiver
        // registered for TOKEN_ACTION learns of the expired token.
        Intent intent = new Intent(token_time_out_broadcast_key);
        mContext.sendBroadcast(intent);
    }

    /**
     * check token time out
     *
     * @param base
     */
    protected void checkTokeneEffective(BaseEntity base) {
        // The null check covers requestBase paths where no entity could be built; only a non-ok
        // reply with code 200001 fires the broadcast, while code 0 or any other error code does
        // not.
        if (base != null && !base.isOk() && ERR_TOKEN_INVALID == base.getCode()) {
            broadcastTokenTimeOut();
        }
    }

    /**
     * get and post reach requestBase with isHttp false, and the Https variants with true; the
     * transport is chosen later from the host's scheme.
     */
    protected <T> T get(Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params, HttpResponseHandle handle) {
        return request("get", clazz, hostUrl, methodName, params, handle);
    }

    protected <T> T getByHttps(Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params, HttpResponseHandle handle) {
        return requestByHttps("get", clazz, hostUrl, methodName, params, handle);
    }

    protected <T> T post(Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params, HttpResponseHandle handle) {
        return request("post", clazz, hostUrl, methodName, params, handle);
    }

    protected <T> T postByHttps(Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params, HttpResponseHandle handle) {
        return requestByHttps("post", clazz, hostUrl, methodName, params, handle);
    }


    protected <T> T request(String httpType, Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params,
                            HttpResponseHandle handle) {
        return requestBase(httpType, clazz, hostUrl, methodName, params, handle, false);
    }

    protected <T> T requestBase(String httpType, Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params,
                                HttpResponseHandle handle, Boolean isHttp) {
        // check BaseEntity constructor
        try {
            // Fails fast when the entity class lacks a String constructor, because the error paths
            // below build their fallback entity through it; a SecurityException is ignored and the
            // request goes ahead.
            clazz.getDeclaredConstructor(String.class);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(String.format("%s实体类必须要实现带参构造函数（用于处理api错误信息等）", clazz.getSimpleName()));
        }

        T object = null;

        try {
            String result;
            // The method name test skips the network and reads the reply from the asset file named
            // test.
            if (methodName.equals("test")) {
                result = FileUtil.getFromAssets(mContext, "test");
                DevUtil.v("api", "result===== " + result);
            } else {
                result = requestBase(httpType, hostUrl, methodName, params, handle, isHttp);
            }
            // Maps the whole reply onto clazz; an exception goes to the catch below, and a null
            // result goes to the null check after it.
            object = JsonUtil.parseObject(result, clazz);
        } catch (Exception e) {
            DevUtil.e("api", "something Exception with:" + e.toString());
            // in here, we don't know error message, so send default
            try {
                // The fallback entity carries the localized internet_erro string as its message;
                // if constructing it also fails, object stays null.
                Constructor<T> constructor = clazz.getDeclaredConstructor(String.class);
                object = constructor.newInstance(mContext.getResources().getString(R.string.internet_erro));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // for safety
        if (object == null) {
            // This second attempt covers a parse that returned null without throwing; its
            // exceptions are swallowed, so object can still be null here.
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor(String.class);
                object = constructor.newInstance(mContext.getResources().getString(R.string.internet_erro));
            } catch (Exception e) {
            }
        }

        // object must be a BaseEntity or null, otherwise this cast throws ClassCastException; a
        // null object passes through checkTokeneEffective untouched.
        checkTokeneEffective((BaseEntity) object);
        return object;
    }

    protected String requestBase(String httpType, String hostUrl, String methodName, HashMap<String, String> params,
                                 HttpResponseHandle handle, Boolean isHttp) {
        // The URI is used only to read the scheme; a malformed host throws
        // IllegalArgumentException here, before the try below.
        URI uri = URI.create(hostUrl);

        // Outside debug builds an unknown host is only logged; the request still goes out.
        if (!DevUtil.isDebug() && !isValidHostUrl(hostUrl)) {
            DevUtil.e("host", "Host url is not valid : " + hostUrl);
        }

        // The caller's map is changed in place: _from defaults to android unless already set, so
        // it is present when getSignatureUrl receives the map.
        if (!params.containsKey("_from")) {
            params.put("_from", "android");
        }

        // The signed URL is built from params, host, method name and both keys from initialize;
        // params are also passed on to the HTTP client below.
        String url = ApiUtil.getSignatureUrl(params, hostUrl, methodName, mApikey, mPrivateKey);

        // Starts empty, so a failed request or an httpType other than get or post returns an empty
        // string rather than null.
        String result = "";
        DevUtil.i("api", "request:" + url + " ===> params:" + params);

        try {
            HashMap<String, String> headers = ApiUtil.getCommonParameters();

            if ("get".equals(httpType)) {
                // https hosts go through HaofangHttpsUtil and all others through HttpUtil; only
                // the scheme of hostUrl decides this, for get as well as post.
                if ("https".equals(uri.getScheme())) {
                    result = HaofangHttpsUtil.getMethod(url, headers, params, handle);
                } else {
                    result = HttpUtil.getMethod(url, headers, params, handle);
                }

            } else if ("post".equals(httpType)) {
                if ("https".equals(uri.getScheme())) {
                    result = HaofangHttpsUtil.postMethod(url, headers, null, params, handle);
                } else {
                    result = HttpUtil.postMethod(url, headers, null, params, handle);
                }

            }
        } catch (Exception e) {
            // Transport errors are logged and swallowed; the caller gets whatever result holds and
            // deals with it while parsing.
            DevUtil.i("api", "api exception :" + e.toString());
        }

        if (!DevUtil.isLoggerFormat()) {
            DevUtil.i("api", "result:" + result + " ====> url:" + url);
        } else {
            DevUtil.json(result);
        }

        return result;
    }

    protected <T> T requestByHttps(String httpType, Class<T> clazz, String hostUrl, String methodName, HashMap<String, String> params,
                                   HttpResponseHandle handle) {
        return requestBase(httpType, clazz, hostUrl, methodName, params, handle, true);
    }

    /**
     * Parses the reply with a TypeReference instead of a class, so generic entities can be filled;
     * clazz only supplies the String constructor for the error fallback. There is no test shortcut
     * and no second null check, so a null parse result is returned as null.
     */
    protected Object requestTemplateBase(String httpType, Class<? extends BaseEntity> clazz, TypeReference typeReference,
                                         String hostUrl, String methodName, HashMap<String, String> params, HttpResponseHandle handle, Boolean isHttp) {
        //check BaseEntity constructor
        try {
            clazz.getDeclaredConstructor(String.class);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(String.format("%s实体类必须要实现带参构造函数（用于处理api错误信息等）", clazz.getSimpleName()));
        }

        Object object = null;

        try {
            String result = requestBase(httpType, hostUrl, methodName, params, handle, isHttp);
            // parse
            object = JsonUtil.parseObject(result, typeReference);

        } catch (Exception e) {
            // in here, we don't know error message, so send default
            try {
                Constructor<? extends BaseEntity> constructor = clazz.getDeclaredConstructor(String.class);
                object = constructor.newInstance(mContext.getResources().getString(R.string.internet_erro));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        checkTokeneEffective((BaseEntity) object);
        return object;
    }

}
