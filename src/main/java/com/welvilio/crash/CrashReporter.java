/*
 * Builds crash, ANR, error and safe-crash logs and decides what follows a crash: save, optional
 * upload, then agent shutdown. The constructor registers the instance with the CrashManager
 * singleton and as listener of its own ANR and stack monitors. Each build method starts from
 * buildCrashLog's shared fields and adds its own. buildCrashLog and buildErrorLog read
 * ignoredThreadId and threadName, so setIgnoredThreadId and setThreadName must run first.
 * reportCrash hands the record to CrashStore, which saves the log previously set on that record.
 */
package com.welvilio.crash;

import android.os.SystemClock;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.activity.ShutdownGuard;
import com.welvilio.agent.android.comm.data.ANRLogBean;
import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.agent.android.comm.data.OtherThreadBean;
import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.agent.android.util.TimeoutTask;
import com.welvilio.anr.AnrMonitor;
import com.welvilio.anr.AnrReport;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.config.BaseCollector;
import com.welvilio.error.ErrorInfo;
import com.welvilio.error.StackMonitor;
import com.welvilio.log.LoggerFactory;
import com.welvilio.nativecrash.CrashManager;
import com.welvilio.nativecrash.SafeCrashInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CrashReporter extends BaseCollector {

	private StackMonitor stackMonitor;
	private AnrMonitor anrMonitor; // ANR monitor
	private CrashManager crashManager;
	/**
	 * -1 until set, so by default no thread is left out of the dump, since Java thread ids are
	 * positive.
	 */
	private long ignoredThreadId = -1;
	private String threadName = "";

	public CrashReporter(AgentContext ctx) {
		super(ctx);
		crashManager = CrashManager.getInstance();
		crashManager.register(this);
		anrMonitor = new AnrMonitor();
		anrMonitor.setListener(this);
		stackMonitor = new StackMonitor();
		stackMonitor.setListener(this);
	}

	/**
	 * Fills fields shared by every log type; the record supplies time and trail id, while the
	 * crash id is a fresh random UUID, separate from the record's own UUID.
	 */
	private CrashLogBean buildCrashLog(CrashRecord r) {
		CrashLogBean crash = new CrashLogBean();
		crash.mCrashTime = r.crashTime;
		crash.mCrashId = UUID.randomUUID().toString();
		crash.mAppVersion = AgentContext.getAppVersion();
		crash.mSdkVersion = "3.6.1.0";
		crash.mLastAppVersion = AgentContext.getLastAppVersion();
		crash.mAccessMode = agent.getDeviceInfo().getAccessMode();
		crash.mDeviceStateInfo = agent.getDeviceInfo().getDeviceStateInfo();
		// 回溯 
		crash.mCrashTrail = ShutdownGuard.getTrail(r.trailId);
		if (AgentConfig.getInstance().isLogcatEnabled()) {
			crash.mLogcatInfo = StringUtils2.readLogcat(1000);
		}
		if (AgentConfig.getInstance().isOtherThreadsEnabled()) {
			List<OtherThreadBean> otherThreads = new ArrayList<OtherThreadBean>();
			// Snapshot of every live thread's stack taken at build time; only the thread whose id
			// equals ignoredThreadId is left out.
			for (Map.Entry<Thread, StackTraceElement[]> entry : Thread
					.getAllStackTraces().entrySet()) {
				OtherThreadBean bean = new OtherThreadBean();
				Thread thread = entry.getKey();
				if (ignoredThreadId != thread.getId()) {
					StackTraceElement[] stackElements = entry.getValue();
					StringBuilder stackInfo = new StringBuilder();
					stackInfo.setLength(0);
					// An empty stack gets one placeholder frame so no dump string is empty;
					// otherwise each frame becomes an "at" line ending in CRLF.
					if (stackElements.length == 0) {
						stackInfo
								.append("at dalvik.system.NativeStart.run(Native Method)");
					} else {
						for (StackTraceElement ste : stackElements) {
							stackInfo.append("at " + ste.toString() + "\r\n");
						}
					}
					bean.mThreadId = thread.getId();
					bean.mThreadName = thread.getName();
					bean.mThreadDump = stackInfo.toString();
					otherThreads.add(bean);
				}

			}
			crash.mOtherThreadsInfo = otherThreads;
		}
		return crash;
	}

	/**
	 * AnrReport is passed as a CrashRecord, so it gets the common fields; the ANR-specific fields
	 * go into a nested ANRLogBean.
	 */
	public final CrashLogBean buildAnrLog(AnrReport report) {
		CrashLogBean buildCrashLog = buildCrashLog(report);
		ANRLogBean aLog = new ANRLogBean();
		aLog.mAnrMessage = report.anrMessage;
		aLog.mAnrThread = report.threadInfo;
		aLog.mAnrType = report.shortMessage;
		aLog.mCausedBy = report.note;
		aLog.mAnrPart = report.anrPart;
		aLog.mAnrTrace = report.traceInfo;
		buildCrashLog.mAnrLog = aLog;
		return buildCrashLog;
	}

	/**
	 * Returns null when the agent or errorInfo is null; callers must handle both cases.
	 */
	public final CrashLogBean buildErrorLog(ErrorInfo errorInfo) {
		if (agent == null) {
			LoggerFactory.getLogger().warn("Error record crash");
			return null;
		}
		if (errorInfo == null) {
			return null;
		}
		CrashLogBean crash = buildCrashLog(errorInfo);
		crash.mCausedBy = errorInfo.note;
		crash.mErrorName = errorInfo.errorName;
		crash.mErrorDump = errorInfo.errorDump;
		// Thread id and name come from the setters, not from errorInfo, so they hold whatever was
		// set last.
		crash.mThreadId = ignoredThreadId;
		crash.mThreadName = threadName;
		return crash;
	}

	/**
	 * Unlike buildErrorLog there are no null checks: a null safeCrashInfo or a null errorDump
	 * throws NullPointerException.
	 */
	public final CrashLogBean buildSafeCrashLog(SafeCrashInfo safeCrashInfo) {

		CrashLogBean crash = buildCrashLog(safeCrashInfo);
		crash.mCausedBy = safeCrashInfo.note;
		crash.mErrorName = safeCrashInfo.errorName;
		crash.mErrorDump = safeCrashInfo.errorDump;

		// When the dump contains either marker string and the safe guard is enabled, a flag and
		// the current app version are written to preferences; the log is returned either way.
		boolean b = safeCrashInfo.errorDump.contains("317844B0CDB0A832")
				|| safeCrashInfo.errorDump.contains("317844B0CDB0A833");
		if (b && AgentConfig.getInstance().isSafeGuardEnabled()) {
			ActivityTracker.writeBooleanPref(ContextHolder.getContext(), "CrashSafeGuard",
					"safeGuard", true);
			ActivityTracker.writeStringPref(ContextHolder.getContext(), "AppVersion", "version",
					AgentContext.getAppVersion());
		}
		return crash;
	}

	public final void setIgnoredThreadId(long ignoredThreadId) {
		this.ignoredThreadId = ignoredThreadId;
	}

	/**
	 * Each early exit leaves the agent in a different state, so the order of these checks matters.
	 */
	public final void reportCrash(CrashRecord r) {
		if (agent == null) {
			logger.info("Agent impl null!!!!!!!!!");
			return;
		}
		// Before launch completes the crash is only saved; nothing is uploaded and the agent is
		// not shut down.
		if (!AgentConfig.getInstance().isLaunched()) {
			logger.info("Crash occurred too early to BRSDK had not launched completely.");
			if (CrashStore.getInstance().saveCrash(r)) {
				logger.info("Saved successed! BRAgent exit!");
			} else {
				logger.info("None crash saved! BRAgent exit!");
			}
			return;
		}
		// Not reportable: the agent shuts down without the crash being saved.
		if (!agent.getDataManager().getUploadPolicy().isReportable()) {
			// not reportable at this time
			logger.debug("Discard crash! BRAgent exit!");
			agent.shutdown();
			return;
		}
		long begin = 0;
		try {
			// With reporting disabled the record is neither saved nor followed by shutdown.
			if (!AgentConfig.getInstance().isCrashReportEnabled()) {
				logger.info("A crash has been detected but no need to report crash from configuration! Just for printing ...");
				return;
			}
			// Saving consumes the record's log, and CrashStore's five-minute filter can also
			// reject it, so false here is normal for a repeated crash.
			boolean isSaved = CrashStore.getInstance().saveCrash(r);
			if (isSaved) {
				if (agent.getDataManager().getUploadPolicy().isUploadEnabled()
						&& agent.getDeviceInfo().isNetworkAvailable()) {
					begin = SystemClock.uptimeMillis();
					logger.info("Save successed! reporting ...");
					// The stack monitor stops before the upload task runs; the task gets 2000 as
					// its timeout argument, and shutdown follows its execution.
					stackMonitor.stopWatching();
					TimeoutTask timer = new TimeoutTask(
							2000, new CrashCallback(this));
					timer.execute();
					agent.shutdown();
					logger.debug("crash collection took "
							+ (SystemClock.uptimeMillis() - begin) + "ms");
				} else {// save successed but no upload or no network
					logger.info("No need upload or no network access but need save.");
					if (isSaved) {
						logger.info("Save successed! BRAgent exit!");
					} else {
						logger.info("None crash saved! BRAgent exit!");
					}
					agent.shutdown();
				}
			} else {
				logger.info("No need upload or no network access but need save.");
				if (isSaved) {
					logger.info("Save successed! BRAgent exit!");
				} else {
					logger.info("None crash saved! BRAgent exit!");
				}
				agent.shutdown();
			}
		} catch (Throwable e) {
			logger.error("Error encountered while preparing crash for Welvilio! BRAgent exit!",
					e);
			agent.shutdown();
		}
	}

	public final void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	/**
	 * Starts only the stack monitor; the ANR monitor is started separately through
	 * startAnrMonitor, while stopCrashMonitor stops both.
	 */
	public final boolean startCrashMonitor() {
		logger.debug("Crash started...");
		stackMonitor.startWatching();
		return true;
	}

	public final boolean stopCrashMonitor() {
		logger.debug("Crash stopped...");
		anrMonitor.stopWatching();
		stackMonitor.stopWatching();
		return true;
	}

	public final void stopStackMonitor() {
		stackMonitor.stopWatching();

	}

	public final void stopAnrMonitor() {
		anrMonitor.stopWatching();

	}

	public final void startStackMonitor() {
		stackMonitor.startWatching();
	}

	/**
	 * A missing library is only logged at debug level, and the method returns normally.
	 */
	public final void loadNativeLibrary() {
		try {
			System.loadLibrary("317844B0CDB0A833");
		} catch (UnsatisfiedLinkError e) {
			AgentConfig.logger.debug("Exception occured while loading 833 library");
		}
	}

	public final void startAnrMonitor() {
		anrMonitor.startWatching();
	}

}
