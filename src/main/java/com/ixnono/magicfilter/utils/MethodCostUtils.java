/*
 * A simple stopwatch: init stores the current time, and each mark logs and returns the
 * milliseconds since the previous init or mark, then restarts.
 */
package com.ixnono.magicfilter.utils;

import android.util.Log;

import com.common.livestream.log.XCLogConfig;

/***
 * 
 * 打点计时器
 * @see MethodCostUtils#mark(String)
 *
 */
public class MethodCostUtils {
	private static final String TAG = "MethodCostUtil_function";
	public static long time;
	public static void init() {
		time=System.currentTimeMillis();
	}
	/**
	 * With logging off it returns -1 and leaves time unchanged; time is a shared static, so
	 * concurrent callers measure from each other's marks.
	 */
	public static long mark(String str){
		if(XCLogConfig.printLog()){
			long now=System.currentTimeMillis();
			long c=now-time;
			Log.e(TAG, str + " 耗时："+c);
			time=System.currentTimeMillis();
			return c;
		}
		return -1;
	}

}
