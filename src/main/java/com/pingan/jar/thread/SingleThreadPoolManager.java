/*
 * Keeps two separate lazily created single-thread executors, one for report data and one for
 * extended data. Tasks on each run one at a time in order, while the two queues run independently
 * of each other.
 */
package com.pingan.jar.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadPoolManager {
	
	private static final SingleThreadPoolManager instance = new SingleThreadPoolManager();
	private ExecutorService reportDataExecutor;
	private ExecutorService extendDataExecutor;

	private SingleThreadPoolManager(){}
	
	public static SingleThreadPoolManager getInstance() {
		return instance;
	}
	
	public ExecutorService getReportDataExecutor() {
		if (reportDataExecutor == null) {
			reportDataExecutor = Executors.newSingleThreadExecutor();
		}
		return reportDataExecutor;
	}
	
	
	public ExecutorService getExtendDataExecutor() {
		if (extendDataExecutor == null) {
			extendDataExecutor = Executors.newSingleThreadExecutor();
		}
		return extendDataExecutor;
	}
	
}
