/*
 * Static entry point that stores the application context, initializes NetworkHelper and creates
 * one process-wide OkHttp-backed HttpExecutor. Only the first init call's config takes effect;
 * later calls update the context and NetworkHelper but return the existing executor.
 */
package com.fenralia.http;

import android.content.Context;

import com.fenralia.http.okhttp.OkHttpExecutor;
import com.fenralia.http.request.RequestBuilder;
import com.fenralia.http.response.callback.HttpCallback;
import com.fenralia.http.util.NetworkHelper;

/**
 * 网络管理器
 */
public class PaHttpManager {

	private static Context      appContext;
	private static HttpExecutor executor;

	public static HttpExecutor init(Context context) {
		HttpConfig config = new HttpConfig.Builder().build();
		return initWithConfig(context, config);
	}

	public static HttpExecutor initWithConfig(Context context, HttpConfig config) {
		appContext = context;
		NetworkHelper.getInstance().init(context);
		if (executor == null) {
			executor = new OkHttpExecutor(appContext, config);
		}
		return executor;
	}

	/**
	 * Always a GET; init or initWithConfig must have run first, as executor is set only there.
	 */
	public static void execute(RequestBuilder builder, HttpCallback callback) {
		executor.getAsync(builder, callback);
	}

	public static Context getContext() {
		if (appContext == null) {
			throw new IllegalStateException("PaHttpManager.init() not be invoked in Application");
		}
		return appContext;
	}
}
