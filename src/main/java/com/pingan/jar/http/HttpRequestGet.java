/*
 * Performs a synchronous GET. It checks connectivity and appends the parameters to the URL as a
 * query string. For personDetail.do requests it also adds an MD5 token computed over a fixed
 * prefix and the same parameters. The URL prefix then chooses the https or plain client. A 200
 * response body is read fully, optionally gunzipped, decoded as UTF-8 and parsed into a
 * JSONObject; any other status aborts the request and raises IOException.
 */
package com.pingan.jar.http;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.encrypt.MD5;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.ZNLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

@Instrumented
public class HttpRequestGet {
	private final static String TAG = "HttpRequestGet";

	private final static String TOKEN_HEAD = "PAZN?";

	/**
	 * 检测网络连接
	 */
	public static boolean isConnected() {
		return NetworkUtils.isNetworkConnected();
	}
	
	/**
	 * 同步GET请求，返回码不是200时抛出IOException
	 */
	public static Response requestGet(String url, List<NameValuePair> bodyParams, boolean isGzip)
			throws HttpUtils.NoNetworkException, java.io.IOException, org.json.JSONException {

		if (!isConnected()) {
			throw new HttpUtils.NoNetworkException("未检测到可用网络");
		}

		// Returns null rather than throwing for an empty URL or a null parameter list, so callers
		// must check the result.
		if (StringUtils.isEmpty(url) || bodyParams == null) {
			System.out.println((url == null) + "==================="
					+ (bodyParams == null));
			return null;
		}

		Response result = new Response();

		StringBuffer buffer = new StringBuffer();

		String retStr = null;

		JSONObject responseJson = null;

		// Index of the last pair: earlier pairs get a trailing & and the last gets none, so pairs
		// a=1 and b=2 give url?a=1&b=2. Values are appended as stored, so they must already be
		// encoded.
		int size = bodyParams.size() - 1;

		buffer.append(url);
		buffer.append("?");

		for (int i = 0; i < size; i++) {
			buffer.append(bodyParams.get(i).getName() + "="
					+ bodyParams.get(i).getValue() + "&");
		}
		buffer.append(bodyParams.get(size).getName() + "="
				+ bodyParams.get(size).getValue());
	

		/**
		 * 添加token参数
		 */
		if (url.contains("personDetail.do")) {
			StringBuffer tokenBuffer = new StringBuffer();

			tokenBuffer.append(TOKEN_HEAD);

			for (int i = 0; i < bodyParams.size(); i++) {

				// name
				tokenBuffer.append(bodyParams.get(i).getName());
				// value
				tokenBuffer.append("=");
				tokenBuffer.append(bodyParams.get(i).getValue());

				if (i < bodyParams.size() - 1) {
					tokenBuffer.append("&");
				}
			}

			// The hash covers TOKEN_HEAD followed by the pairs in list order, for example
			// TOKEN_HEAD then a=1&b=2. Changing the parameter order or any value changes the
			// token.
			String token = MD5.getMD5MessageDigest(tokenBuffer.toString());

			buffer.append("&token=");
			buffer.append(token);
		}

		HttpGet httpGet = new HttpGet(buffer.toString());
		
		ZNLog.d(TAG, "HttpRequestGet url: " + buffer.toString());
		httpGet.addHeader("Accept-Encoding", "gzip"); // 支持gzip压缩
		httpGet.setHeader("Cache-Control", "no-cache"); // 禁止缓存

		HttpResponse httpResponse;
		GZIPInputStream gis = null;
		try {

			// The scheme prefix picks the client: URLs starting with https use HttpsInit's client,
			// and all others use the shared HttpInit client.
			if (url.startsWith("https")) {
				httpResponse = HttpInstrumentation.execute(HttpsInit.getInstance().getHttpsClient(), httpGet);
			} else {
				httpResponse = HttpInstrumentation.execute(HttpInit.getInstance().getHttpClient(), httpGet);
			}

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				byte[] b = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// isGzip must match the response. With it set, a body that is not gzip-encoded
				// makes GZIPInputStream throw; the Accept-Encoding header only asks for gzip.
				if (isGzip) {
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

				responseJson = new JSONObject(retStr);

				if (gis != null) {
					gis.close();
				}

			} else {
				httpGet.abort();
				throw new IOException("HTTP请求：" + buffer.toString()
						+ " 返回码：" + httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			throw e;
		} finally {
			try {
				if (gis != null) {
					gis.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}

		result.setMessage(retStr);
		result.setUrl(url);
		result.setJsonObject(responseJson);

		return result;
	}

}
