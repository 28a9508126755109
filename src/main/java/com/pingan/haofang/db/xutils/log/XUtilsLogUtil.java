/*
 * Writes info-level log messages tagged with the caller's simple class name, method and line,
 * taken from CallerStack.getCaller. All switches, the prefix and the callback are shared static
 * state. Only logEnabled is checked here, and a non-null callback receives each message instead of
 * the system log.
 */
package com.pingan.haofang.db.xutils.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log日志工具类
 * 
 */
public class XUtilsLogUtil {
	
	/**
	 * Log日志输出日志前缀
	 */
	public static String prefix = "";
	
	/**
	 * 调试打开开关
	 */
	public static boolean debugEnabled = true;

	public static boolean errorEnabled = true;

	/**
	 * 日志打开开关
	 */
	public static boolean logEnabled = true;

	public static boolean verboseEnabled = true;

	public static boolean warnEnabled = true;

	public static boolean wtfEnabled = true;
	
	/**
	 * Log日志回调，为空时输出到系统Log
	 */
	public static LogCallback callback;


	/**
	 * 回调接口
	 * 
	 *
	 */
	public interface LogCallback {
		/**
		 * 日志回调
		 */
		void onLog(String tag, String msg);
	}
	
	/**
	 * 构造Log标签
	 */
	private static String buildTag(StackTraceElement caller) {
		String tag = caller.getClassName();
		tag = String.format("%s.%s(L:%d)",
				tag.substring(tag.lastIndexOf(".") + 1),
				caller.getMethodName(), caller.getLineNumber());

		// With prefix App the tag becomes App:Foo.bar(L:12); an empty or null prefix leaves it
		// unchanged.
		if (!TextUtils.isEmpty(prefix)) {
			tag = prefix + ":" + tag;
		}
		return tag;
	}
	
	/**
	 * 日志信息输出
	 */
	public static void log(String msg) {
		if (!logEnabled) {
			return;
		}
		
		StackTraceElement caller = CallerStack.getCaller();
		String tag = buildTag(caller);
		if (callback != null) {
			callback.onLog(tag, msg);
		} else {
			Log.i(tag, msg);
		}
	}
}
