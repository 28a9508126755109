/*
 * Persists crash logs in one SharedPreferences file and, in a second file, the last save time of
 * each crash signature, so identical crashes within five minutes are dropped. saveCrash and
 * saveNativeCrash first check and refresh the signature timestamp, then write the gzipped,
 * Base64-encoded log under a key. listSavedCrashes reads the entries back and deletes those older
 * than keepTime seconds. One lazily created instance shares the Context, the last pending crash
 * and keepTime, which is read once at construction.
 */
package com.welvilio.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CrashStore {

	private static String logTag = "BRSDK-CS";
	private static CrashStore instance;
	/**
	 * Holds the saved logs, one entry per crash key, each value being encoded log, separator, then
	 * time.
	 */
	private String crashStoreName = "WelvilioCrashStore";
	/**
	 * Maps signature keys to their last save time; used only by the five-minute filter.
	 */
	private String crashedStoreName = "WelvilioCrashedStore";
	private Logger logger;
	private Context context;
	/**
	 * Set by saveCrash from the record even when the save is then rejected; kept until
	 * clearPendingCrash.
	 */
	private CrashLogBean pendingCrash;
	private int keepTime;

	/**
	 * Lazily creates the instance on the first call; the constructor captures ContextHolder's
	 * context and keepTime at that moment, so later changes to either are not seen.
	 */
	public static CrashStore getInstance() {
		if (instance == null) {
			instance = new CrashStore();
		}

		return instance;
	}

	private CrashStore() {
		logger = LoggerFactory.getLogger();
		context = ContextHolder.getContext();
		keepTime = ActivityTracker.readIntPref(ContextHolder.getContext(), "CrashKeepTime",
				"crashKeepTime");
	}

	/**
	 * Returns true only if the record still had a log, its signature passed the five-minute filter
	 * and the write succeeded.
	 */
	final boolean saveCrash(CrashRecord r) {
		boolean isSaved = true;
		synchronized (this) {

			SharedPreferences.Editor editor = null;
			CrashLogBean mCrashLogBean = null;
			// takeCrashLog empties the record, so a second saveCrash on the same record returns
			// false.
			pendingCrash = r.takeCrashLog();
			mCrashLogBean = pendingCrash;
			if (pendingCrash == null) {
				isSaved = false;
				return isSaved;
			}
			try { // 异常信息相同的数据离上一条保存时间大于五分钟才允许保存
				// The signature is built from the hashes of error dump, error name and app
				// version; a null field contributes 0.
				int dataHash = 0;
				if (pendingCrash != null && pendingCrash.mErrorDump != null) {
					dataHash = pendingCrash.mErrorDump.hashCode();
				}
				int causeNameHash = 0;
				if (pendingCrash != null && pendingCrash.mErrorName != null) {
					causeNameHash = pendingCrash.mErrorName.hashCode();
				}
				int versionHash = 0;
				if (pendingCrash != null && pendingCrash.mAppVersion != null) {
					versionHash = pendingCrash.mAppVersion.hashCode();
				}
				// If the three hashes sum to 0, as when all three fields are null, the crash is
				// not saved.
				if (dataHash + causeNameHash + versionHash != 0) {
					SharedPreferences pf = this.context.getSharedPreferences(
							this.crashedStoreName, 0);
					editor = pf.edit();
					StringBuffer sb = new StringBuffer();
					// Non-zero hashes are joined as decimal text: hashes 12, -7 and 0 give the key
					// "12-7".
					if (dataHash != 0) {
						sb.append(dataHash);
					}
					if (causeNameHash != 0) {
						sb.append(causeNameHash);
					}
					if (versionHash != 0) {
						sb.append(versionHash);
					}
					String key = sb.toString();
					long timesmap = pf.getLong(key, 0L);
					// 300,000 ms window: the same key saved 4 minutes ago is filtered out, while
					// one saved 6 minutes ago passes and its time is refreshed; an unseen key
					// reads 0 and always passes.
					if (System.currentTimeMillis() - timesmap > 5 * 60 * 1000) {
						isSaved = true;
						editor.putLong(key, System.currentTimeMillis());
						editor.commit();
					} else {
						isSaved = false;
						logger.debug("filter crash");
					}

				} else {
					isSaved = false;
				}

			} catch (Exception e) {
				logger.error(logTag, e);
				isSaved = false;
			}
			if (mCrashLogBean == null) {
				isSaved = false;
			}
			if (!isSaved) {
				return false;
			}

			try {
				SharedPreferences sp = this.context.getSharedPreferences(
						this.crashStoreName, 0);
				editor = sp.edit();
				// Log bytes are gzipped, then Base64-encoded with default flags; listSavedCrashes
				// reverses this order.
				String errorDataStr = Base64.encodeToString(ActivityTracker
						.gzipBytes(StringUtils2.toBytes(mCrashLogBean)), 0);

				// The time after the separator is the record's crashTime, which listSavedCrashes
				// later reads as the save time.
				String crashLogs = errorDataStr + StringUtils2.SEPARATOR
						+ r.crashTime;
				// Keyed by the record's UUID, so listSavedCrashes can rebuild the record's
				// identity from the key.
				editor.putString(r.getUuid().toString(), crashLogs);

				editor.commit();
				logger.debug("save crash key : " + r.getUuid().toString());
				logger.debug("Save crash success.");
				return isSaved;
			} catch (Exception e) {
				logger.error(logTag, e);
				isSaved = false;
			}

			return isSaved;
		}
	}

	/**
	 * Builds the signature from the map's "ed", "en" and "av" values, appending all three hashes
	 * even when zero, and stores the log under the "cg" value with the current time.
	 */
	public final boolean saveNativeCrash(Map errorLog) {
		boolean isSaved = true;
		try { // 异常信息相同的数据离上一条保存时间大于五分钟才允许保存

			SharedPreferences pf = this.context.getSharedPreferences(
					this.crashedStoreName, 0);
			SharedPreferences.Editor editor = pf.edit();
			StringBuffer sb = new StringBuffer();
			// A missing or non-string "ed" or "en" entry, or a missing "av", throws; the catch
			// below turns that into false.
			sb.append(((String) errorLog.get("ed")).hashCode());
			sb.append(((String) errorLog.get("en")).hashCode());
			sb.append(errorLog.get("av").hashCode());
			String key = sb.toString();
			long timesmap = pf.getLong(key, 0L);
			if (System.currentTimeMillis() - timesmap > 5 * 60 * 1000) {
				isSaved = true;
				editor.putLong(key, System.currentTimeMillis());
				editor.commit();
			} else {
				isSaved = false;
				logger.debug("filter native crash");
			}
			if (!isSaved) {
				return false;
			}
			SharedPreferences sp = this.context.getSharedPreferences(
					this.crashStoreName, 0);
			editor = sp.edit();
			String errorDataStr = Base64.encodeToString(ActivityTracker
					.gzipBytes(StringUtils2.toBytes(errorLog)), 0);

			String crashLogs = errorDataStr + StringUtils2.SEPARATOR
					+ System.currentTimeMillis();
			editor.putString((String) errorLog.get("cg"), crashLogs);

			editor.commit();
			logger.debug("save crash key : " + (String) errorLog.get("cg"));
			logger.debug("Save crash success.");
			return isSaved;
		} catch (Exception e) {
			logger.error(logTag, e);
			isSaved = false;
		}

		return isSaved;
	}

	/**
	 * Returns the log most recently taken by saveCrash, or null before any save or after
	 * clearPendingCrash.
	 */
	public final CrashLogBean getPendingCrash() {
		return pendingCrash;
	}

	public final void clearPendingCrash() {
		pendingCrash = null;
	}

	/**
	 * Builds one CrashRecord per readable entry; entries whose age has reached keepTime seconds
	 * are deleted instead of returned.
	 */
	public final List listSavedCrashes() {
		SharedPreferences sp = this.context.getSharedPreferences(
				this.crashStoreName, 0);
		List retArray = new ArrayList();
		Map analyticData = sp.getAll();

		Iterator iter = analyticData.keySet().iterator();

		while (iter.hasNext()) {
			String crashGuid = (String) iter.next();
			Object savedCrashes = analyticData.get(crashGuid);

			// Non-string values are skipped and left in the file.
			if ((savedCrashes != null) && ((savedCrashes instanceof String))) {
				try {

					String[] crashStr = ((String) savedCrashes)
							.split(StringUtils2.SEPARATOR);

					long crashTime = Long.parseLong(crashStr[1]);
					byte[] crashByte = Base64.decode(crashStr[0], 0);

					long savedTime = Long.parseLong(crashStr[1]);
					// Example: with keepTime 86,400, a difference of 90,000,000 divides to 90,000,
					// which is at least 86,400, so the entry is removed.
					boolean isTimeout = (System.currentTimeMillis() - savedTime)
							/ 1000 >= this.keepTime;
					if (isTimeout) {

						SharedPreferences.Editor editor = null;
						synchronized (this) {
							editor = this.context.getSharedPreferences(
									this.crashStoreName, 0).edit();

							editor.remove(crashGuid);
							editor.commit();
						}

					} else {

						// Reverses saveCrash's encoding: Base64 decode, gunzip, then deserialize
						// as CrashLogBean.
						CrashLogBean crashLog = (CrashLogBean) StringUtils2.fromBytes(
								ActivityTracker.gunzipBytes(crashByte),
								CrashLogBean.class);
						CrashRecord crash = new CrashRecord();
						crash.setCrashLog(crashLog);
						crash.crashTime = crashTime;
						// UUID.fromString throws for a key not in UUID form; the catch logs it,
						// and the entry is skipped but not deleted.
						crash.setUuid(crashGuid);

						retArray.add(crash);
					}
				} catch (Exception e) {
					logger.error(
							"Exception encountered while deserializing crash",
							e);
				}
			}
		}

		return retArray;
	}

	/**
	 * Removes every saved log but leaves the signature timestamps in the other file, so the
	 * five-minute filter still applies.
	 */
	public final void clearStore() {
		synchronized (this) {
			SharedPreferences.Editor editor = this.context.getSharedPreferences(
					this.crashStoreName, 0).edit();
			editor.clear();
			editor.commit();
		}
	}
}
