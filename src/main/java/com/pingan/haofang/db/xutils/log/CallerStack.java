/*
 * Returns one frame of the current thread's stack trace, used to tag log lines.
 */
package com.pingan.haofang.db.xutils.log;

/**
 * 调用栈
 * 
 */
public class CallerStack {
	
	/**
	 * 返回调用栈
	 */
    public static StackTraceElement getCaller() {
        return Thread.currentThread().getStackTrace()[4];
    }
}
