/*
 * Performs a synchronous form POST. After a connectivity check, the parameters are sent as a UTF-8
 * URL-encoded body through the https or plain client, chosen by the URL prefix. A 200 response
 * body is read fully, optionally gunzipped, decoded as UTF-8 and parsed into a JSONObject. Any
 * other status is only logged and the request aborted, so the returned Response then has a null
 * message and null JSON.
 */
package com.pingan.jar.http;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.utils.ZNLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

@Instrumented
public class HttpRequestPost {
	private final static String TAG = "HttpRequestPost";

	/**
	 * 检测网络连接
	 */
	public static boolean isConnected() {
		return NetworkUtils.isNetworkConnected();
	}

	public static Response requestPost(String url, List<NameValuePair> bodyParams, boolean isGzip)
			throws HttpUtils.NoNetworkException, java.io.IOException, org.json.JSONException {

		if (!isConnected()) {
			throw new HttpUtils.NoNetworkException("未检测到可用网络");
		}

		Response result = new Response();

		String retStr = null;

		JSONObject responseJson = null;

		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Accept-Encoding", "gzip"); // 支持gzip压缩
		httpPost.setHeader("Cache-Control", "no-cache"); // 禁止缓存
		// Unlike requestGet, nothing is appended to the URL and no token is computed; the pairs go
		// only into the body.
		httpPost.setEntity(new UrlEncodedFormEntity(bodyParams, "UTF-8"));

		HttpResponse httpResponse;

		GZIPInputStream gis = null;

		if (url.startsWith("https")) {
			httpResponse = HttpInstrumentation.execute(HttpsInit.getInstance().getHttpsClient(), httpPost);
		} else {
			httpResponse = HttpInstrumentation.execute(HttpInit.getInstance().getHttpClient(), httpPost);

		}

		// Unlike requestGet, a non-200 status does not throw; callers tell failure apart by the
		// null JSON object in the Response.
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

			byte[] b = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (isGzip) {
				// 获得gzip压缩流
				gis = new GZIPInputStream(new BufferedInputStream(httpResponse
						.getEntity().getContent(), 32));

				int bytesRead = 0;
				while ((bytesRead = gis.read(b, 0, 1024)) != -1) {
					baos.write(b, 0, bytesRead);
				}
			} else {
				InputStream ism = httpResponse.getEntity().getContent();
				int length = 0;
				while ((length = ism.read(b, 0, 1024)) != -1) {
					baos.write(b, 0, length);
				}
			}

			retStr = new String(baos.toByteArray(), "UTF-8");

			baos.flush();
			baos.close();

			ZNLog.d(TAG, "json str:" + retStr);

			// A body that is not a JSON object makes the constructor throw JSONException, which
			// leaves the method before the Response is filled.
			responseJson = new JSONObject(retStr);

			if (gis != null) {
				gis.close();
			}

		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":"
					+ url);
			httpPost.abort();
		}

		result.setMessage(retStr);
		result.setJsonObject(responseJson);

		return result;
	}
}
