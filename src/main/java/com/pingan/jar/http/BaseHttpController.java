/*
 * Declares the contract for an HTTP controller. Subclasses supply synchronous POST and GET calls
 * that take request parameter objects and either return a Response or throw HttpException. The
 * nested interfaces carry error codes, parsed packets and JSON-to-packet conversion back to
 * callers.
 */
package com.pingan.jar.http;

import org.json.JSONObject;

public abstract class BaseHttpController {

	protected static final String TAG = "BaseHttpController";

	/**
	 * Receives a bare integer error code; HttpError implements it by mapping codes to toasts or a
	 * logout callback.
	 */
	public static interface UnifyListener {
		public void onErrorCode(int code);
	};

	public static interface HttpListener {
		/**
		 * HTTP请求解析出现错误(HTTP请求失败)
		 *
		 * @param sequence
		 *            - 请求流水号
		 * @param response
		 *            - 包含错误信息和错误码(错误码请参见HttpException中的静态常量)
		 */
		public void onHttpError(int sequence, Response response);

		/**
		 * HTTP请求成功(解析成功)
		 *
		 * @param packet
		 *            - 是根据特定的界面实现写自己的数据包继承BaseReceivePacket作为返回值
		 */
		public void onHttpFinish(BaseReceivePacket packet);

	};

	public static interface JsonResult {
		public BaseReceivePacket onJsonAnalysis(JSONObject jsonObj);
	}

	/**
	 * 同步请求POST
	 *
	 * @param httpRequestParam
	 */
	public abstract Response httpRequestPost(
			HttpRequestParamBase... httpRequestParam) throws HttpException;

	/**
	 * 同步请求GET
	 *
	 * @param httpRequestParam
	 */
	public abstract Response httpRequestGet(
			HttpRequestParamBase... httpRequestParam) throws HttpException;

	public abstract void PostResult(Response response);
}
