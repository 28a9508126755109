/*
 * Hands out one lazily created single-thread executor for report data, so tasks submitted to it
 * run one at a time in the order they were submitted.
 */
package com.pingan.jar.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadManager {
	
	private static final SingleThreadManager instance = new SingleThreadManager();
	private ExecutorService reportDataExecutor;
	
	private SingleThreadManager(){
		
	}
	public static SingleThreadManager getInstance() {
		return instance;
	}
	
	public ExecutorService getReportDataExecutor() {
		if (reportDataExecutor == null) {
			reportDataExecutor = Executors.newSingleThreadExecutor();
		}
		return reportDataExecutor;
	}
	
}
