/*
 * Measures the time between paired calls that share a tag, logging the gap through ZNLog.
 */
package com.pingan.livesdk.core.utils;

import com.pingan.jar.utils.ZNLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计耗时工具
 */
public class TimeTracker {

	private static final String TAG = TimeTracker.class.getSimpleName();
    private static Map<String,Long> mTagMap = new HashMap<>();
	
	/**
	 * The first call for a tag stores the time and the next logs the difference and forgets the
	 * tag, so a third call starts over. Example: calls at 1000 and 1250 ms log 250ms.
	 */
	public static void track(String tag){
        long tmp = System.currentTimeMillis();
        Long time = mTagMap.get(tag);
        if(time != null) {
			//统计耗时
            ZNLog.d(TAG,"Thread:"+Thread.currentThread().getName()+"   Tag:"+tag+ "   Time:"+((tmp-time))+"ms");
            //清除缓冲
            mTagMap.remove(tag);
        } else {
            //记录时间点
            mTagMap.put(tag,tmp);
        }
	}
}
