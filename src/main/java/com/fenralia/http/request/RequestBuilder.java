/*
 * Collects what describes one HTTP request: the address as a full url or a baseUrl and path pair,
 * query params, headers, cache settings, an optional download target and a tag. Setters return the
 * builder for chaining, and the maps start empty and only grow, so repeated add calls merge, with
 * later values winning for equal keys.
 */
package com.fenralia.http.request;

import android.text.TextUtils;

import com.fenralia.http.cache.CacheConfig;
import com.fenralia.http.util.HttpUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求构建
 */
public class RequestBuilder {

    private Object tag;

    private String url;
    private String baseUrl;
    private String path;

    private Map<String, String> params;
    private Map<String, String> commonParams;
    private Map<String, String> headers;

    /**
     * Starts true and is never changed in this class, so isCacheEnabled always reports true.
     */
    private boolean cacheEnabled;
    private CacheConfig cacheConfig;
    private String cacheKey;
    private String cacheTag;

    private DownloadTarget downloadTarget;

    private boolean forceRefresh;

    public RequestBuilder() {
        params = new HashMap<>();
        commonParams = new HashMap<>();
        headers = new HashMap<>();
        cacheEnabled = true;
        forceRefresh = false;
    }

    public RequestBuilder addHeaders (Map<String, String> headers) {
        if(headers != null && !headers.isEmpty()) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /**
     * Returns the builder's own map, so changes to it change this request's headers.
     */
    public Map<String , String> getHeaders(){
        return headers;
    }

    /**
     * A non-empty url wins; otherwise baseUrl and path are concatenated with no separator added,
     * so base "api/" and path "user" give "api/user", and a null part appears as the text "null".
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return baseUrl + path;
        }

        return url;
    }

    public String getSignedUrl () {
        // Passes getUrl() and only the query params to HttpUtils2.appendQueryParams; common params
        // are not passed.
        return HttpUtils2.appendQueryParams(getUrl(), getParams());
    }

    public String getBaseUrl () {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public DownloadTarget getDownloadTarget() {
        return downloadTarget;
    }

    public RequestBuilder setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setBaseUrl (String url) {
        this.baseUrl = url;
        return this;
    }

    public RequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }


    public RequestBuilder setCacheConfig(CacheConfig config){
        this.cacheConfig = config;
        return this;
    }

    public RequestBuilder addParams(Map<String, String> params) {
        if(params != null && !params.isEmpty()) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Common params are stored twice, in commonParams and in headers, so getHeaders includes them
     * while getParams does not.
     */
    public RequestBuilder addCommonParams(Map<String, String> commonParams) {
        if(commonParams != null && !commonParams.isEmpty()) {
            this.commonParams.putAll(commonParams);
            this.headers.putAll(commonParams);
        }
        return this;
    }

    /**
     * setDownloadFile and setFileName create the DownloadTarget lazily and share it, so they can
     * be called in either order.
     */
    public RequestBuilder setDownloadFile(File file) {
        if(downloadTarget == null){
            downloadTarget = new DownloadTarget();
        }
        downloadTarget.setFile(file);
        return this;
    }

    public RequestBuilder setFileName(String name) {
        if(downloadTarget == null){
            downloadTarget = new DownloadTarget();
        }
        downloadTarget.setName(name);
        return this;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public Object getTag() {
        return tag;
    }

    public RequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public RequestBuilder setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public RequestBuilder setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
        return this;
    }
}
