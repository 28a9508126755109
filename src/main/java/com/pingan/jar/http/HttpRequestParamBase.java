/*
 * Holds the settings of one request: a method code, target URL, gzip flag, callback name and an
 * ordered list of name/value pairs. The constructor seeds the list with the version, appId and
 * umId from the SDK config, so every request starts with those three pairs. Later add calls append
 * in order. HttpRequestGet writes the pairs into the query string in that order and hashes them
 * into its token the same way.
 */
package com.pingan.jar.http;

import android.text.TextUtils;

import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.ZNLog;
import com.pingan.livesdk.ZNLiveSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP 请求参数封装类
 *
 */

public class HttpRequestParamBase {

    /**
     * Uses HttpRequestParam's simple name, so log lines from this class carry that subclass's tag.
     */
    private static final String TAG = HttpRequestParam.class.getSimpleName();

    /**
     * http请求目标方法：Get
     **/
    public final static int METHOD_GET = 0;
    /**
     * http请求目标方法：Post
     **/
    public final static int METHOD_POST = 1;
    /**
     * http请求目标方法：Single
     **/
    public final static int METHOD_SINGLE = 2 + 1;
    /**
     * sid参数名
     **/
    public final static String SID = "sid";

    /**
     * 版本号参数名
     **/
    public final static String VERSION = "ver";

    /**
     * umid
     **/
    public final static String UMID = "umId";
    /**
     * Static, so the system version code is looked up once and reused by every instance.
     */
    private static String appVer;
    private int method;
    private String url;
    private boolean isGzip = true;// 是否支持gzip压缩传输
    private List<NameValuePair> bodyParams;
    private String callback;

    public HttpRequestParamBase() {
        String appId = ZNLiveSDK.getInstance().getLiveConfig().getAppId();
        String umid = ZNLiveSDK.getInstance().getLiveConfig().getUmid();
        String ver = ZNLiveSDK.getInstance().getLiveConfig().getVersion();
        // An empty configured version falls back to the app's version code from CommonUtil.
        addURLEncoderBodyParameter(VERSION, TextUtils.isEmpty(ver) ? getAppVer() : ver);
        addURLEncoderBodyParameter("appId",appId);
        addURLEncoderBodyParameter(UMID,umid);

    }

    private String getAppVer() {
        if(TextUtils.isEmpty(appVer)){
            appVer = String.valueOf(CommonUtil.getSystemVersionCode());
        }
        return appVer;
    }

    public int getMethod() {
        return method;
    }

    /**
     * @param set 请求方法
     */
    public void setMethod(int set) {
        method = set;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @param targetUrl 目标服务器主页地址
     */
    public void setUrl(String targetUrl) {
        url = targetUrl;
    }

    public String getCallback() {
        return callback;
    }

    /**
     * @param callback Json回调函数
     */
    public void setCallback(String callback) {
        this.callback = callback;
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    /**
     * 添加请求参数
     *
     * @param key   参数名
     * @param value 参数值
     */
    public void addBodyParameter(String key, String value) {

        if (bodyParams == null) {
            bodyParams = new ArrayList<NameValuePair>();
        }
        // A pair with a null key or value is dropped and only logged, so the list may hold fewer
        // pairs than there were calls. Empty strings are kept.
        if(value != null && key != null) {
            bodyParams.add(new BasicNameValuePair(key, value));
        } else {
            ZNLog.d(TAG,"参数不能为空！！！");
        }
    }

    /**
     * 添加被urlencoder过的请求参数
     *
     * @param key   参数名
     * @param value 参数值
     */
    public void addURLEncoderBodyParameter(String key, String value) {

        if (bodyParams == null) {
            bodyParams = new ArrayList<NameValuePair>();
        }

        // The value is percent-encoded as UTF-8 with URLEncoder, so a space becomes + and &
        // becomes %26; the key is added unchanged.
        if(value != null && key != null) {
            try {
                bodyParams.add(new BasicNameValuePair(key, URLEncoder.encode(
                        value, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                ZNLog.printStacktrace(e);
            }
        } else {
            ZNLog.d(TAG,"参数不能为空！！！");
        }
    }

    public boolean isGzip() {
        return isGzip;
    }

    public void setGzip(boolean isGzip) {
        this.isGzip = isGzip;
    }

}
