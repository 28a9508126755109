/*
 * Builds one shared OkHttpClient from an HttpConfig and runs each request through a fresh
 * OkHttpRequest. The first getInstance call fixes the client, and the config and context passed to
 * later calls are ignored. Before every call the configured headers go to the request builder,
 * then OkHttpRequest sends it either on the calling thread or through OkHttp's queue with a
 * callback.
 */
package com.fenralia.http.okhttp;

import android.content.Context;

import com.fenralia.http.HttpConfig;
import com.fenralia.http.Method;
import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.HttpResult;
import com.fenralia.http.response.callback.HttpCallback;

import java.io.InputStream;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * 请求块
 */
public class OkHttpManager {

	private static OkHttpManager instance;
	private OkHttpClient client;
	private SslTrustConfig sslHelper;
	private HttpConfig config;

	private OkHttpManager(Context context, HttpConfig config) {
		this.config = config;
		buildClient(context);
	}

	/**
	 * Optional settings (interceptors, cache, cookie jar, DNS, hostname list, proxy, certificates)
	 * are applied only when present, so null or empty values leave OkHttp's defaults in place.
	 */
	private void buildClient(Context context) {
		sslHelper = new SslTrustConfig(context, config);
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
			.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
			.writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
			.followSslRedirects(config.isFollowSslRedirects())
			.followRedirects(config.isFollowRedirects())
			.retryOnConnectionFailure(config.isRetryOnFailure());
		// Application interceptors are added in list order; the network interceptors below are
		// added the same way but run closer to the wire.
		List<Interceptor> interceptors = config.getInterceptors();
		if (interceptors != null && !interceptors.isEmpty()) {
			for (Interceptor interceptor : interceptors) {
				builder.addInterceptor(interceptor);
			}
		}
		List<Interceptor> networkInterceptors = config.getNetworkInterceptors();
		if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
			for (Interceptor interceptor : networkInterceptors) {
				builder.addNetworkInterceptor(interceptor);
			}
		}
		Cache cache = config.getCache();
		if (cache != null) {
			builder.cache(cache);
		}
		CookieJar cookieJar = config.getCookieJar();
		if (cookieJar != null) {
			builder.cookieJar(cookieJar);
		}

		Dns dns = config.getDns();
		if (dns != null) {
			builder.dns(dns);
		}

		// When present, this verifier checks the certificate against the name as usual, and any
		// name outside the list fails the handshake.
		final List<String> hostnames = config.getHostnames();
		if (hostnames != null && hostnames.size() > 0) {
			builder.hostnameVerifier(new HostnameVerifier() {
				@Override
				public boolean verify(String hostname, SSLSession session) {
					for (String name : hostnames) {
						if (name.equalsIgnoreCase(hostname) && OkHostnameVerifier.INSTANCE.verify(hostname, session)) {
							return true;
						}
					}
					return false;
				}
			});
		}
		Proxy proxy = config.getProxy();
		if (proxy != null) {
			builder.proxy(proxy);
		}


		// The certificate streams are given to the helper first, and only then are its socket
		// factory and trust manager read to replace the default TLS setup.
		List<InputStream> certificates = config.getCertificates();
		if (certificates != null && certificates.size() > 0) {
			sslHelper.trustCertificates2(certificates);
			builder.sslSocketFactory(sslHelper.getSocketFactory(), sslHelper.getTrustManager());
		}

		client = builder.build();
	}

	/**
	 * The first caller's context and config build the instance; arguments from later calls are
	 * unused.
	 */
	public static OkHttpManager getInstance(Context context, HttpConfig config) {
		if (instance == null) {
			instance = new OkHttpManager(context, config);
		}
		return instance;
	}

	/**
	 * Each call gets its own OkHttpRequest, because that object holds per-call state and serves as
	 * the OkHttp callback.
	 */
	public void executeAsync(Method method, RequestBuilder request, HttpCallback callback) {
		request.addHeaders(config.getHeaders());
		new OkHttpRequest(client).setMethod(method).setRequest(request).execute(callback);
	}

	/**
	 * Blocks the calling thread and returns null when the network call fails with an IOException.
	 */
	public HttpResult executeSync(Method method, RequestBuilder request) {
		request.addHeaders(config.getHeaders());
		return new OkHttpRequest(client).setMethod(method).setRequest(request).executeSync();
	}
	
}
