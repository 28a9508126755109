/*
 * Holds the state that AnrFileObserver reads and writes: the logger, the active observer, the
 * current report, the listener and the last trace path. startWatching begins observing /data/anr/,
 * and stopWatching ends it. An ANR is only reported if setListener was called first.
 */
package com.welvilio.anr;

import android.os.FileObserver;

import com.welvilio.crash.CrashReporter;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

public final class AnrMonitor {

	final Logger logger;
	FileObserver observer;
	AnrReport report;
	CrashReporter listener;
	/** anr trace path */
	String tracePath;

	public AnrMonitor() {
		this.logger = LoggerFactory.getLogger();
	}

	public final void startWatching() {
		this.logger.info("ANR started...");
		try {
			this.observer = new AnrFileObserver(this, "/data/anr/", FileObserver.CLOSE_WRITE);
			this.observer.startWatching();
		} catch (Throwable th) {
			this.logger.info("anr start error :" + th.toString());
			// With observer left null, stopWatching only logs and has nothing to stop.
			this.observer = null;
		}
	}

	public final void setListener(CrashReporter listener) {
		this.listener = listener;
	}

	public final void stopWatching() {
		this.logger.info("ANR stopped...");
		if (this.observer != null) {
			this.logger.info("fileObserver.stopWatching()");
			this.observer.stopWatching();
			// Clearing the reference makes repeated calls safe no-ops.
			this.observer = null;
		}
	}
}
