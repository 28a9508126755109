/*
 * Holds the network settings that OkHttpManager reads when it builds its single OkHttpClient:
 * timeouts, redirect and retry flags, interceptors, cache, cookies, DNS, proxy, default headers,
 * certificate streams and an allowed-hostname list. Values are set on the nested Builder and
 * handed over by build(), whose private constructor copies each field reference, so the built
 * config shares the builder's collections. The builder exposes setters only for headers, hostnames
 * and the cache flag; every other field keeps the builder's default.
 */
package com.fenralia.http;

import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * 网络配置设置
 */
public class HttpConfig {
	
	/**
	 * When non-empty, OkHttpManager installs a hostname verifier that accepts only these names.
	 */
	private List<String>     hostnames;
	private boolean          cacheEnabled;
	private Cache        cache;
	private CookieJar      cookieJar;
	private boolean          followRedirects;
	private boolean          followSslRedirects;
	private boolean          retryOnFailure;
	private Proxy            proxy;
	private List<Interceptor> networkInterceptors;
	private List<Interceptor> interceptors;
	private Dns              dns;
	/**
	 * Passed to each request's addHeaders by OkHttpManager before the call is made.
	 */
	private Map<String, String> headers;
	private List<InputStream>   certificates;
	
	/**
	 * Timeouts are in milliseconds; OkHttpManager passes them with TimeUnit.MILLISECONDS.
	 */
	private long readTimeout;
	private long connectTimeout;
	private long writeTimeout;
	private boolean sslEnabled;
	
	public long getReadTimeout() {
		return readTimeout;
	}
	
	public long getConnectTimeout() {
		return connectTimeout;
	}
	
	public Map<String, String> getHeaders() {
		return headers;
	}
	
	public List<InputStream> getCertificates() {
		return certificates;
	}
	
	public List<String> getHostnames() {
		return hostnames;
	}
	
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}
	
	public Cache getCache() {
		return cache;
	}
	
	public CookieJar getCookieJar() {
		return cookieJar;
	}
	
	public boolean isFollowRedirects() {
		return followRedirects;
	}
	
	public boolean isFollowSslRedirects() {
		return followSslRedirects;
	}
	
	public boolean isRetryOnFailure() {
		return retryOnFailure;
	}
	
	public Proxy getProxy() {
		return proxy;
	}
	
	public List<Interceptor> getNetworkInterceptors() {
		return networkInterceptors;
	}
	
	public List<Interceptor> getInterceptors() {
		return interceptors;
	}
	
	public Dns getDns() {
		return dns;
	}
	
	private HttpConfig(Builder builder) {
		headers = builder.headers;
		certificates = builder.certificates;
		writeTimeout = builder.writeTimeout;
		readTimeout = builder.readTimeout;
		connectTimeout = builder.connectTimeout;
		sslEnabled = builder.sslEnabled;
		cache = builder.cache;
		cookieJar = builder.cookieJar;
		followRedirects = builder.followRedirects;
		followSslRedirects = builder.followSslRedirects;
		retryOnFailure = builder.retryOnFailure;
		proxy = builder.proxy;
		networkInterceptors = builder.networkInterceptors;
		interceptors = builder.interceptors;
		dns = builder.dns;
		cacheEnabled = builder.cacheEnabled;
		hostnames = builder.hostnames;
	}
	
	public static class Builder {
		private Map<String, String> headers         = new HashMap<>();
		private List<String>        hostnames       = new ArrayList<>();
		private boolean             cacheEnabled    = false;
		private boolean sslEnabled;
		/**
		 * Each timeout defaults to 20000 ms, that is 20 seconds.
		 */
		private long readTimeout    = 20000;
		private long connectTimeout = 20000;
		private long writeTimeout   = 20000;
		
		private List<InputStream> certificates = new ArrayList<>();
		private Cache             cache;
		private CookieJar           cookieJar;
		private boolean               followRedirects    = true;
		private boolean               followSslRedirects = true;
		private boolean               retryOnFailure     = true;
		private Proxy                 proxy;
		private List<Interceptor> networkInterceptors = new ArrayList<>();
		/**
		 * Left null by default; OkHttpManager skips adding interceptors when the list is null.
		 */
		private List<Interceptor> interceptors;
		private Dns              dns;
		
		/**
		 * Null values are replaced with empty strings inside the given map itself before its
		 * entries are copied in, and a key already present is overwritten. A null or empty map
		 * changes nothing.
		 */
		public Builder addHeaders(Map<String, String> headers) {
			if (headers != null && !headers.isEmpty()) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					if (entry.getValue() == null) {
						entry.setValue("");
					}
				}
				this.headers.putAll(headers);
			}
			return this;
		}
		
		/**
		 * Appends every given name, duplicates included; the verifier only tests whether a name is
		 * in the list.
		 */
		public Builder addHostnames(String... hostnames) {
			this.hostnames.addAll(Arrays.asList(hostnames));
			return this;
		}
		
		/**
		 * Only sets the flag returned by isCacheEnabled; no Cache object is supplied, so
		 * OkHttpManager installs none.
		 */
		public Builder enableCache() {
			cacheEnabled = true;
			return this;
		}
		
		public HttpConfig build() {
			return new HttpConfig(this);
		}
	}
}
