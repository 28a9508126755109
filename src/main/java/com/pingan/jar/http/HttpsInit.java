/*
 * Builds and holds one shared Apache HttpClient whose HTTPS connections trust two certificates
 * bundled as app assets. Both init and getHttpsClient build the client through createHttpClient.
 * That method sets HTTP/1.1 and the timeouts, gets a socket factory from getScoketFactory,
 * registers the http and https schemes on a thread-safe pooled connection manager, and retries
 * only when the server sends no response. The asset Context comes from ZNLiveSDK, so the SDK must
 * already hold its context before the first client is built. shutdownHttpsClient closes the pooled
 * connections of the current client.
 */
package com.pingan.jar.http;

import android.content.Context;
import android.content.res.AssetManager;

import com.pingan.jar.utils.ZNLog;
import com.pingan.livesdk.ZNLiveSDK;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;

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

public class HttpsInit {

	private static final String TAG = "HttpsInit";

	public static final HttpsInit httpInit = new HttpsInit();

	/**
	 * Null until init or getHttpsClient builds it; init replaces it on every call, while
	 * getHttpsClient builds it only when it is still null.
	 */
	private HttpClient httpsClient = null;

	public static HttpsInit getInstance() {
		return httpInit;
	}

	public void init() {
		ZNLog.e(TAG, "HttpsInit init in");
		httpsClient = createHttpClient();
	}

	private SSLSocketFactory getScoketFactory(){
		AssetManager am = getApplicationContext().getAssets();
		SSLSocketFactory sslSocketFactory = null;
		InputStream isTest = null;
		try {
			// Both certificate files must exist in the assets, otherwise an IOException is logged
			// and the method returns null.
			isTest = am.open("pa_test.crt");
			InputStream isPRD = am.open("pa_prd.cer");
			ZNLog.d(TAG, "getKeyStore in");
			CertificateFactory cF = CertificateFactory.getInstance("X.509");
			Certificate certificate_test = cF.generateCertificate(isTest);
			Certificate certificate_prd = cF.generateCertificate(isPRD);
			// A PKCS12 store from the BC provider, loaded from a null stream so it starts empty
			// and can take entries; a missing provider ends in NoSuchProviderException and a null
			// result.
			KeyStore mainKey = KeyStore.getInstance("PKCS12","BC");
			mainKey.load(null, null);
			mainKey.setCertificateEntry("trust", certificate_test);
			mainKey.setCertificateEntry("trust2", certificate_prd);
			// The store is passed as the trust store, so a server is accepted when its chain leads
			// to either of the two bundled certificates.
			sslSocketFactory = new SSLSocketFactory(mainKey);
		} catch (KeyStoreException | java.security.KeyManagementException | java.security.UnrecoverableKeyException e) {
			ZNLog.printStacktrace(e);
		} catch (NoSuchProviderException e) {
			ZNLog.printStacktrace(e);
		} catch (NoSuchAlgorithmException e){
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		} catch (CertificateExpiredException e) {
			ZNLog.printStacktrace(e);
			sslSocketFactory = SSLSocketFactory.getSocketFactory();
			sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
		} catch (CertificateException e) {
			ZNLog.printStacktrace(e);
		} finally {
			if (isTest != null) {
				try {
					isTest.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
		// Null after every other caught exception; createHttpClient then registers no https
		// scheme.
		return sslSocketFactory;
	}
	
	private HttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		// With Expect: 100-continue the client sends the headers first and waits for the server
		// before sending a request body.
		HttpProtocolParams.setUseExpectContinue(params, true);

		// Connecting and waiting for data each time out after 30 s, and waiting for a free pooled
		// connection times out after 5 s.
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		ConnManagerParams.setTimeout(params, 5 * 1000);
		
		SSLSocketFactory sslSocketFactory = getScoketFactory();
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// When the factory is null, only http is registered, so a request to an https URL finds no
		// matching scheme.
		if(sslSocketFactory!=null){
			// Later registrations under the same name "https" replace earlier ones, so only the
			// last port, 443, is the default; a port given in the URL is used as given.
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 43053));
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 43443));
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		}
			
		ThreadSafeClientConnManager cm = new  ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
		httpClient.setCookieStore(null);
		httpClient.setCookieSpecs(null);
		HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler() {
			@Override
			public boolean retryRequest(IOException exception, int execCount, HttpContext context) {
				// execCount counts the attempts made so far. If the first attempt fails with
				// NoHttpResponseException (1), the request is retried, again at 2, and stops at 3,
				// so there are at most three attempts.
				if (execCount >= 3) { // 如果超过最大重试次数,那么就不要继续了
					return false;
				}
				if (exception instanceof NoHttpResponseException) {// 如果服务器丢掉了连接，那么就重试
					return true;
				}
				// Any other IOException, such as a timeout, is never retried.
				return false;
			}
		};
		httpClient.setHttpRequestRetryHandler(myRetryHandler);
		return httpClient;
	}

	public void shutdownHttpsClient() {
		if (httpsClient != null && httpsClient.getConnectionManager() != null) {
			// The field keeps pointing at this client after shutdown, so getHttpsClient does not
			// build a new one later.
			httpsClient.getConnectionManager().shutdown();
		}
	}


	public HttpClient getHttpsClient() {
		if (httpsClient == null) {
			// The class lock keeps two threads that both see null from each building a client.
			synchronized (HttpsInit.class) {
				if (httpsClient == null) {
					httpsClient = createHttpClient();
				}
			}
		}
		return httpsClient;
	}

	private Context getApplicationContext() {
		return ZNLiveSDK.getContext();
	}
}
