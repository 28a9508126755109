/*
 * Holds the process-wide HTTP settings in one lazily created singleton and builds the shared
 * OkHttpClient from them. init2 stores the Application and calls buildClient, which adds a logger,
 * 60-second timeouts, SSL settings and a DNS resolver, then replaces okHttpClient. Requests made
 * through get/post and the cache policies read the global base URL, retry count, cache mode,
 * params, headers, interceptors and cache store through the getters. getContext and
 * getOkHttpClient check their field against null, with a message asking for initialisation first,
 * so init2 must run (typically in the Application) before either is used.
 */
package com.pingan.ocft.ocrlib.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingan.ocft.ocrlib.net.http.caching.CacheMode;
import com.pingan.ocft.ocrlib.net.http.logging.HttpLogger;
import com.pingan.ocft.ocrlib.net.http.utils.HttpLog;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

public class HttpClient2 {

    /**
     * Public, static and non-final, so this default is shared by every caller and can be changed
     * from anywhere; it is not per-instance.
     */
    public static       long              retryDelay            = 300;        //默认重试延时
    private            Application      application = null;
    /**
     * Bound to the main looper when the singleton is created, so anything posted through it runs
     * on the UI thread.
     */
    private            Handler            mainHandler           = new Handler(Looper.getMainLooper());
    /**
     * Null until buildClient runs; each buildClient call replaces it with a newly built client.
     */
    private            OkHttpClient okHttpClient;                                                    //ok请求的客户端
    private            com.pingan.ocft.ocrlib.net.http.model.RequestParams     requestParams;                                                  //全局公共请求参数
    private            com.pingan.ocft.ocrlib.net.http.model.HttpHeaders       headers;                                                         //全局公共请求头
    private            String            baseUrl;
    /**
     * Default number of retries reported by getRetryCount.
     */
    private            int               retryCount            = 3;
    private            boolean           debug;
    private            com.pingan.ocft.ocrlib.net.http.caching.CacheMode   cacheMode             = com.pingan.ocft.ocrlib.net.http.caching.CacheMode.NO_CACHE;
    private            long              cacheTime             = -1;
    private            com.pingan.ocft.ocrlib.net.http.processor.Processor<com.pingan.ocft.ocrlib.net.http.model.RequestParams> requestInterceptor;
    private            com.pingan.ocft.ocrlib.net.http.processor.Processor<ResponseBody> responseInterceptor;
    private            com.pingan.ocft.ocrlib.net.http.config.SslConfig sslConfig;
    private            com.pingan.ocft.ocrlib.net.http.dns.DnsResolver   dnsResolver;
    private            com.pingan.ocft.ocrlib.net.http.caching.store.CacheStore       cacheStore;
    private            boolean           initialized;

    private HttpClient2() {
    }

    /**
     * Holder idiom: the instance is created only when getInstance first touches this class, and
     * the JVM's class initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static HttpClient2 instance = new HttpClient2();
    }

    /** 获取OcftHttp的实例 */
    public static HttpClient2 getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Each call returns a new request object for the URL; T is inferred at the call site and no
     * client state is touched here.
     */
    public static <T> com.pingan.ocft.ocrlib.net.http.request.GetRequest<T> get(String url) {
        return new com.pingan.ocft.ocrlib.net.http.request.GetRequest<>(url);
    }

    public static <T> com.pingan.ocft.ocrlib.net.http.request.PostRequest<T> post(String url) {
        return new com.pingan.ocft.ocrlib.net.http.request.PostRequest<>(url);
    }

    /**
     * 配置并构建OkHttpClient
     */
    private void buildClient(){
        OkHttpClient.Builder builder;
        // Starting from the existing client's builder keeps its earlier settings and interceptors,
        // so the logger added below is appended on every rebuild.
        if (okHttpClient != null) {
            builder = okHttpClient.newBuilder();
        } else {
            builder = new OkHttpClient.Builder();
        }

        // 添加日志拦截器
        HttpLogger httpLoggingInterceptor = new HttpLogger("ocftNet");
        httpLoggingInterceptor.setLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);
        // The level is taken from debug at build time: BODY when true, NONE when false; a later
        // change to debug only takes effect after another build.
        httpLoggingInterceptor.setLogLevel(debug ? HttpLogger.LogLevel.BODY : HttpLogger.LogLevel.NONE);

        // 全局的超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        // https证书与域名校验, 有自定义配置时优先使用
        com.pingan.ocft.ocrlib.net.http.https.SslFactory.SslSettings sslSettings;
        HostnameVerifier hostnameVerifier;
        // A configured sslConfig takes precedence; its hostname verifier is the SslConfig class
        // constant, not a value read from the instance.
        if (sslConfig != null) {
            sslSettings = sslConfig.getSslSettings();
            hostnameVerifier = com.pingan.ocft.ocrlib.net.http.config.SslConfig.HOSTNAME_VERIFIER;
        } else {
            sslSettings = com.pingan.ocft.ocrlib.net.http.https.SslFactory.defaultSslSettings();
            hostnameVerifier = com.pingan.ocft.ocrlib.net.http.https.SslFactory.HOSTNAME_VERIFIER;
        }

        // The socket factory and trust manager are passed as a pair from the same settings object
        // so OkHttp validates with the matching trust manager.
        builder.sslSocketFactory(sslSettings.sslSocketFactory, sslSettings.trustManager);
        builder.hostnameVerifier(hostnameVerifier);

        //配置DNS
        builder.dns(dnsResolver != null ? dnsResolver : new com.pingan.ocft.ocrlib.net.http.dns.DnsResolver(new com.pingan.ocft.ocrlib.net.http.dns.provider.SystemDns()));
        okHttpClient = builder.build();

        // Keeps the HttpLog switch in step with the same debug value used for the interceptor
        // level.
        HttpLog.setDebug(debug);                                                    //调试日志开关
    }

    /**
     * 必须调用初始化
     */
    public HttpClient2 init2(Application app) {
        // Must run before getContext or any request that needs the client; returns this so calls
        // can be chained.
        this.application = app;
        buildClient();
        return this;
    }


    public boolean isInitialized() {
        return initialized;
    }

    /** 获取全局上下文 */
    public Context getContext() {
        // Guards against a null application, which is the case until init2 has been called with a
        // non-null app.
        com.pingan.ocft.ocrlib.net.http.utils.Preconditions.checkNotNull(application, "please call OcftHttp.getInstance().init() first in application!");
        return application;
    }

    /** 获取全局主线程Handler */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /** 获取OkHttpClient对象 */
    public OkHttpClient getOkHttpClient() {
        // Guards against a null client, which is the case until buildClient has run through init2.
        com.pingan.ocft.ocrlib.net.http.utils.Preconditions.checkNotNull(okHttpClient, "please call OcftHttp.getInstance().setOkHttpClient() first in application!");
        return okHttpClient;
    }

    /** 获取全局的baseUrl */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** 获取全局重试次数 */
    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public com.pingan.ocft.ocrlib.net.http.model.RequestParams getRequestParams() {
        return requestParams;
    }

    public com.pingan.ocft.ocrlib.net.http.model.HttpHeaders getHeaders() {
        return headers;
    }

    public com.pingan.ocft.ocrlib.net.http.processor.Processor<com.pingan.ocft.ocrlib.net.http.model.RequestParams> getRequestInterceptor() {
        return requestInterceptor;
    }

    public com.pingan.ocft.ocrlib.net.http.processor.Processor<ResponseBody> getResponseInterceptor() {
        return responseInterceptor;
    }

    public com.pingan.ocft.ocrlib.net.http.caching.store.CacheStore getCacheStore(){
        // Created lazily on first call; every later call returns the same DefaultCacheStore
        // instance.
        if (cacheStore == null) {
            cacheStore = new com.pingan.ocft.ocrlib.net.http.config.DefaultCacheStore();
        }
        return cacheStore;
    }
}
