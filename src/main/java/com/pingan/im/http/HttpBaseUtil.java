/*
 * Sends one GET or POST request per call to request on an AsyncTask, and hands the status code and
 * response text to a listener. The URL and method are fixed at construction, while setParams and
 * setHeader fill the shared mBody and commentHeader fields that the task reads when it runs, so
 * they must be called before request. onPreExecute opens and configures the connection on the
 * thread that calls request, doInBackground writes the body and reads the reply, and onPostExecute
 * passes the result on. An IOException becomes code -1 with an error message.
 */
package com.pingan.im.http;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.common.livestream.env.Env;
import com.common.livestream.log.XCLog;
import com.common.livestream.statistics.AppInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class HttpBaseUtil {
	/**
	 * Only a default; the constructor always overwrites it.
	 */
	private HTTP mRequestType = HTTP.POST;
	private String mRequestUrl;
	private String mBody;
	private String TAG = HttpBaseUtil.class.getSimpleName();

	public HttpBaseUtil(HTTP type, String requestUrl) {
		mRequestType = type;
		mRequestUrl = requestUrl;
	}

	/** 请求头 */
	public List<KeyValue> commentHeader;

	/**
	 * The given list is stored as is and replaces any earlier one.
	 */
	public void setHeader(List<KeyValue> commentHeader) {
		this.commentHeader = commentHeader;
	}

	/**
	 * 设置请求参数
	 * @param requestBody 请求数据（如JSON字符串）
	 */
	public void setParams(String requestBody) {
		mBody = requestBody;
	}

	/**
	 * 后台执行HTTP请求
	 * @param listener 回调
	 */
	public void request(OnResponseListener listener) {
		// A new task is built per call, since one AsyncTask can be executed only once.
		new HttpAsynTask(listener).execute();
	}

	/**
	 * HTTP请求类型
	 * 
	 * 
	 */
	public enum HTTP {
		/** GET */
		GET,
		/** POST */
		POST;
	}

	/**
	 * 请求回调
	 * 
	 * 
	 */
 	public interface OnResponseListener {
 		/**
 		 * HTTP请求回调
 		 * @param responseCode http响应码
 		 * @param responseBody http响应内容
 		 */
		void onResponse(int responseCode, String responseBody);
	}

	/**
	 * An inner, non-static class, so it reads the outer instance's URL, method, body and headers
	 * at run time.
	 */
	@Instrumented
	private class HttpAsynTask extends AsyncTask<Void, Void, ResponseData> {
		private OnResponseListener listener;
		// Each task keeps its own connection.
		private HttpURLConnection mConnection;

		public HttpAsynTask(OnResponseListener listener) {
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			try {
				URL url = new URL(mRequestUrl);
				mConnection = (HttpURLConnection) HttpInstrumentation
						.openConnection(url.openConnection());
				// Only HTTP.POST gives POST; any other value, null included, gives GET.
				mConnection.setRequestMethod(HTTP.POST.equals(mRequestType) ? "POST" : "GET");
				// doInBackground checks this flag to decide whether to write a request body, so
				// only POST sends one.
				mConnection.setDoOutput(HTTP.POST.equals(mRequestType));
				mConnection.setUseCaches(false);
				mConnection.setInstanceFollowRedirects(true);
				mConnection.setConnectTimeout(30 * 1000);
				mConnection.setReadTimeout(30 * 1000);
				// With no headers set, the default list is built once and stored in the shared
				// field, so later requests on this instance reuse it.
				if (null == commentHeader) {
					commentHeader = getCommentHeader();
				}
				XCLog.log(TAG, "request=" + mRequestUrl + "; body=" + mBody);
				for (KeyValue header : commentHeader) {
					mConnection.setRequestProperty(header.key, header.value);
				}
			} catch (Exception e) {
				// If opening the connection fails, mConnection stays null and doInBackground
				// reports the failure as code -1.
				e.printStackTrace();
			}
		}

		@Override
		protected ResponseData doInBackground(Void... params) {
			DataOutputStream dos = null;
			InputStream is = null;
			try {
				// 请求
				if (mConnection == null) {
					throw new IOException("connection not opened");
				}
				if (mConnection.getDoOutput()) {
					dos = new DataOutputStream(mConnection.getOutputStream());
					// A null or empty body writes nothing, but the output stream is still opened
					// for POST.
					if (!TextUtils.isEmpty(mBody)) {
						dos.write(mBody.getBytes("UTF-8"));
						dos.flush();
					}
				}
				// 响应
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The reply is copied in 1024-byte chunks until read returns -1 at end of stream.
				byte[] buff = new byte[1024];
				int len;
				// Asking for the code sends the request. Only 2xx codes read the input stream;
				// every other code reads the error stream.
				int code = mConnection.getResponseCode();
				// 根据响应码选择正常内容流或错误流
				if (code >= 200 && code < 300) {
					is = mConnection.getInputStream();
				} else {
					is = mConnection.getErrorStream();
				}
				while ((len = is.read(buff)) != -1) {
					bos.write(buff, 0, len);
				}
				String response = new String(bos.toByteArray());
				XCLog.log(TAG, "requestUrl=" + mRequestUrl + " response=" + response);
				return new ResponseData(code, response);
			} catch (IOException e) {
				e.printStackTrace();
				XCLog.log(TAG, "requestUrl=" + mRequestUrl + " response=error");
				// For example, a timeout yields code -1 and a body made of this prefix plus the
				// exception message.
				return new ResponseData(-1, "网络连接错误:" + e.getMessage());
			} finally {
				// Both streams are closed whether the read succeeded or failed; a close error is
				// only printed.
				if (dos != null) {
					try {
						dos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		protected void onPostExecute(ResponseData data) {
			// AsyncTask runs this on the main thread with the result of doInBackground.
			listener.onResponse(data.code, data.body);
		}
	}

	/**
	 * HTTP请求数据封装对象
	 * 
	 * 
	 */
	private class ResponseData {
		/**响应码*/
		int code;
		/**响应内容*/
		String body;

		public ResponseData(int code, String body) {
			this.code = code;
			this.body = body;
		}
	}

	/**
	 * One request header, applied by name and value through setRequestProperty.
	 */
	public static class KeyValue{
		public String key;
		public String value;

		public KeyValue(String key,String value){
			this.key = key;
			this.value = value;
		}
	}

	//请求头
	private static List<KeyValue> getCommentHeader() {
		// Builds six headers; a null token or user id is sent as an empty string, and device and
		// version are fixed values.
		List<KeyValue> commentHeaderList = new LinkedList<KeyValue>();
		String appId = Env.getAppId();
		String token = Env.getSDK_TOKEN()==null ? "":Env.getSDK_TOKEN();
		String userId = Env.getUserId() == null ? "":Env.getUserId();
		String imei = AppInfoUtil.getPeerID(Env.getContext());
		commentHeaderList.add(new KeyValue("appId",appId));
		commentHeaderList.add(new KeyValue("token",token));
		commentHeaderList.add(new KeyValue("device","2"));
		commentHeaderList.add(new KeyValue("version","2"));
		commentHeaderList.add(new KeyValue("imei",imei));
		commentHeaderList.add(new KeyValue("userId",userId));
		return commentHeaderList;
	}
}
