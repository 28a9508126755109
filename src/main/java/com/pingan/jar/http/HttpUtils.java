/*
 * Sends the app's HTTP requests and returns JSON, raw strings or downloaded files, using Apache
 * HttpClient objects obtained from HttpInit's shared instance. Each public request method first
 * calls isConnected and throws NoNetworkException when offline; downloadFileReturnBool returns
 * false instead. Every execute call goes through HttpInstrumentation.execute. Five of the six
 * JSON-returning methods request gzip and unwrap the body with GZIPInputStream before parsing.
 * Most multipart uploads build the body by hand around the shared BOUNDARY, stage it in a file and
 * stream that file as the entity, so the Content-Type header and the body delimiters must use the
 * same boundary.
 */
package com.pingan.jar.http;

import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.FileUtils;
import com.pingan.jar.utils.IOUtils;
import com.pingan.jar.utils.SdcardUtil;
import com.pingan.jar.utils.ZNLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.json.JSONObject;

/**
 * http请求相关工具类
 */
@Instrumented
public class HttpUtils {

	public static class NoNetworkException extends Exception {
		private static final long serialVersionUID = 1L;

		public NoNetworkException() {
			super();
		}

		public NoNetworkException(String message) {
			super(message);
		}
	}

	public static final String TAG = "HttpUtils";
	/**
	 * Computed once when the class loads from a random UUID, so every multipart request in one
	 * process uses the same value. Each upload puts it in the Content-Type header and in the body
	 * delimiters, and uploadVideoFile also hands it to CustomMultipartEntity.
	 */
	public static final String BOUNDARY = "----PriroRa" + UUID.randomUUID().toString();

	public static boolean isConnected() {
		return NetworkUtils.isNetworkConnected();
	}

	/**
	 * String.valueOf turns a null name or value into the text "null" before encoding, so null
	 * never throws here. URLEncoder form encoding turns "a b&c" into "a+b%26c".
	 */
	private static String encodeParam(String s) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(s), "UTF-8");
	}

	/**
	 * 获取输入流
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static InputStream requestStream(String url) throws IOException {
		// Only a 15-second connect timeout is set. The caller owns the returned stream and must
		// close it. HttpURLConnection's getInputStream throws IOException for error statuses, so
		// the caller only receives a stream for a readable response.
		URL imgUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) HttpInstrumentation.openConnection(imgUrl.openConnection());
		conn.setConnectTimeout(15000);
		conn.setRequestMethod("GET");
		return conn.getInputStream();
	}

	/**
	 * get请求，不带文件
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	@SneakyThrows
	public static JSONObject requestGet(String url, List<NameValuePair> nameValuePairs) {
		// The network check runs before any argument is used, so an offline device reports
		// NoNetworkException even for bad arguments.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		if (url == null || nameValuePairs == null) {
			System.out.println("ddd=====================================");
			System.out.println((url == null) + "===================" + ( nameValuePairs == null));
			System.out.println("ddd=====================================");
		}
		
		// len is the index of the last pair. The loop appends every earlier pair followed by '&',
		// and the last pair is appended without one. For example, (a,1),(b,2) gives len 1 and
		// "url?a=1&b=2". An empty list gives len -1, which skips both steps and leaves a URL
		// ending in "?".
		int len = nameValuePairs.size() - 1;
		StringBuffer temp = new StringBuffer(url + "?");
		for (int ii = 0; ii < len; ii++) {
			temp.append(encodeParam(nameValuePairs.get(ii).getName()) + "=" + encodeParam(nameValuePairs.get(ii).getValue()) + "&");
		}
		if (len >= 0) {
			temp.append(encodeParam(nameValuePairs.get(len).getName()) + "=" + encodeParam(nameValuePairs.get(len).getValue()));
		}
		HttpGet httpGet = new HttpGet(temp.toString());
		System.out.println("====>"+temp.toString());
		// The server is asked for gzip, and the success branch always wraps the body in
		// GZIPInputStream. A body that is not gzip makes that constructor throw.
		httpGet.addHeader("Accept-Encoding", "gzip");
		httpGet.setHeader("Cache-Control", "no-cache");
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		// For any non-null client the instanceof test is true, so the request goes through
		// HttpInstrumentation.execute.
		HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpGet):HttpInstrumentation.execute(httpClient,httpGet);
		// Only status 200 counts as success. Any other code, including other 2xx codes, is logged
		// and thrown as IOException carrying the full query URL.
		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			throw new IOException("HTTP请求：" + temp.toString() + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		} else {
			// The whole decompressed body is collected in memory before UTF-8 decoding. This means
			// a multi-byte character split across two 1024-byte reads still decodes correctly.
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			GZIPInputStream in2 = new GZIPInputStream(new BufferedInputStream(httpResponse.getEntity().getContent(), 32));
			JSONObject json_res;
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String ss_g = new String(outStream.toByteArray(), "UTF-8");

			outStream.flush();
			outStream.close();
			ZNLog.d(TAG, "json str:" + ss_g);
			// JSONObject throws JSONException when the text is not a JSON object, and
			// @SneakyThrows lets it reach the caller undeclared.
			json_res = new JSONObject(ss_g);

			in2.close();

			return json_res;
		}
	}

	/**
	 * post请求，不带文件
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	@SneakyThrows
	public static JSONObject requestPost(String url, List<NameValuePair> nameValuePairs) {
		// Unlike requestGet, a non-200 status here returns null after aborting the request instead
		// of throwing. Callers must check the result for null.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Accept-Encoding", "gzip");
		httpPost.setHeader("Cache-Control", "no-cache");
		JSONObject json_res = null;
		// The pairs are sent as an application/x-www-form-urlencoded body in UTF-8, not in the
		// URL.
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			GZIPInputStream in2 = new GZIPInputStream(new BufferedInputStream(httpResponse.getEntity().getContent(), 32));
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String ss_g = new String(outStream.toByteArray(), "UTF-8");

			outStream.flush();
			outStream.close();
			ZNLog.d(TAG, "json str:" + ss_g);
			json_res = new JSONObject(ss_g);

			in2.close();

			return json_res;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			// Aborting releases the connection, because the response body is never read on this
			// path.
			httpPost.abort();
		}
		return json_res;
	}

	/**
	 * 使用post请求，带非标准文件，使用略复杂
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @param fieldName
	 * @param file
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws FileNotFoundException
	 */
	@SneakyThrows
	public static JSONObject uploadFile2(String url, List<NameValuePair> nameValuePairs, String fieldName, File file) {
		// A null or empty URL is reported as NoNetworkException even when the network is up.
		if (!isConnected() || url == null || url.equals("")) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cache-Control", "no-cache");
		// 设置头信息
		// 如需动态获取boundary，请在此处添加，格式为 "text/html; charset=UTF-8; boundary=" + BOUNDARY

		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// 组装请求内容
		StringBuilder sb = new StringBuilder();
		// 为每一个非文件属性添加属性值至sb
		if (nameValuePairs != null) {
			// This is the only single-file upload that accepts a null pair list, in which case the
			// body holds just the file part.
			for (NameValuePair nvp : nameValuePairs) {
				// Each text part is written as "--BOUNDARY", a Content-Disposition line, a blank
				// line, then the value. The trailing CRLF after the value ends the part, so the
				// next delimiter can start directly.
				sb.append("--" + BOUNDARY + "\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + nvp.getName() + "\"\r\n");
				sb.append("\r\n");
				sb.append(nvp.getValue() + "\r\n");
			}
		}

		// The file part is named fieldName and carries the file's own name as filename.
		sb.append("--" + BOUNDARY + "\r\n");
		// 添加上传的文件信息
		sb.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"\r\n");
		// 获取文件类型信息
		// 如需获取类型，请在此添加
		sb.append("Content-Type: application/octet-stream\r\n");
		sb.append("\r\n");

		FileOutputStream output = null;
		FileInputStream in = null;
		// The staging directory is SdcardUtil.LOG_PATH, or the app's internal files directory when
		// that path is null or empty.
		String prefixPath = SdcardUtil.LOG_PATH;

		if (prefixPath == null || prefixPath.equals("")) {
			prefixPath = CommonUtil.getContext().getFilesDir().getAbsolutePath();
		}

		File tmpFile = new File(prefixPath);
		// If the directory does not exist, the method logs and returns null without sending
		// anything.
		if (tmpFile == null || !tmpFile.exists() || !tmpFile.isDirectory()) {
			ZNLog.e(TAG, "tempPath error: " + prefixPath);
			return null;
		}

		// The path is joined without a separator. A prefix of "/a/b/" and a file "p.jpg" give
		// "/a/b/p.jpgtemp", so the file only lands inside the directory when the prefix ends in a
		// slash.
		String tempPath = prefixPath + file.getName() + "temp";

		// Staging the full body in a file gives InputStreamEntity an exact length through
		// tempFile.length(). The body can then be sent with a known size instead of being held in
		// memory.
		output = new FileOutputStream(new File(tempPath));
		output.write(sb.toString().getBytes("UTF-8"));
		// 再把文件数据写入
		in = new FileInputStream(file);
		byte[] bb = new byte[1024];
		int len_u = 0;
		while ((len_u = in.read(bb, 0, 1024)) != -1)
			output.write(bb, 0, len_u);

		// 添加请求结束标志
		output.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		output.flush();
		output.close();

		in.close();

		JSONObject json_res = null;
		FileInputStream fs = null;
		File tempFile = null;

		try {
			tempFile = new File(tempPath);
			fs = new FileInputStream(tempFile);
			BufferedInputStream bin = new BufferedInputStream(fs);
			httpPost.setEntity(new InputStreamEntity(bin, tempFile.length()));
			// 执行http请求，并获取返回的json
			HttpClient httpClient = HttpInit.getInstance().getHttpClient();
			HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
			// The request is aborted before throwing, because the error response body is never
			// read.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				httpPost.abort();
				ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
				throw new IOException("HTTP请求：" + url + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
			} else {
				byte[] pic = new byte[1024];
				int len_g = 0;

				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				GZIPInputStream in2 = new GZIPInputStream(new BufferedInputStream(httpResponse.getEntity().getContent(), 32));
				while ((len_g = in2.read(pic, 0, 1024)) != -1)
					outStream.write(pic, 0, len_g);
				String ss_g = new String(outStream.toByteArray(), "UTF-8");

				outStream.flush();
				outStream.close();

				json_res = new JSONObject(ss_g);

				in2.close();

				return json_res;
			}
		} catch (Exception e) {
			// The exception is rethrown unchanged. The catch exists only so that finally runs on
			// both the success and failure paths.
			throw e;
		} finally {
			// The staged file is deleted after the response is handled, whether the upload
			// succeeded or failed.
			if (tempFile != null) {
				tempFile.delete();
			}
		}
	}

	/**
	 * post请求，带标准文件，使用方法简单
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @param fieldName
	 * @param filePath
	 */
	@SneakyThrows
	public static JSONObject uploadFileWithoutGzip(String url, List<NameValuePair> nameValuePairs, String fieldName, String filePath) {
		// This variant reads the response without gzip. Its file part uses fieldName as the
		// filename and declares image/jpeg as the content type.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cache-Control", "no-cache");
		// 设置头信息
		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// 组装请求内容
		StringBuilder sb = new StringBuilder();
		// 为每一个非文件属性添加属性值至sb
		for (NameValuePair nvp : nameValuePairs) {
			sb.append("--" + BOUNDARY + "\r\n");
			sb.append("Content-Disposition: form-data; name=\"" + nvp.getName() + "\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue() + "\r\n");
		}
		sb.append("--" + BOUNDARY + "\r\n");
		// 添加上传的文件信息
		sb.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fieldName + "\"\r\n");
		// 获取文件类型信息
		// 如需获取类型，请在此添加
		sb.append("Content-Type: image/jpeg\r\n");
		sb.append("\r\n");

		FileOutputStream output;

		// The staging path is the files-directory path with fieldName appended directly.
		// uploadFile and uploadAudioFile build the same path, so overlapping uploads that share a
		// fieldName write to one file.
		output = new FileOutputStream(new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + fieldName));

		output.write(sb.toString().getBytes("UTF-8"));
		// 再把文件数据写入
		FileInputStream in = null;
		byte[] bb = new byte[1024];
		int len_u = 0;
		// 如果文件路径不为空，则添加文件内容；否则直接跳过
		if (!TextUtils.isEmpty(filePath)) {
			in = new FileInputStream(filePath);
			// An empty filePath skips this loop, so the request still carries a file part with no
			// content.
			while ((len_u = in.read(bb, 0, 1024)) != -1)
				output.write(bb, 0, len_u);
		}
		// 添加请求结束标志
		output.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		output.flush();
		IOUtils.closeQuietly(output);
		IOUtils.closeQuietly(in);

		File file = new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + fieldName);
		FileInputStream fs = new FileInputStream(file);

		// This method does not delete the staged file. The next call with the same fieldName
		// truncates and rewrites it, because FileOutputStream opens without append.
		httpPost.setEntity(new InputStreamEntity(new BufferedInputStream(fs), file.length()));
		// 执行http请求，并获取返回的json
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		HttpResponse httpResponse =!(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			httpPost.abort();
			throw new IOException("HTTP请求：" + url + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		} else {
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// The response is read as plain bytes, matching the absence of an Accept-Encoding
			// header on this request.
			InputStream in2 = httpResponse.getEntity().getContent();
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String json_str = new String(outStream.toByteArray(), "UTF-8");
			JSONObject json_res;

			outStream.flush();
			outStream.close();
			ZNLog.d(TAG, "json str:" + json_str);
			json_res = new JSONObject(json_str);

			in2.close();
			return json_res;
		}
	}

	/**
	 * post请求，带标准文件，使用方法简单
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @param fieldName
	 * @param file
	 */
	@SneakyThrows
	public static JSONObject uploadFile(String url, List<NameValuePair> nameValuePairs, String fieldName, File file) {
		// This works like uploadFileWithoutGzip but takes a File, declares
		// application/octet-stream and expects a gzip response despite sending no Accept-Encoding
		// header.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cache-Control", "no-cache");
		// 设置头信息
		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// 组装请求内容
		StringBuilder sb = new StringBuilder();
		// 为每一个非文件属性添加属性值至sb
		for (NameValuePair nvp : nameValuePairs) {
			sb.append("--" + BOUNDARY + "\r\n");
			sb.append("Content-Disposition: form-data; name=\"" + nvp.getName() + "\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue() + "\r\n");
		}
		sb.append("--" + BOUNDARY + "\r\n");
		// 添加上传的文件信息
		sb.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fieldName + "\"\r\n");
		// 获取文件类型信息
		// 如需获取类型，请在此添加
		sb.append("Content-Type: application/octet-stream\r\n");
		sb.append("\r\n");

		FileOutputStream output;

		output = new FileOutputStream(new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + fieldName));

		output.write(sb.toString().getBytes("UTF-8"));
		// 再把文件数据写入
		FileInputStream in = new FileInputStream(file);
		byte[] bb = new byte[1024];
		int len_u = 0;
		while ((len_u = in.read(bb, 0, 1024)) != -1)
			output.write(bb, 0, len_u);

		// 添加请求结束标志
		output.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		output.flush();
		output.close();

		in.close();

		File file_up = new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + fieldName);
		FileInputStream fs = new FileInputStream(file_up);

		httpPost.setEntity(new InputStreamEntity(new BufferedInputStream(fs), file_up.length()));
		// 执行http请求，并获取返回的json
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			httpPost.abort();
			throw new IOException("HTTP请求：" + url + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		} else {
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			GZIPInputStream in2 = new GZIPInputStream(new BufferedInputStream(httpResponse.getEntity().getContent(), 32));
			JSONObject json_res;
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String ss_g = new String(outStream.toByteArray(), "UTF-8");

			outStream.flush();
			outStream.close();
			ZNLog.d(TAG, "json str:" + ss_g);
			json_res = new JSONObject(ss_g);

			in2.close();
			return json_res;
		}
	}

	/**
	 * Builds TLS sockets from its own SSLContext instead of the superclass's. The truststore
	 * argument only reaches the superclass constructor.
	 */
	public static class SSLSocketFactoryEx extends SSLSocketFactory {
		/**
		 * This field initializer runs after super(truststore) returns and before the constructor
		 * body, so sslContext exists when init is called below.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
				UnrecoverableKeyException {
			super(truststore);
			// 使用系统默认的证书校验
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			// The first trust manager from the default factory is used and cast to
			// X509TrustManager.
			final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
			// Each of the three callbacks is passed straight to the default trust manager, so
			// certificate acceptance matches the platform defaults.
			TrustManager tm = new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					defaultTm.checkClientTrusted(chain, authType);
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					defaultTm.checkServerTrusted(chain, authType);
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return defaultTm.getAcceptedIssuers();
				}
			};
			// Null key managers mean no client certificate is offered, and a null SecureRandom
			// selects the default source.
			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
			Socket s = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
			getHostnameVerifier().verify(host, (SSLSocket) s);
			return s;
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

	/**
	 * post请求，带非标准文件，使用略复杂
	 * 
	 * @param url
	 * @param nameValuePairs
	 * @param fieldName
	 * @param file
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws FileNotFoundException
	 */
	@SneakyThrows
	public static String uploadAudioFile(String url, List<NameValuePair> nameValuePairs, String fieldName, File file) {
		// The file part is always named "recordFile" and fieldName only names the staging file.
		// The raw response text is returned unparsed and without gzip decoding.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cache-Control", "no-cache");
		// 设置头信息
		// 如需动态获取boundary，请在此处添加，格式为 "text/html; charset=UTF-8; boundary=" + BOUNDARY

		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// 组装请求内容
		StringBuilder sb = new StringBuilder();
		// 为每一个非文件属性添加属性值至sb
		for (NameValuePair nvp : nameValuePairs) {
			sb.append("--" + BOUNDARY + "\r\n");
			sb.append("Content-Disposition: form-data; name=\"" + nvp.getName() + "\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue() + "\r\n");
		}
		sb.append("--" + BOUNDARY + "\r\n");
		// 添加上传的文件信息
		sb.append("Content-Disposition: form-data; name=\"" + "recordFile" + "\"; filename=\"" + file.getName() + "\"\r\n");
		// 获取文件类型信息
		// 如需获取类型，请在此添加
		sb.append("Content-Type: application/octet-stream\r\n");
		sb.append("\r\n");
		FileOutputStream output;

		output = new FileOutputStream(new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + fieldName));

		output.write(sb.toString().getBytes("UTF-8"));
		FileInputStream in = new FileInputStream(file);
		byte[] bb = new byte[1024];
		int len_u = 0;
		while ((len_u = in.read(bb, 0, 1024)) != -1)
			output.write(bb, 0, len_u);
		// Closing delimiter: the CRLF ends the file bytes before the final "--BOUNDARY--".
		output.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		output.flush();
		output.close();
		in.close();
		File file_u = new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + fieldName);
		FileInputStream fs = new FileInputStream(file_u);

		httpPost.setEntity(new InputStreamEntity(new BufferedInputStream(fs), file_u.length()));
		// 执行http请求，并获取返回的json
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			httpPost.abort();
			throw new IOException("HTTP请求：" + url + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		} else {
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			BufferedInputStream in2 = new BufferedInputStream(httpResponse.getEntity().getContent());
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String ss_g = new String(outStream.toByteArray(), "UTF-8");
			outStream.flush();
			outStream.close();

			ZNLog.d(TAG, "json str:" + ss_g);
			return ss_g; // return json string
		}
	}

	/**
	 * post请求，带非标准文件，使用略复杂
	 * 
	 * @param urlStr
	 * @param nameValuePairs
	 * @param fieldName
	 * @param file
	 * @param progressListener
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws FileNotFoundException
	 */
	@SneakyThrows
	public static String uploadVideoFile(String urlStr, List<NameValuePair> nameValuePairs, String fieldName, File file,
			CustomMultipartEntity.ProgressListener progressListener) {
		// Unlike the other uploads, this builds the body with CustomMultipartEntity, which
		// receives progressListener, and sends it through HttpInit's upload client. No staging
		// file is written.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		System.out.println("HttpUtils --> url:" + urlStr);
		HttpPost httpPost = new HttpPost(urlStr);
		httpPost.setHeader("Cache-Control", "no-cache");
		// 设置头信息
		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// Passing the same BOUNDARY keeps the entity's delimiters in line with the Content-Type
		// header set above.
		CustomMultipartEntity multipartContent = new CustomMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
				BOUNDARY, Charset.forName("UTF-8"), progressListener);

		// 为每一个非文件属性添加属性值
		for (NameValuePair nvp : nameValuePairs) {
			multipartContent.addPart(nvp.getName(), new StringBody(nvp.getValue()));
		}
		// 添加上传的文件信息
		multipartContent.addPart("videoFile", new FileBody(file, file.getName(),
				"application/octet-stream", null));

		httpPost.setEntity(multipartContent);
		// 执行http请求，并获取返回的json
		HttpResponse httpResponse = null;
		String jsonStr = "";
		// Exceptions from execute are caught here, and their message becomes the candidate return
		// value instead of propagating.
		try {
			HttpClient httpClient = HttpInit.getInstance().getUploadClient();// 视频上传用专用的HttpClient
			httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
			System.out.println("httpResponse:"+httpResponse.toString());
		} catch (Exception e) {
			ZNLog.d(TAG, "http execute:" + e.getMessage());
			jsonStr = e.getMessage();
		}
		// Without a response, the message is returned only if it contains "closed", "failed",
		// "hostname" or "timed". For example, "Connection timed out" is returned as is, while
		// "Broken pipe" or a null message becomes "". Callers therefore receive the response text,
		// one of those messages, or "".
		if (httpResponse == null) {
			if (jsonStr == null) {
				jsonStr = "";
			} else if (!jsonStr.contains("closed") && !jsonStr.contains("failed") && !jsonStr.contains("hostname")
					&& !jsonStr.contains("timed")) {
				jsonStr = "";
			}
		} else if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + urlStr);
			httpPost.abort();
			throw new IOException("HTTP请求：" + urlStr + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		} else {
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			BufferedInputStream in2 = new BufferedInputStream(httpResponse.getEntity().getContent());
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String ss_g = new String(outStream.toByteArray(), "UTF-8");
			outStream.flush();
			outStream.close();

			ZNLog.d(TAG, "===json str:" + ss_g);
			System.out.println("===HttpUtils --> out str:" + ss_g);
			jsonStr = ss_g;

		}
		return jsonStr; // return json string
	}

	/**
	 * 下载文件
	 * 
	 * @param url
	 * @param localPath
	 */
	@SneakyThrows
	public static void downloadFile(String url, String localPath) {
		// The body is written to localPath plus ".tmp" and renamed only after the whole stream has
		// been copied. A failed download therefore never leaves a partial file under localPath.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		String tmpPath = localPath + ".tmp";

		ZNLog.d(TAG, "start to download file,url" + url + ",tmpPath:" + tmpPath);

		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("Cache-Control", "no-cache");
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpGet):HttpInstrumentation.execute(httpClient,httpGet);
		// Any status other than 200 is logged and thrown as IOException, and nothing is written.
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			byte[] pic = new byte[1024];
			int len = 0;

			File tmpFile = FileUtils.createNewFile(tmpPath);
			FileOutputStream outStream = new FileOutputStream(tmpFile);
			BufferedInputStream in = new BufferedInputStream(httpResponse.getEntity().getContent(), 32);

			while ((len = in.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len);

			outStream.flush();
			outStream.close();
			FileUtils.renameFile(tmpPath, localPath);

			ZNLog.d(TAG, "image download sucess");
			return;
		} else {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			throw new IOException("HTTP请求：" + url.toString() + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		}
	}

	/**
	 * 下载文件 是否成功
	 * 
	 * @param url
	 * @param localPath
	 * @return true successful false no
	 */
	public static boolean downloadFileReturnBool(String url, String localPath) {
		// Same download flow as downloadFile, but it reports the outcome instead of throwing. It
		// returns false when offline, on a status other than 200, or when any exception is caught
		// and logged.
		boolean result = false;
		try {
			if (!isConnected()) {
				return result;
			}
			String tmpPath = localPath + ".tmp";

			ZNLog.d(TAG, "start to download file,url" + url + ",tmpPath:" + tmpPath);

			HttpGet httpGet = new HttpGet(url);
			httpGet.setHeader("Cache-Control", "no-cache");
			HttpClient httpClient = HttpInit.getInstance().getHttpClient();
			HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpGet):HttpInstrumentation.execute(httpClient,httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] pic = new byte[1024];
				int len = 0;

				File tmpFile = FileUtils.createNewFile(tmpPath);
				FileOutputStream outStream = new FileOutputStream(tmpFile);
				BufferedInputStream in = new BufferedInputStream(httpResponse.getEntity().getContent(), 32);

				while ((len = in.read(pic, 0, 1024)) != -1)
					outStream.write(pic, 0, len);

				outStream.flush();
				outStream.close();
				FileUtils.renameFile(tmpPath, localPath);

				ZNLog.d(TAG, "image download sucess");
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
		}
		return result;
	}
	
	/**
	 * Parses the URI's query with URLEncodedUtils in UTF-8. The loop does not stop at the first
	 * match, so the last value wins: "?a=1&a=2" gives "2". It returns "" when the name is absent.
	 */
	public static String getUrlParameter(URI uri, String parameter) {  
        String param = "";  
        List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");  
        for (NameValuePair nv : params) {  
            if (nv.getName().equals(parameter))  
                param = nv.getValue();  
        }  
        return param;  
    }  
	
	@SneakyThrows
	public static JSONObject uploadFile(String url, List<NameValuePair> nameValuePairs, Map<String,File> fileMap, String fieldName) {
		// Sends several files in one multipart body. Each map key serves as both the part name and
		// the filename, and fieldName only names the staging file.
		if (!isConnected()) {
			throw new NoNetworkException("未检测到可用网络");
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Cache-Control", "no-cache");
		// 设置头信息
		httpPost.setHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

		// 组装请求内容
		StringBuilder sb = new StringBuilder();
		// 为每一个非文件属性添加属性值至sb
		for (NameValuePair nvp : nameValuePairs) {
			sb.append("--" + BOUNDARY + "\r\n");
			sb.append("Content-Disposition: form-data; name=\"" + nvp.getName() + "\"\r\n");
			sb.append("\r\n");
			sb.append(nvp.getValue() + "\r\n");
		}
		FileOutputStream output;

		// Unlike the other staged uploads, this path inserts "/" between the files directory and
		// fieldName.
		output = new FileOutputStream(new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + "/" + fieldName));

		output.write(sb.toString().getBytes("UTF-8"));
		// The first file part starts with a bare delimiter because the preceding text part already
		// ended with CRLF. Later parts prepend CRLF to end the previous file's bytes. With two
		// files the body runs "--B, headers, file1, CRLF --B, headers, file2, CRLF --B--".
		boolean setBoundary = false;
		// Parts follow the map's own iteration order. An empty map yields only the text parts
		// followed by the closing delimiter.
		for (String name : fileMap.keySet()) {
			StringBuilder sb2 = new StringBuilder();
			if (!setBoundary) {
				sb2.append("--" + BOUNDARY + "\r\n");
				setBoundary = true;
			} else {
				sb2.append("\r\n--" + BOUNDARY + "\r\n");
			}
			// 添加上传的文件信息
			sb2.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"\r\n");
			// 获取文件类型信息
			// 如需获取类型，请在此添加
			sb2.append("Content-Type: application/octet-stream\r\n");
			sb2.append("\r\n");
			output.write(sb2.toString().getBytes("UTF-8"));
			FileInputStream fis = new FileInputStream(fileMap.get(name));
			byte[] bb = new byte[1024];
			int len_u = 0;
			while ((len_u = fis.read(bb, 0, 1024)) != -1) {
				output.write(bb, 0, len_u);
			}
			output.flush();
			fis.close();
		}

		// 添加请求结束标志
		output.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		output.flush();
		output.close();

		File file_up = new File(CommonUtil.getContext().getFilesDir().getAbsolutePath() + "/" + fieldName);
		FileInputStream fs = new FileInputStream(file_up);

		httpPost.setEntity(new InputStreamEntity(new BufferedInputStream(fs), file_up.length()));
		// 执行http请求，并获取返回的json
		HttpClient httpClient = HttpInit.getInstance().getHttpClient();
		HttpResponse httpResponse = !(httpClient instanceof HttpClient)?httpClient.execute(httpPost):HttpInstrumentation.execute(httpClient,httpPost);
		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			ZNLog.e(TAG, httpResponse.getStatusLine().getStatusCode() + ":" + url);
			httpPost.abort();
			throw new IOException("HTTP请求：" + url + " 返回码：" + httpResponse.getStatusLine().getStatusCode());
		} else {
			byte[] pic = new byte[1024];
			int len_g = 0;

			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			GZIPInputStream in2 = new GZIPInputStream(new BufferedInputStream(httpResponse.getEntity().getContent(), 32));
			JSONObject json_res;
			while ((len_g = in2.read(pic, 0, 1024)) != -1)
				outStream.write(pic, 0, len_g);
			String ss_g = new String(outStream.toByteArray(), "UTF-8");

			outStream.flush();
			outStream.close();
			ZNLog.d(TAG, "json str:" + ss_g);
			json_res = new JSONObject(ss_g);

			in2.close();
			return json_res;
		}
	}
}
