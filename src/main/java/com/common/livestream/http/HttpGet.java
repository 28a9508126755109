/*
 * Performs a blocking HTTP GET on the caller's thread, buffers the whole body in memory and hands
 * the outcome to a callback on the main thread through a Handler. doGet stores the callback in a
 * field, and processSuccess and processFail post runnables that read that field when they run, not
 * when they are posted. A non-200 status, an exception, or a failure while closing leads to
 * onFailed.
 */
package com.common.livestream.http;

import android.os.Handler;
import android.os.Looper;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class HttpGet {

	/**
	 * Error code passed to onFailed when an exception, rather than an HTTP status, ends the
	 * request.
	 */
	private static final int HTTP_REQUEST_INVALID = -1;

	public interface HttpRequestCallback {
		void onSuccess(String result);
		void onFailed(int errCode,String errMsg);
	}

	private HttpRequestCallback mCallback;

	private Handler mHandler = new Handler(Looper.getMainLooper());

	public void doGet(String url, HttpRequestCallback callback) {
		mCallback = callback;
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		ByteArrayOutputStream arrayOutputStream = null;
		try {
			urlConnection = openConnection(new URL(url));
			int responseCode = urlConnection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				// A 404, for example, reaches onFailed as "Http request error,errorCode :
				// 404,message : " because the message is empty; the return still runs the finally
				// block.
				processFail(responseCode,"");
				return;
			}
			inputStream = urlConnection.getInputStream();
			arrayOutputStream = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len;
			while ((len = inputStream.read(buff)) != -1) {
				arrayOutputStream.write(buff, 0, len);
			}
			// toString() decodes the bytes with the platform default charset.
			processSuccess(arrayOutputStream.toString());
		} catch (Exception e) {
			processFail(HTTP_REQUEST_INVALID,e.getMessage());
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (arrayOutputStream != null) {
					arrayOutputStream.close();
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			} catch (IOException e) {
				processFail(HTTP_REQUEST_INVALID,e.getMessage());
			}
		}
	}

	private void processSuccess(final String result) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mCallback.onSuccess(result);
			}
		});
	}

	private void processFail(final int errCode, final String errMsg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mCallback.onFailed(errCode,"Http request error,errorCode : " + errCode + ",message : " + errMsg);
			}
		});
	}

	private static HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
		conn.setRequestMethod("GET");
		// Both timeouts are 2000 ms; reaching either one throws, and the failure is reported with
		// HTTP_REQUEST_INVALID.
		conn.setReadTimeout(2000);
		conn.setConnectTimeout(2000);
		return conn;
	}
}
