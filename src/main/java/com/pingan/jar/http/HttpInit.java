/*
 * Builds and hands out two Apache HttpClient instances held by a single static HttpInit: a general
 * client and a separate upload client. Both come from one factory method that sets HTTP/1.1,
 * UTF-8, timeouts, a strict-hostname SSL factory, a thread-safe connection pool and a retry rule
 * for missing responses. Each client is created lazily on its first get, and init builds the
 * general one eagerly. Shutting a client down closes its pool, and only closeUploadClient also
 * clears its field.
 */
package com.pingan.jar.http;

import com.pingan.jar.utils.ZNLog;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * 初始化HttpClient
 */
public class HttpInit {

	public final static HttpInit httpInit = new HttpInit();

	private HttpClient httpClient = null;

	private HttpClient httpUploadClient = null;

	public static HttpInit getInstance() {
		return httpInit;
	}

	public HttpClient getUploadClient() {
		if (httpUploadClient == null) {
			httpUploadClient = createHttpClient();
		}
		return httpUploadClient;
	}

	public void closeUploadClient() {
		if (httpUploadClient != null
				&& httpUploadClient.getConnectionManager() != null) {
			try {
				httpUploadClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				ZNLog.d("HttpInit", "http close:" + e.getMessage());
			}
		}
		// The field is cleared even if shutdown threw, so the next getUploadClient builds a fresh
		// pooled client.
		httpUploadClient = null;
	}

	public void init() {
		httpClient = createHttpClient();

	}

	private HttpClient createHttpClient() {

		final BasicHttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, true);

		HttpConnectionParams.setSoTimeout(params, 30000);
		HttpConnectionParams.setConnectionTimeout(params,
				30000);
		// A pooled connection is waited for at most 5 seconds, while connecting and reading each
		// allow 30 seconds.
		ConnManagerParams.setTimeout(params, 5000L);

		SSLSocketFactory ss = null;

		try {
			// A null KeyStore makes the factory use the platform's default trust material.
			ss = new SSLSocketFactory((KeyStore) null);
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
		}

		/*
		 * 将此客户端连接到服务器时使用的主机名验证程序设置为严格的主机名验证程序类型。在主机名验证失败时引发
		 * javax.net.ssl.SSLException。
		 */
		ss.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		schemeRegistry.register(new Scheme("https", ss, 43053));
		schemeRegistry.register(new Scheme("https", ss, 43443));
		schemeRegistry.register(new Scheme("https", ss, 443));

		// 线程安全的连接池
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		// The pool and the client share the same params, so these timeouts apply to every
		// connection.
		final DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
		httpClient.setCookieStore(null);
		httpClient.setCookieSpecs(null);
		httpClient
				.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {

					@Override
					public boolean retryRequest(IOException exception, int retryTimes,
							HttpContext context) {
						// HttpClient passes the number of attempts made so far. Counts 1 and 2 may
						// retry, but count 3 stops, so a request gets at most three attempts. A
						// retry happens only when the server sent no response.
						if (retryTimes >= 3) {
							return false;
						}
						if (exception instanceof NoHttpResponseException) {
							return true;
						}

						return false;
					}
				});
		return httpClient;

	}

	public void shutdownHttpClient() {
		if (httpClient != null && httpClient.getConnectionManager() != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	public HttpClient getHttpClient() {
		// 双重检查锁定机制
		if (httpClient == null) {
			// The class lock ensures concurrent first callers build just one client. The outer
			// unlocked check skips locking once the client exists.
			synchronized (HttpInit.class) {
				if (httpClient == null) {
					httpClient = createHttpClient();
				}
			}
		}
		return httpClient;
	}

}
