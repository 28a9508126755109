/*
 * Sends a gzip-compressed JSON body by a blocking HTTP POST on the calling thread and reports the
 * outcome to an optional listener. The first argument is the target address and the second is the
 * body text. A 200 status calls onSuccess directly on the calling thread and then reads the
 * response only to log it. Other statuses and exceptions post onFail to the main thread through
 * mHandler.
 */
package com.common.livestream.http;

import android.os.Handler;
import android.os.Looper;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.common.livestream.log.XCLog;
import com.common.livestream.statistics.GZipUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class HttpPost {
	private static final String BOUNDARY = "---------------------------7da2137580612";

	private static final String CHARSET = "utf-8";

	private static final String MUTIPART_FORMDATA = "multipart/form-data";

	/**
	 * Code given to onFail when an exception, rather than an HTTP status, ends the request.
	 */
	private static final int ERROR_CODE_EXCEPTION = 1000;

	public interface HttpRequestListener {
		void onSuccess();

		void onFail(int responseCode, String responseString);
	}

	private Handler mHandler = new Handler(Looper.getMainLooper());

	public HttpPost() {

	}

	public void post(String path, String url, HttpRequestListener listener) {
		URL postUrl;
		HttpURLConnection connection = null;
		DataOutputStream dos;
		StringBuilder response = new StringBuilder();
		BufferedReader reader = null;
		try {
			postUrl = new URL(path);
			connection = (HttpURLConnection) HttpInstrumentation.openConnection(postUrl.openConnection());
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			// Connecting may take up to 3000 ms and each read up to 4000 ms; going past either
			// limit throws, which leads to onFail with ERROR_CODE_EXCEPTION.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(4000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("Charset", CHARSET);
			connection.setRequestProperty("Content-Encoding", "gzip");
			connection.setRequestProperty("Content-Type", "application/json");
			dos = new DataOutputStream(connection.getOutputStream());
			// GZipUtil compresses the body, and the resulting text is turned into bytes with
			// ISO-8859-1, which maps each char from 0 to 255 to a single byte.
			dos.write(GZipUtil.gzipString(url.toString()).getBytes("ISO-8859-1"));
			dos.flush();
			dos.close();
			int responeCode = connection.getResponseCode();
			// Only a status of exactly 200 counts as success; a 201 or 204 goes to onFail with
			// that code.
			if (200 == responeCode) {
				if (listener != null) {
					listener.onSuccess();
				}

				InputStreamReader input = new InputStreamReader(connection.getInputStream());
				reader = new BufferedReader(input);
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				XCLog.logError("post-------------", response.toString());
			} else {
				// The final copy of the status lets the posted runnable report it later on the
				// main thread.
				final int code = responeCode;
				if (listener != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFail(code, "http request error");
						}
					});
				}
			}
		} catch (final Exception e) {
			if (listener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onFail(ERROR_CODE_EXCEPTION, "http request error:" + e.getMessage());
					}
				});
			}
			XCLog.logError("post-------------", e.getMessage());
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (final Exception e) {
				if (listener != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFail(ERROR_CODE_EXCEPTION, "http request error:" + e.getMessage());
						}
					});
				}
				XCLog.logError("post-------------", e.getMessage());
			}
		}

	}

}
