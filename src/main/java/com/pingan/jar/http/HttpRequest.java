/*
 * Runs one HTTP GET or POST on a background thread and delivers the outcome to a listener on the
 * main thread. run checks the parameter object, hashes its URL into id and starts an AsyncTask, on
 * a shared pool of five named threads from Honeycomb on and on the platform default before it. The
 * task picks GET or POST from the parameter's method; both fetch a Response, let the configured
 * JsonResult parse its JSON into a BaseReceivePacket, and stamp a numeric type code. onPostExecute
 * hands the Response to PostResult, which calls onHttpFinish or onHttpError and may show the
 * default error toast.
 */
package com.pingan.jar.http;

import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.JsonSyntaxException;
import com.pingan.jar.encrypt.MD5;
import com.pingan.jar.utils.ZNLog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class HttpRequest extends BaseHttpController {
	private static final String TAG = "HttpRequest";

	private BaseHttpController.HttpListener httpListener;

	private HttpRequestParamBase httpRequestParam;

	/**
	 * Parser for the response JSON; when it is null the request methods skip parsing and wrap only
	 * the raw message and URL.
	 */
	private BaseHttpController.JsonResult result;

	private HttpError httpError;

	/**
	 * 控制是否显示默认xToast错误提示,默认为打开
	 */
	private boolean showDefaultErrorToast = true;

	/**
	 * 请求URL的MD5值
	 */
	private String id;
	/**
	 * 错误代码
	 */
	private int eType;

	// 单一调度线程池
	private static final ScheduledExecutorService singleScheduledThreadPool = Executors
			.newSingleThreadScheduledExecutor();

	// 请求任务的线程池
	private static final ExecutorService executor = Executors
			.newFixedThreadPool(5, new ThreadFactory() {

				// Counter for thread names, so the first pool thread is named HttpRequest-1, the
				// next HttpRequest-2, and so on.
				private final AtomicInteger mCount = new AtomicInteger(1);

				@Override
				public Thread newThread(Runnable r) {
					return new Thread(r, TAG + '-'
							+ mCount.getAndIncrement());
				}
			});

	public final int LAUNCH_HEAD_TIME_OUT = 5 * 1000;

	/**
	 * Leaves listener, parameters and parser null, so the setters must be called before run, which
	 * returns early without parameters.
	 */
	public HttpRequest() {
	}

	public HttpRequest(HttpListener listener, HttpRequestParam httpRequestData) {
		initParam(listener, httpRequestData, null);
	}

	public HttpRequest(HttpListener listener, HttpRequestParamBase param,
			JsonResult result) {
		initParam(listener, param, result);
	}
	
	/**
	 * 对于标准结构的json返回可以轻松解析成功封装类
	 * 
	 * @param listener
	 * @param param
	 * @param cls
	 */
	public HttpRequest(HttpListener listener, HttpRequestParam param, Class cls) {
		// SimpleJsonResult parses responses with the standard JSON structure into cls.
		this(listener, param, new SimpleJsonResult(cls));
	}
	
	/**
	 * 对于非标准结构的json返回，可以使用根节点方法
	 * 
	 * @param listener
	 * @param param
	 * @param cls
	 * @param isRoot 仅用于区分构造方法
	 */
	public HttpRequest(HttpListener listener, HttpRequestParam param,
			Class cls, boolean isRoot) {
		// The isRoot value is never read; passing it only selects this overload, which parses from
		// the JSON root through RootJsonResult.
		this(listener, param, new RootJsonResult(cls));
	}

	/**
	 * Shared by the constructors; besides storing the arguments it fetches the HttpError singleton
	 * that PostResult uses for toasts.
	 */
	private void initParam(HttpListener listener,
			HttpRequestParamBase httpRequestParam, JsonResult result) {
		this.httpListener = listener;
		this.httpRequestParam = httpRequestParam;
		this.result = result;
		httpError = HttpError.getInstance();
	}

	/**
	 * 控制是否显示默认xToast错误提示,默认为打开
	 */
	public void setShowDefaultErrorToast(boolean showDefaultErrorToast) {
		this.showDefaultErrorToast = showDefaultErrorToast;
	}

	public void setResult(BaseHttpController.JsonResult result) {
		this.result = result;
	}

	public void setHttpListener(HttpListener httpListener) {
		this.httpListener = httpListener;
	}

	public HttpRequestParamBase getHttpRequestParam() {
		return httpRequestParam;
	}

	public void setHttpRequestParam(HttpRequestParam httpRequestParam) {
		this.httpRequestParam = httpRequestParam;
	}

	@Override
	public Response httpRequestGet(HttpRequestParamBase... params) throws HttpException {
		// This local shadows the parser field, which is reached as this.result; errorCode holds
		// the server's code and stays 0 unless the JSON carries one.
		Response result = null;
		BaseReceivePacket analyResult = null;
		int errorCode = 0;
		eType = 0;

		try {
			new HttpException();
			ZNLog.d(TAG, "LIPURL" + params[0].getUrl());
			// Only params[0] is used: its URL, body parameters and gzip flag.
			result = HttpRequestGet.requestGet(params[0].getUrl(),
					params[0].getBodyParams(), params[0].isGzip());
			if (result != null) {
				// optInt returns 0 when "code" is missing or not numeric, so 0 means the server
				// reported no error; the parser runs either way.
				if (this.result != null && null != result.getJsonObject()) {
					errorCode = result.getJsonObject().optInt("code");
					// 接口定义了错误
					if (errorCode != 0) {
						analyResult = this.result.onJsonAnalysis(result
								.getJsonObject());
					} else { // 接口没有定义错误
						analyResult = this.result.onJsonAnalysis(result
								.getJsonObject());
					}
					ZNLog.d(TAG, "Jsonobject" + result.getJsonObject());
				}
				// When the parser gives nothing, a plain packet still carries the raw message and
				// URL, so every non-null Response gets a packet.
				if (analyResult != null) {
					analyResult.setResult(result.getMessage());
					analyResult.setUrl(result.getUrl());
				} else {
					analyResult = new BaseReceivePacket();
					analyResult.setResult(result.getMessage());
					analyResult.setUrl(result.getUrl());
				}
				result.setBaseReceivePacket(analyResult);
			}
		} catch (HttpUtils.NoNetworkException e) {
			ZNLog.printStacktrace(e);
			// eType is an instance field reset at the start of each request, so only a failure
			// from the current run is reported.
			eType = 1;
		} catch (SocketTimeoutException e) {
			ZNLog.printStacktrace(e);
			eType = 8;
		} catch (ConnectTimeoutException e) {
			ZNLog.printStacktrace(e);
			eType = 8;
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
			eType = 1;
		} catch (JSONException e) {
			ZNLog.printStacktrace(e);
			eType = 2;
		} catch (JsonSyntaxException e) {
			ZNLog.printStacktrace(e);
			eType = 5;
		} catch (NullPointerException e) {
			ZNLog.printStacktrace(e);
			eType = 4;
		} catch (IllegalStateException e) {
			ZNLog.printStacktrace(e);
			eType = 6;
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			eType = 3;
		} finally {
			// 接口返回的错误码优先于本地异常类型
			if (result == null) {
				result = new Response();
			}
			// Example: server code 1001 with no exception gives type 1001; a socket timeout with
			// no server code gives type 8; success gives 0.
			if (errorCode != 0) {
				result.setType(errorCode);
			} else {
				result.setType(eType);
			}
			return result;
		}
	}

	@Override
	public Response httpRequestPost(HttpRequestParamBase... params) throws HttpException {
		Response result = null;
		BaseReceivePacket analyResult = null;
		int errorCode = 0;
		eType = 0;
		try {
			new HttpException();
			ZNLog.d(TAG, "LIPURL" + params[0].getUrl());
			result = HttpRequestPost.requestPost(params[0].getUrl(),
					params[0].getBodyParams(), params[0].isGzip());
			if (result != null) {
				if (this.result != null && null != result.getJsonObject()) {
					errorCode = result.getJsonObject().optInt("code");
					if (errorCode != 0) {
						analyResult = this.result.onJsonAnalysis(result
								.getJsonObject());
					} else {
						analyResult = this.result.onJsonAnalysis(result
								.getJsonObject());
					}
					ZNLog.d(TAG, "Jsonobject" + result.getJsonObject());
				}
				if (analyResult == null) {
					analyResult = new BaseReceivePacket();
				}
				analyResult.setResult(result.getMessage());
				// The POST path takes the URL from the request parameters, whereas GET takes it
				// from the Response.
				analyResult.setUrl(params[0].getUrl());
				result.setBaseReceivePacket(analyResult);
			}
		} catch (HttpUtils.NoNetworkException e) {
			ZNLog.printStacktrace(e);
			eType = 1;
		} catch (SocketTimeoutException e) {
			ZNLog.printStacktrace(e);
			eType = 8;
		} catch (ConnectTimeoutException e) {
			ZNLog.printStacktrace(e);
			eType = 8;
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
			eType = 1;
		} catch (JSONException e) {
			ZNLog.printStacktrace(e);
			eType = 2;
		} catch (JsonSyntaxException e) {
			ZNLog.printStacktrace(e);
			eType = 5;
		} catch (NullPointerException e) {
			ZNLog.printStacktrace(e);
			eType = 4;
		} catch (IllegalStateException e) {
			ZNLog.printStacktrace(e);
			eType = 6;
		} catch (Exception e) {
			ZNLog.printStacktrace(e);
			eType = 3;
		} finally {
			if (result == null) {
				result = new Response();
			}
			if (errorCode != 0) {
				result.setType(errorCode);
			} else {
				result.setType(eType);
			}
			return result;
		}
	}

	@Override
	public void PostResult(Response result) {
		// Without a listener nothing is delivered and no toast is shown.
		if (result != null && httpListener != null) {
			ZNLog.d(TAG, "LIPPostResult");
			try {
				// Success needs type 0 and a packet; any other type, whether a server code or a
				// local eType, goes to onHttpError.
				if (result.getType() == 0 && result.getBaseReceivePacket() != null) {
					httpListener.onHttpFinish(result.getBaseReceivePacket());
				} else {
					httpListener.onHttpError(result.getType(), result);
					if (showDefaultErrorToast) {
						httpError.onErrorCode(result.getType());
					}
					result.getType();
					return;
				}
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
				ZNLog.d(TAG, "onHttpFinish出错了" + e.getMessage());
			}
		}
		// Reached after a success or a caught callback exception; the error branch returns first
		// and keeps the listener.
		httpListener = null;
	}

	public void run() {
		if (httpRequestParam == null || httpRequestParam.getUrl() == null) {
			ZNLog.e(TAG, "run 请求参数不能为空");
			return;
		}

		final HttpTask task = new HttpTask();
		// id depends only on the URL, so two requests with the same URL get the same id.
		id = MD5.getMD5MessageDigest(httpRequestParam.getUrl());
		ZNLog.e(TAG,"LIP增加新任务:" + httpRequestParam.getUrl());
		if (task.getStatus() == AsyncTask.Status.PENDING) {
			// From Honeycomb on the task goes to the five-thread pool above; older releases use
			// the platform's default executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(executor, httpRequestParam);
			} else {
				task.execute(httpRequestParam);
			}
		} else {
			ZNLog.d(TAG, "此task已被执行");
		}
	}

	/**
	 * Runs the runnable on the shared single-thread scheduler, so such tasks run one at a time in
	 * submission order, separate from the HTTP pool.
	 */
	public void execute(Runnable task) {
		singleScheduledThreadPool.execute(task);
	}

	private class HttpTask extends
			AsyncTask<HttpRequestParamBase, Void, Response> {

		@Override
		protected Response doInBackground(HttpRequestParamBase... params) {
			// The params argument is not read; the request comes from the outer httpRequestParam
			// field.
			if (httpRequestParam == null) {
				ZNLog.d(TAG, "亲您还没有设置请求参数哦！！！");
			}
			Response result = null;
			try {
				// 1 为POST，0 及其他为GET
				switch (httpRequestParam.getMethod()) {
				case 1:
					result = httpRequestPost(httpRequestParam);
					break;
				case 0:
					result = httpRequestGet(httpRequestParam);
					break;
				default:
					result = httpRequestGet(httpRequestParam);
					break;
				}
				return result;
			} catch (HttpException e) {
				ZNLog.printStacktrace(e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Response result) {
			if (result != null) {
				// Runs on the main thread, so listener callbacks and the error toast happen there.
				PostResult(result);
			}
			super.onPostExecute(result);
		}
	}
}
