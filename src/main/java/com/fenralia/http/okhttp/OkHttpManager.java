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

import okhttp3.b;
import okhttp3.g;
import okhttp3.n;
import okhttp3.t;
import okhttp3.w;

/**
 * 请求块
 */
public class OkHttpManager {

	private static OkHttpManager instance;
	private w client;
	private SslTrustConfig sslHelper;
	private HttpConfig config;

	/**
	 * Private so all access goes through getInstance, which keeps a single client per process.
	 */
	private OkHttpManager(Context context, HttpConfig config) {
		this.config = config;
		buildClient(context);
	}

	private void buildClient(Context context) {
		sslHelper = new SslTrustConfig(context, config);
		w.a builder = new w.a();
		builder.a(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
			.b(config.getReadTimeout(), TimeUnit.MILLISECONDS)
			.c(config.getReadTimeout(), TimeUnit.MILLISECONDS)
			.b(config.isFollowSslRedirects())
			.a(config.isFollowRedirects())
			.c(config.isRetryOnFailure());
		List<t> interceptors = config.getInterceptors();
		if (interceptors != null && !interceptors.isEmpty()) {
			for (t interceptor : interceptors) {
				builder.a(interceptor);
			}
		}
		List<t> networkInterceptors = config.getNetworkInterceptors();
		if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
			for (t interceptor : networkInterceptors) {
				builder.b(interceptor);
			}
		}
		b cache = config.getCache();
		if (cache != null) {
			builder.a(cache);
		}
		g cookieJar = config.getCookieJar();
		if (cookieJar != null) {
			builder.a(cookieJar);
		}

		n dns = config.getDns();
		if (dns != null) {
			builder.a(dns);
		}

		// When present, this verifier replaces hostname checking, and any name outside the list
		// fails the handshake.
		final List<String> hostnames = config.getHostnames();
		if (hostnames != null && hostnames.size() > 0) {
			builder.a(new HostnameVerifier() {
				@Override
				public boolean verify(String hostname, SSLSession session) {
					for (String name : hostnames) {
						if (name.equalsIgnoreCase(hostname)) {
							return true;
						}
					}
					return false;
				}
			});
		}
		Proxy proxy = config.getProxy();
		if (proxy != null) {
			builder.a(proxy);
		}


		// Only when certificates are given is the socket factory swapped for one trusting them.
		List<InputStream> certificates = config.getCertificates();
		if (certificates != null && certificates.size() > 0) {
			sslHelper.trustCertificates2(certificates);
			builder.a(sslHelper.getSocketFactory(), sslHelper.getTrustManager());
		}

		client = builder.a();
	}

	/**
	 * The first caller's config wins; later configs are ignored. Not synchronized.
	 */
	public static OkHttpManager getInstance(Context context, HttpConfig config) {
		if (instance == null) {
			instance = new OkHttpManager(context, config);
		}
		return instance;
	}

	/**
	 * Merges the global headers into the request before every call, so they are added again if the
	 * same builder is reused.
	 */
	public void executeAsync(Method method, RequestBuilder request, HttpCallback callback) {
		request.addHeaders(config.getHeaders());
		new OkHttpRequest(client).setMethod(method).setRequest(request).execute(callback);
	}

	public HttpResult executeSync(Method method, RequestBuilder request) {
		request.addHeaders(config.getHeaders());
		return new OkHttpRequest(client).setMethod(method).setRequest(request).executeSync();
	}
	
}
