/*
 * Turns numeric request error codes into user feedback through a lazily created shared instance.
 * It shows short toasts for timeout, network and JSON errors. For code -4 it calls a registered
 * Httplogout callback, which must be set through setHttplogout before such a code arrives.
 * getErrorString gives matching text without any side effects.
 */
package com.pingan.jar.http;

import android.widget.Toast;

import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.ZNLog;
import com.prirora.livesdk.R;

public class HttpError implements BaseHttpController.UnifyListener {

	private final static String TAG = "HttpError";

	private Httplogout httplogout;

	private static HttpError httpError;

	public static HttpError getInstance() {

		if (httpError == null) {
			httpError = new HttpError();
		}

		return httpError;
	}

	private HttpError() {

	};

	public void setHttplogout(Httplogout httplogout) {

		this.httplogout = httplogout;
	}

	public static interface Httplogout {

		void logout();
	}

	/**
	 * Any code other than -4, 8 or -100 yields the generic failure text.
	 */
	public String getErrorString(int errCode) {

		String result = "网络请求失败";

		if (errCode == -4) {
			// 踢了！！！！！
			ZNLog.d(TAG, "被踢了！！！！！");
			result = "其他设备登录";
		} else if (errCode == HttpException.CONNENT_ITMEOUT
				|| errCode == -100) {
			// 网络请求超时
			result = "网络请求超时";
		}

		return result;
	}

	@Override
	public void onErrorCode(int errCode) {
		switch (errCode) {

		// Falls through to default and breaks there; code 8 has no case in the second switch, so
		// it shows exactly one toast.
		case HttpException.CONNENT_ITMEOUT:
			Toast.makeText(
					CommonUtil.getContext(),
					CommonUtil.getContext().getResources()
							.getString(R.string.network_timeout),
					Toast.LENGTH_SHORT).show();
		default:
			break;
		}
		switch (errCode) {
		case -4:
			// 被踢下线了
			ZNLog.d(TAG, "LIPHTTP HttpRequest请求正在退出！！！！！");
			// Without a registered callback, a -4 code aborts with an exception rather than being
			// ignored.
			if (httplogout == null) {
				throw new NullPointerException("httplogout没有赋值");
			}
			httplogout.logout();
			break;
		case -2:
			// 响应包的内容为空
			ZNLog.d(TAG, "内容为空！！！！！");
			break;
		case -100:
			// 服务端连接超时
			Toast.makeText(
					CommonUtil.getContext(),
					CommonUtil.getContext().getResources()
							.getString(R.string.network_timeout),
					Toast.LENGTH_SHORT).show();
			break;
		case -101:
		case 1:
			// 其他请求类错误归为此类
			Toast.makeText(
					CommonUtil.getContext(),
					CommonUtil.getContext().getResources()
							.getString(R.string.network_error),
					Toast.LENGTH_SHORT).show();
			break;
		case -102:
			// 返回JSON解析错误
			Toast.makeText(
					CommonUtil.getContext(),
					CommonUtil.getContext().getResources()
							.getString(R.string.network_json),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
