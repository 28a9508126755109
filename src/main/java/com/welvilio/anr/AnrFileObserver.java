/*
 * Reacts to a finished write of a file under /data/anr/ by building an AnrReport on the shared
 * AnrMonitor. It reads the trace, the main-thread stack and the system's not-responding message,
 * and waits at most 4000 ms for that work. It derives a short anrPart label, drops the report if
 * any required field is empty, and otherwise stops watching and hands the report to the listener.
 */
package com.welvilio.anr;

import android.os.FileObserver;

import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.agent.android.util.TimeoutTask;

final class AnrFileObserver extends FileObserver {

	final AnrMonitor monitor;

	AnrFileObserver(AnrMonitor anrMonitor, String path, int mask) {
		super(path, FileObserver.CLOSE_WRITE);
		this.monitor = anrMonitor;
	}

	@Override
	public final void onEvent(int event, String path) {
		if (path == null) {
			return;
		}
		monitor.tracePath = null;
		monitor.tracePath = "/data/anr/" + path;
		// tracePath is set before this check, so it keeps the last event's full path even when the
		// file is skipped.
		if (!monitor.tracePath.contains("trace")) {
			return;
		}
		monitor.logger.info("A ANR has been detected");
		try {
			monitor.report = new AnrReport();

			// Waits at most 4000 ms for the task. The callback's return value is not used here; the
			// code below reads the report fields directly.
			new TimeoutTask(4000, new TimeoutTask.Callback() {
				@Override
				public final boolean call() {
					monitor.report.readTraceFile(monitor.tracePath);
					monitor.report.parseCausedBy();
					monitor.report.fetchProcessErrorState();
					return monitor.report.checkInvalid();
				}
			}).execute();

			monitor.report.detected = true;
			monitor.report.anrPart = "mAnrPart";
			if (monitor.report.note != null) {
				// For a note of "at com.x.Foo.bar(Foo.java:12)", splitting on "(" leaves
				// "Foo.java:12)" as the last piece, and splitting that on "." gives "Foo".
				String[] ms = monitor.report.note.split("\\(");
				int pos = ms.length - 1;
				String[] pack = ms[pos].split("\\.");
				monitor.report.anrPart = pack[0];
			}
			// Fields may still be empty if the timed task had not finished, so validity is checked
			// again here.
			if (monitor.report.checkInvalid()) {
				monitor.report = null;
				return;
			}
			// Stopping here means only the first valid trace is reported; later writes to
			// /data/anr/ raise no more events.
			monitor.observer.stopWatching();
			if (monitor.listener != null) {
				CrashLogBean log = monitor.listener.buildAnrLog(monitor.report);
				monitor.report.setCrashLog(log);
				monitor.listener.reportCrash(monitor.report);
				monitor.listener.collector.upload(5);
			}
		} catch (Throwable th) {
			monitor.logger.error("ANR: ", th);
		}
	}
}
