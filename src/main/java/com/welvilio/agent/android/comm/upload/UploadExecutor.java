/*
 * Collects monitoring snapshots (activity timing, method traces, memory/CPU samples, crashes,
 * custom logs and events, network and webview results) into UploadDataBean objects, trims them,
 * and sends them through the config executor's requester. Snapshots are either queued in
 * uploadDataQueue by addNewUploadData or addCrashUploadData and later drained by uploadByType, or
 * collected fresh when nothing is queued. Each batch becomes an UploadDataRequestBean, is
 * serialized into an UploadCacheItem and appended to uploadRequestQueue. That queue is bounded by
 * count and by size, and the whole queue is passed to the requester on every send. A send that
 * returns a response clears the crash, custom-log and webview state and hands the response to
 * UploadHelper. pendingMethodInfos carries lifecycle method records from one prepared snapshot to
 * the next.
 */
package com.welvilio.agent.android.comm.upload;

import android.os.SystemClock;

import com.welvilio.agent.android.comm.data.ActionActivityResultBean;
import com.welvilio.agent.android.comm.data.ActivityResultBean;
import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.agent.android.comm.data.InteractResultBean;
import com.welvilio.agent.android.comm.data.MemoryCpuInfoBean;
import com.welvilio.agent.android.comm.data.MethodInfoBean;
import com.welvilio.agent.android.comm.data.ThreadInfoBean;
import com.welvilio.agent.android.comm.transfer.SDKRequestBean;
import com.welvilio.agent.android.comm.transfer.SDKResponseBean;
import com.welvilio.agent.android.comm.transfer.UploadDataBean;
import com.welvilio.agent.android.comm.transfer.UploadDataRequestBean;
import com.welvilio.agent.android.webview.WebviewMonitor;
import com.welvilio.agent.android.net.backup.NetBackupRecorder;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.crash.CrashReporter;
import com.welvilio.crash.CrashStore;
import com.welvilio.configuration.ConfigExecutor;
import com.welvilio.configuration.ConfigResponse;
import com.welvilio.lifecycle.MethodConfig;
import com.welvilio.custom.CustomLogManager;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 上传数据执行器
 *
 */
public class UploadExecutor
{
	private AgentContext agentImpl;
	/**
	 * 待发送的监控数据队列
	 */
	private Queue uploadDataQueue;
	/**
	 * mUDReqQueue：缓存待发送请求的队列
	 */
	private Queue uploadRequestQueue;
	/**
	 * Running estimate of uploadRequestQueue's size in whole kilobytes, kept by integer division
	 * of each item's byte count; a request under 1024 bytes adds 0.
	 */
	private int queueSizeKb = 0;
	private UploadHelper uploadHelper;
	private ConfigExecutor configExecutor;
	private boolean enabled = false;
	/**
	 * Lifecycle method names, matched against the last "/" segment of a method name; they decide
	 * which out-of-window methods are parked for later and which views are checked in
	 * logActivityMismatch.
	 */
	private List lifecycleMethodNames = Arrays.asList("onCreate", "onCreateView", "onStart",
			"onResume");
	/**
	 * Shared across calls: lifecycle method records that fell outside one activity's time window
	 * wait here until a later snapshot's prepareUploadData claims them by view name and start
	 * time; entries leave only when claimed.
	 */
	private List pendingMethodInfos = new ArrayList();
	/**
	 * Built once on the first successful merge from the app key and the network type at that
	 * moment, then reused for every later cache item even if the network type changes.
	 */
	private String mergeKey = null;
	private Logger logger = null;

	/**
	 * 构造函数
	 *
	 * @param agentImpl agentImpl
	 */
	public UploadExecutor(AgentContext agentImpl, ConfigExecutor configExecutor) {
		logger = LoggerFactory.getLogger();
		this.agentImpl = agentImpl;
		this.configExecutor = configExecutor;
		// UploadHelper receives this executor, so it must be created after the other fields it may
		// read; enabled starts true here.
		uploadHelper = new UploadHelper(this);
		uploadDataQueue = new ConcurrentLinkedQueue();
		enabled = true;
		uploadRequestQueue = new ConcurrentLinkedQueue();
	}

	/**
	 * 发送数据
	 *
	 * @param uploadRequestBeanList 要发送的数据
	 * @param needCheckNetState     是否需要检查网络
	 * @return 发送的结果
	 */
	private int sendRequests(List uploadRequestBeanList, boolean needCheckNetState) {
		if (uploadRequestBeanList == null) {
			AgentConfig.logger.debug("UploadExecutor send uploadRequestBeanList == null");
		}
		if (agentImpl == null) {
			AgentConfig.logger.debug("UploadExecutor send mAgentImpl == null");
		}
		logger.debug("dataNeedToSendList send uploadRequestBeanList size=" + uploadRequestBeanList.size());

		// Requests are merged into uploadRequestQueue before the network checks, so a batch is
		// kept in the cache and retried with the next send even when this call returns -1.
		mergeUploadRequests(uploadRequestBeanList);
		if (!agentImpl.getNetworkStateManager().getNetworkInfo().isAvailable()) { // is not available network or type is none
			logger.debug("No network access or not available, upload next time");
			return -1;
		} else { // is available network
			// Checking network timely
			if (needCheckNetState) {
				logger.debug("uploadexcutor needCheckNetState");
				if (!agentImpl.getNetworkStateManager().isNetworkGood()) {
					logger.warn("Network poor, start checking network timely");
					// With a poor network, message 8 is scheduled 600000 ms (ten minutes) later
					// and nothing is sent; a good network cancels any such pending message.
					agentImpl.getHandler().sendEmptyMessageDelayed(8, 600000L);
					return -1;
				} else {
					// network is not poor, do not check
					agentImpl.getHandler().removeMessages(8);
				}
			}
		}

		SDKResponseBean sdkRespBean;
		try {
			// The entire cached queue is sent, not only the requests built for this call; any
			// exception is reported as -1 and leaves the queue untouched.
			sdkRespBean = configExecutor.getRequester().sendUploadQueue(uploadRequestQueue);
		} catch (Exception e) {
			logger.error("Exception , return");
			AgentConfig.logger.error("Upload exception , return");
			return -1;
		}

		agentImpl.getWebviewMonitor();
		// clear webview page keys
		WebviewMonitor.clearPageKeys();

		if (sdkRespBean == null) {
			logger.error("receive dataReponse null!!!!!!!!!!!");
			return -1;
		}

		agentImpl.getCustomLogManager();
		CustomLogManager.clearUploaded();

		agentImpl.getCrashReporter();
		CrashStore.getInstance().clearStore();

		uploadHelper.handleResponse(sdkRespBean.mUploadDataResponse);
		// The return value is whatever UploadHelper derives from the upload response; every
		// failure path above returns -1.
		int responseCode = uploadHelper.getResult();

		return responseCode;
	}

	/**
	 *
	 * Gets the start time of a method specified
	 *
	 */
	private static long getMethodStartTime(InteractResultBean instractResult, String viewName, String methodName) {
		// Returns the start time of the first traced method whose name begins with "viewName/" and
		// contains methodName, e.g. "MainActivity/onCreate" for view "MainActivity" and
		// "/onCreate"; 0 means no match and is used by callers as "not traced".
		Iterator iterator = instractResult.mMethodInfo.iterator();
		while (iterator.hasNext()) {
			MethodInfoBean temp = (MethodInfoBean) iterator.next();
			String currentMethodName = temp.mName;
			if (currentMethodName.contains(methodName) && currentMethodName.startsWith(viewName + "/")) {
				return temp.mStartTimeUs;
			}
		}
		return 0;
	}

	/**
	 * Merge upload Requests
	 *
	 * @param uploadRequestBeanList UploadDataRequestBean list
	 */
	private Queue mergeUploadRequests(List uploadRequestBeanList) {
		// One base request from the requester is reused: each request bean in turn is placed in it
		// and serialized, and only beans with at least one UploadDataBean are kept. The tag is the
		// stat main id, "_", and the monitor time of the bean's last data item.
		if (uploadRequestBeanList != null && uploadRequestBeanList.size() > 0) {
			logger.debug("UploadExecutor mergeUploadRequestInfoQueue yes");
			SDKRequestBean sdkReqBean = configExecutor.getRequester().buildBaseRequest();
			if (sdkReqBean != null) {
				Iterator it = uploadRequestBeanList.iterator();
				while (it.hasNext()) {
					UploadDataRequestBean uploadRequestBean = (UploadDataRequestBean) it.next();
					String uploadMonitorTag = null;
					List lastUploadData;
					if ((uploadRequestBean != null)
							&& (((lastUploadData = uploadRequestBean.mUploadDatas) != null) && (lastUploadData.size() > 0))) {
						uploadMonitorTag = configExecutor.getResponse().getStatMainId() + "_" +
								((UploadDataBean) lastUploadData.get(lastUploadData.size() - 1)).mMonitorTime;
					}

					if (uploadMonitorTag != null) {
						sdkReqBean.mUploadDataRequest = uploadRequestBean;
						byte[] sdkReqBeanBytes = configExecutor.getRequester().serializeUpload(sdkReqBean);
						if (sdkReqBeanBytes == null || sdkReqBeanBytes.length == 0) {
							logger.debug("uploadExecute sdkReqBeanBytes is null");
						} else {
							if (mergeKey == null) {
								mergeKey = agentImpl.getConfig().getAppKey() + "_" + agentImpl
										.getNetworkStateManager()
										.getNetworkType();
							}

							UploadCacheItem item = new UploadCacheItem(mergeKey, uploadMonitorTag,
									sdkReqBeanBytes);
							// Before the new item is added, the oldest items are dropped while the
							// size estimate exceeds the configured maximum, or while the queue
							// already holds 10. For example, with 10 items cached, one is polled
							// first so the queue never grows past 10.
							queueSizeKb += sdkReqBeanBytes.length / 1024;
							while ((agentImpl.getConfig().getMaxCacheSizeKb() < queueSizeKb &&
									!uploadRequestQueue.isEmpty())
									|| uploadRequestQueue.size() >= 10) {
								UploadCacheItem acientItem = (UploadCacheItem) uploadRequestQueue.poll();
								if (acientItem != null) {
									queueSizeKb -= acientItem
											.getSize() / 1024;
									logger.debug("mergeUploadRequestInfoQueue remove uploadRequest");
								}
							}
							uploadRequestQueue.offer(item);
							logger.debug("mergeUploadRequestInfoQueue add uploadRequest, mUDReqQueue.size() = " + uploadRequestQueue.size() + ", mUDReqQueueSize = " + queueSizeKb + "KB");
						}
					}
				}
			}
		}

		return uploadRequestQueue;
	}

	/**
	 * remove the memory/cpu infos which start time is earlier than activity start time
	 */
	private static void filterMemoryCpuInfo(InteractResultBean instractResult, long startTime) {
		// Keeps only memory/CPU samples that start at or after startTime; the list is replaced
		// only when at least one sample was dropped, so an untouched list stays the same object.
		if (instractResult != null) {
			List memoryCpuInfos = instractResult.mMemoryCpuInfo;
			if (memoryCpuInfos != null) {
				int interactResultSize = memoryCpuInfos.size();

				List newMemoryCpuInfos = new ArrayList();
				Iterator iterator = memoryCpuInfos.iterator();
				while (iterator.hasNext()) {
					MemoryCpuInfoBean temp = (MemoryCpuInfoBean) iterator.next();

					if (temp.mStartTimeUs >= startTime) {
						newMemoryCpuInfos.add(temp);
					}
				}

				if (newMemoryCpuInfos.size() < interactResultSize) {
					instractResult.mMemoryCpuInfo = newMemoryCpuInfos;
				}
			}
		}
	}

	/**
	 * Method names are split on "/": the first segment is the view and the last is the method. A
	 * method is kept when it overlaps the activity's start–end window and the activity name ends
	 * with its view. Kept methods are clamped to the window, e.g. window 1000..5000 and method
	 * 500..6000 becomes 1000..5000, and are then kept only if the clamped duration is within
	 * MethodConfig's maximum.
	 */
	private void clipMethodInfoToActivity(InteractResultBean instractResult,
										  ActivityResultBean activityResultBean) {
		if (instractResult == null)
			return;
		if (activityResultBean == null)
			return;
		List methodInfos = instractResult.mMethodInfo;
		if (methodInfos == null) {
			return;
		}

		List newMethodInfos = new ArrayList();
		long activityStartTime = activityResultBean.mStartTimeUs;
		long activityStopTime = activityResultBean.mEndTimeUs;
		String activityName = activityResultBean.mActivityName;

		Iterator iterator = methodInfos.iterator();
		while (iterator.hasNext()) {
			MethodInfoBean methodInfo = (MethodInfoBean) iterator.next();
			String methodName = methodInfo.mName;

			if (methodName != null) {
				String[] separatedMethodNames = methodName.split("/");
				String actualMethodName = separatedMethodNames[(separatedMethodNames.length - 1)];
				String viewName = separatedMethodNames[0];
				if ((methodInfo.mEndTimeUs >= activityStartTime) &&
						(methodInfo.mStartTimeUs <= activityStopTime) &&
						(activityName.endsWith(viewName))
						) {
					if (methodInfo.mStartTimeUs < activityStartTime) {
						methodInfo.mStartTimeUs = activityStartTime;
						if (methodInfo.mEndTimeUs > activityStopTime) {
							methodInfo.mEndTimeUs = activityStopTime;
						}
					}

					if (methodInfo.mEndTimeUs > activityStopTime) {
						methodInfo.mEndTimeUs = activityStopTime;
						if (methodInfo.mStartTimeUs < activityStartTime) {
							methodInfo.mStartTimeUs = activityStartTime;
						}

					}

					long methodDuration = methodInfo.mEndTimeUs - methodInfo.mStartTimeUs;
					agentImpl.getMethodConfig();
					if (methodDuration <= MethodConfig.getMaxMethodDurationUs()) {
						newMethodInfos.add(methodInfo);
					}

				} else if (lifecycleMethodNames.contains(actualMethodName)) {
					pendingMethodInfos.add(methodInfo);
				}
			}
		}

		// Because the kept list can only be a subset, a size drop means something was removed, and
		// only then is the list swapped in.
		if (newMethodInfos.size() < methodInfos.size()) {
			instractResult.mMethodInfo = newMethodInfos;
		}
	}

	/**
	 * Reduces the interact result to slow methods worth reporting, or sets it to null. It also
	 * stamps the stat main id and adjusts the monitor time, which happens even when the interact
	 * result is removed. Beans are changed in place.
	 */
	private void prepareUploadData(UploadDataBean uploadDataBean) {
		InteractResultBean instractResult = uploadDataBean.mInstractResult;
		// Thread, method and memory/CPU lists must all be non-empty; if any is missing the method
		// trace is dropped for this snapshot.
		if ((instractResult == null) || (instractResult.mThreadInfo == null) ||
				(instractResult.mThreadInfo.size() == 0) ||
				(instractResult.mMethodInfo == null) ||
				(instractResult.mMethodInfo.size() == 0) ||
				(instractResult.mMemoryCpuInfo == null) ||
				(instractResult.mMemoryCpuInfo.size() == 0)) {
			uploadDataBean.mInstractResult = null;
		} else {
			ActivityResultBean activityBean = uploadDataBean.mActivityResult;

			long startTime = activityBean.mStartTimeUs;
			long stopTime = activityBean.mEndTimeUs;

			String activityName = activityBean.mActivityName;
			// The activity name is cut to its last dot segment, e.g. "com.app.MainActivity"
			// becomes "MainActivity", to match the view prefix of traced method names.
			if (activityName.contains(".")) {
				String[] tmp = activityName.split("\\.");
				if (tmp.length > 0) {
					activityName = tmp[(tmp.length - 1)];
				}
			}
			long startCreate = getMethodStartTime(instractResult, activityName, "/onCreate");
			long startStart = getMethodStartTime(instractResult, activityName, "/onStart");
			long startResume = getMethodStartTime(instractResult, activityName, "/onResume");



			/**
			 * Merge pendingMethodInfos into mMethodInfo
			 */
			ActivityResultBean activityResultBean = uploadDataBean.mActivityResult;
			boolean isContent = false;
			// no lifecycle method of the activity itself was traced
			boolean noLifecycleMethod = (startCreate == 0) && (startStart == 0) && (startResume == 0)
					&& (activityResultBean != null);
			// Taken only when none of onCreate, onStart or onResume was found for this activity.
			if (noLifecycleMethod) {
				if (activityResultBean.mActivityName != null) {
					List contanainViewMethodInfos = new ArrayList();
					Iterator iterator = pendingMethodInfos.iterator();
					while (iterator.hasNext()) {
						MethodInfoBean temp = (MethodInfoBean) iterator.next();
						String currentMethodName = temp.mName;
						if (currentMethodName.contains("/")) {
							currentMethodName = currentMethodName.split("/")[0];
							// A parked method is claimed when the activity name ends with its view
							// prefix and it started within 200000 time units (the units of
							// mStartTimeUs) of the activity start, either before or after.
							long timeDistance = temp.mStartTimeUs - activityResultBean.mStartTimeUs;
							if ((activityResultBean.mActivityName.endsWith(currentMethodName)) &&
									(Math.abs(timeDistance) < 200000L)) {
								contanainViewMethodInfos.add(temp);
							}
						}
					}
					if (contanainViewMethodInfos.size() > 0) {
						isContent = true;
						List actualMethodInfos = instractResult.mMethodInfo;
						actualMethodInfos.addAll(contanainViewMethodInfos);
						actualMethodInfos
								.toArray(new MethodInfoBean[actualMethodInfos
								.size()]);
						// Claimed records are appended to this snapshot's method list and removed
						// from pendingMethodInfos so no later snapshot claims them again.
						pendingMethodInfos.removeAll(contanainViewMethodInfos);
					}
				}
				if (isContent) {
					startCreate = getMethodStartTime(instractResult, activityName, "/onCreate");
					startStart = getMethodStartTime(instractResult, activityName, "/onStart");
					startResume = getMethodStartTime(instractResult, activityName, "/onResume");
				}
			}
			// when nothing could be merged the interact result is left as collected
			if (!noLifecycleMethod || isContent) {
				/**
				 *  correct activity's startTime
				 */
				long tempActivityStartTime = startTime;
				// The activity start is moved back to the earliest traced onStart or onCreate,
				// ignoring 0. For example, start 5000, onStart 4000 and onCreate 3000 gives 3000.
				// onResume is not used, and the change is skipped unless the new start is before
				// the stop time.
				if ((startStart > 0L) && (startStart < startTime)) {
					tempActivityStartTime = startStart;
				}
				if ((startCreate > 0) && (startCreate < tempActivityStartTime)) {
					tempActivityStartTime = startCreate;
				}
				if (activityResultBean != null) {
					if (tempActivityStartTime < stopTime) {
						activityResultBean.mStartTimeUs = tempActivityStartTime;
					}
					startTime = activityResultBean.mStartTimeUs;
					stopTime = activityResultBean.mEndTimeUs;
				}

				// filter out activity
				long activityDuration = stopTime - startTime;

				// An activity no longer than the slow threshold is not reported with a method
				// trace.
				if (activityDuration <= AgentConfig.getInstance().getSlowThresholdUs()) {
					uploadDataBean.mInstractResult = null;
				} else {
					filterMemoryCpuInfo(instractResult, startTime);

					clipMethodInfoToActivity(instractResult, activityResultBean);

					// Filtering and clipping can empty either list, and an empty list means the
					// trace is dropped.
					if ((instractResult.mMethodInfo == null) || (instractResult.mMethodInfo.size() == 0) ||
							     (instractResult.mMemoryCpuInfo == null) ||
							     (instractResult.mMemoryCpuInfo.size() == 0)) {

						uploadDataBean.mInstractResult = null;
					}
					else {
						int originMemorySize = instractResult.mMemoryCpuInfo.size();
						int originMethodSize = instractResult.mMethodInfo.size();

						long lastMemoryStarTime = ((MemoryCpuInfoBean) instractResult.mMemoryCpuInfo.get(originMemorySize - 1)).mStartTimeUs;
						long lastMethodEndTime = ((MethodInfoBean) instractResult.mMethodInfo.get(originMethodSize - 1)).mEndTimeUs;


						// The last memory/CPU sample in list order is moved forward so it does not
						// start before the last listed method ends.
						if (lastMemoryStarTime < lastMethodEndTime) {
							((MemoryCpuInfoBean) instractResult.mMemoryCpuInfo.get(originMemorySize - 1)).mStartTimeUs = lastMethodEndTime;
						}


						List memoryCpuInfo = instractResult.mMemoryCpuInfo;
						long newestMemoryStartTime = ((MemoryCpuInfoBean) memoryCpuInfo.get(0)).mStartTimeUs;


						Iterator iterator = instractResult.mMemoryCpuInfo.iterator();
						while (iterator.hasNext()) {
							MemoryCpuInfoBean temp = (MemoryCpuInfoBean) iterator.next();
							if (temp.mStartTimeUs > newestMemoryStartTime) {
								newestMemoryStartTime = temp.mStartTimeUs;
							}
						}

						// Thread ids of the recorded threads, used below to keep only slow methods
						// that ran on a recorded thread.
						List threadIds = new ArrayList();
						iterator = instractResult.mThreadInfo.iterator();
						while (iterator.hasNext()) {
							ThreadInfoBean temp = (ThreadInfoBean) iterator.next();
							threadIds.add(Long.valueOf(temp.mId));
						}


						MethodInfoBean methodInfoBean;
						Map filterTimeOutMethodInfo = new HashMap();
						// Methods longer than the slow threshold are keyed by their list index;
						// when there are none, the whole trace is dropped.
						for (int i = 0; i < originMethodSize; i++) {
							methodInfoBean = (MethodInfoBean) instractResult.mMethodInfo.get(i);
							long methodDurationTime = methodInfoBean.mEndTimeUs - methodInfoBean.mStartTimeUs;
							if (methodDurationTime > AgentConfig.getInstance().getSlowThresholdUs()) {
								filterTimeOutMethodInfo.put(Integer.valueOf(i), methodInfoBean);
							}
						}

						if (filterTimeOutMethodInfo.size() <= 0) {
							uploadDataBean.mInstractResult = null;
						} else {


							List methodInfoList = instractResult.mMethodInfo;

							List filterNoThreadMethod = new ArrayList();


							iterator = filterTimeOutMethodInfo.keySet().iterator();
							while (iterator.hasNext()) {
								int tempKey = ((Integer) iterator.next()).intValue();
								MethodInfoBean timeOutMethodInfo = (MethodInfoBean) filterTimeOutMethodInfo
										.get(tempKey);


								if (threadIds.contains(timeOutMethodInfo.mThreadId)) {
									filterNoThreadMethod.add(timeOutMethodInfo);
								}
							}



							// The method list becomes only the slow methods on recorded threads.
							// Its order follows HashMap key iteration, which is not guaranteed to
							// match the original order. The trace is dropped when none qualify.
							if (filterNoThreadMethod.size() > 0) {

								if (filterNoThreadMethod.size() < methodInfoList.size()) {
									instractResult.mMethodInfo = filterNoThreadMethod;
								}
							} else { uploadDataBean.mInstractResult = null;
							}
						}
					}
				}
			}
		}
		// Diagnostic only: logs mismatches between the activity and the lifecycle views in the
		// trace, and does not alter the bean.
		logActivityMismatch(uploadDataBean);

		//统一处理statmainId
		ConfigResponse configBean = configExecutor.getResponse();
		uploadDataBean.mStatmainId = configBean.getStatMainId();

		// update monitorTime
		long configMonitorTime = configBean.getMonitorTimeMs();
		// The config monitor time is added only when the two values have different digit counts.
		// For example, 65000 (5 digits) with a config value of 1000000000000 (13 digits) becomes
		// their sum and records the config value. A value with the same digit count is treated as
		// already adjusted and left as is.
		if (String.valueOf(uploadDataBean.mMonitorTime).length() != String.valueOf(configMonitorTime).length()) {
			uploadDataBean.mMonitorTime += configMonitorTime;
			uploadDataBean.mConfigMonitorTime = configMonitorTime;
		}
	}

	/**
	 * Prepares each bean in place and returns a new list holding the same bean objects in the same
	 * order.
	 */
	private List prepareDatas(List uploadDatasList, boolean isForeground2Exit) {
		int datasLen = uploadDatasList.size();
		logger.debug("datas size = " + datasLen);
		List newuploadDatasList = new ArrayList();
		UploadDataBean data;
		for (int i = 0; i < datasLen; i++) {
			data = (UploadDataBean) uploadDatasList.get(i);
			prepareUploadData(data);

			// With the flag set, only the last bean's first custom activity result is marked as
			// quit.
			if ((isForeground2Exit) && (i == datasLen - 1)) {
				if ((data.mCustomActivityResult != null) &&
						(data.mCustomActivityResult.size() > 0)) {
					((ActionActivityResultBean) data.mCustomActivityResult.get(0)).mIsQuit = true;
				}
			}
			// When enabled is false, custom event and custom activity results are removed from
			// every bean before sending.
			if (!enabled) {
				logger.debug("clear sessions and actionActivityResult " +
						data.mStatmainId);

				data.mCustomEventResult = null;
				data.mCustomActivityResult = null;
			}
			newuploadDatasList.add(data);
		}
		return newuploadDatasList;
	}

	/**
	 * Reduces the activity name to its last dot segment and collects the view prefix of every
	 * lifecycle method in the trace. It logs an error when no lifecycle method is present, or when
	 * any lifecycle view differs from the activity name; otherwise it returns silently.
	 */
	private void logActivityMismatch(UploadDataBean dataBean) {
		if (dataBean == null) {
			return;
		}
		if (dataBean.mActivityResult == null) {
			return;
		}
		String activityName = dataBean.mActivityResult.mActivityName;
		String[] separatedActivityName = activityName.split("\\.");
		activityName = separatedActivityName[(separatedActivityName.length - 1)];

		InteractResultBean iResultBean = dataBean.mInstractResult;
		if (iResultBean == null) {
			return;
		}
		List methodInfo = iResultBean.mMethodInfo;
		if (methodInfo != null) {
			if (methodInfo.size() <= 0) {
				return;
			}
		}

		List methodInfoBeans = iResultBean.mMethodInfo;
		if (methodInfoBeans == null) {
			return;
		}
		if (methodInfoBeans.size() <= 0) {
			return;
		}

		List viewNames = new ArrayList();
		Iterator iterator = methodInfoBeans.iterator();
		while (iterator.hasNext()) {
			MethodInfoBean methodInfoBean = (MethodInfoBean) iterator.next();
			String methodName = methodInfoBean.mName;
			String[] separatedMethodName = methodName.split("/");
			String realMethodName = separatedMethodName[(separatedMethodName.length - 1)];


			if (this.lifecycleMethodNames.contains(realMethodName)) {
				viewNames.add(separatedMethodName[0]);
			}
		}

		if (viewNames.size() == 0) {
			logger.error("-------------------------ERROR-----methodView.size() == 0-----ERROR----------------------------");
			logger.error(dataBean.toString());
			logger.error("------------------------------------------------------------------------------");
			return;
		}

		iterator = viewNames.iterator();
		boolean isAmbiguous = false;
		while (iterator.hasNext()) {
			if (!((String) iterator.next()).equals(activityName)) {
				isAmbiguous = true;
				break;
			}
		}

		if (!isAmbiguous) {
			return;
		}

		logger.error("-------------------------ERROR-----differentView-----ERROR----------------------------");
		logger.error(dataBean.toString());
		logger.error("------------------------------------------------------------------------------");

	}

	/**
	 * 收集数据
	 *
	 * @param isForeground2Exit    是否从前台软件退出
	 * @return 数据
	 */
	private synchronized UploadDataBean collectUploadData(
			boolean isForeground2Exit, boolean isSessionNeedToClear) {
		// Synchronized so that two snapshots cannot read and clear the same pending crash and
		// drained monitor results at once. Any exception stops collection and returns the partly
		// filled bean.
		if (AgentConfig.debugPrint) {
			logger.debug("****************************************************************************");
			logger.debug("************************** print UploadData infos **************************");
			logger.debug("****************************************************************************");
		}

		UploadDataBean dataBean = new UploadDataBean();
		try {
			dataBean.mStatmainId = "";
			long intervalTime = SystemClock
					.uptimeMillis()
					- agentImpl
					.getConfig().getStartUptime();
			// The monitor time is the uptime since agent start, but it is pushed to 1000 before
			// the upload interval when more than 10000 of the interval remains. For example, with
			// an interval of 60000 and 20000 elapsed, the remaining 40000 gives 20000 + 39000 =
			// 59000; with 55000 elapsed the value stays 55000.
			long upgradeRemainTime = AgentConfig.getUploadInterval()
					- intervalTime;
			dataBean.mMonitorTime = (upgradeRemainTime > 10000L ? intervalTime + (upgradeRemainTime - 1000L)
					: intervalTime);

			if (AgentConfig.debugPrint) {
				logger.debug("statmainid { " + dataBean.mStatmainId + " }");
				logger.debug("monitorTime { " + dataBean.mMonitorTime + " }");
			}

			// Crash
			CrashReporter crashReporter = agentImpl.getCrashReporter();
			CrashLogBean crashLogBean = null;
			CrashLogBean tmpCrashBean = CrashStore.getInstance().getPendingCrash();
			if (tmpCrashBean != null) { // has crash data
				crashReporter.logger.debug("CrashCollecter getCrashInfo has crash data");
				// The pending crash is taken out of the store here, so it appears in only one
				// collected snapshot.
				CrashStore.getInstance().clearPendingCrash();

				if (AgentConfig.debugPrint) {
					crashReporter.logger
							.debug(tmpCrashBean.toString());
				}

				crashLogBean = tmpCrashBean;
			} else {// do not have crash data
				crashReporter.logger.debug("CrashCollecter getCrashInfo no crash data");
			}

			if (crashLogBean != null) {
				dataBean.mCrashLog = crashLogBean;
			}

			//自定义Crash信息
			List userSavedCrashInfos = agentImpl.getCustomLogManager()
					.getCustomCrashLogs();
			if ((userSavedCrashInfos != null) && (userSavedCrashInfos.size() > 0)) {
				dataBean.mCustomCrashLogs = userSavedCrashInfos;
			}

			// log
			agentImpl.getCustomLogManager();
			List recordInfos = CustomLogManager.getCustomLogs();
			if ((recordInfos != null) && (!recordInfos.isEmpty())) {
				dataBean.mCustomLogs = recordInfos;
			}

			// activity detail
			dataBean.mActivityResult = agentImpl
					.getActivityTracer()
					.getActivityResult(isForeground2Exit);


			// method info
			if (agentImpl.getConfig().isMethodTraceEnabled()) {
				// The method trace is collected against the activity result just read, so that
				// line must run first.
				dataBean.mInstractResult = agentImpl.getMethodConfig().getInteractResult(dataBean.mActivityResult);
			}

			// Custom events and activity results are collected only when enabled both in the agent
			// config and in the custom event settings.
			if (agentImpl.getConfig().isCustomEventEnabled()) {
				if (agentImpl.getSettings().getCustomEventSettings().isEnabled()) {
					List sessions = agentImpl.getCustomLogManager().getSessions();

					logger.debug("onEvent session : " + sessions);
					dataBean.mCustomEventResult = sessions;

					dataBean.mCustomActivityResult = agentImpl.getCustomLogManager().getActionActivityResults(isForeground2Exit);
				}
			}

			// net monitor
			dataBean.mNetResult = agentImpl.getNetMonitor()
					.collectNetResults();

			//webview monitor crash结果
			List webviewCrashs = agentImpl.getWebviewMonitor().drainCrashes();
			if ((webviewCrashs != null) && (!webviewCrashs.isEmpty())) {
				dataBean.mWebviewCrashs = webviewCrashs;
			}

			//webview结果
			dataBean.mWebviewResult = agentImpl.getWebviewMonitor().drainResults();
		} catch (Exception e) {
		}

		return dataBean;
	}

	/**
	 * Holds the queue lock while emptying it, so beans added or cleared concurrently are either
	 * all in this batch or left for the next; the order is FIFO.
	 */
	private List drainUploadDatas() {
		List uploadDatasList = new ArrayList();
		synchronized (uploadDataQueue) {
			while (!uploadDataQueue.isEmpty()) {
				uploadDatasList.add(uploadDataQueue.poll());
			}
			return uploadDatasList;
		}
	}

	/**
	 * 发送监控数据 （定时发送数据、后台数据监控、退出发送数据） 耗时操作，采集数据与发送数据同步进行
	 *
	 */
	public int uploadByType(int uploadType) {
		if (!AgentConfig.getInstance().isStarted()) {
			return -1;
		}
		// If uploading is not allowed, queued snapshots are discarded, but requests already cached
		// in uploadRequestQueue are kept.
		if (!canUpload()) {
			logger.warn("Timer, clear saved datas and return");

			clearUploadDatas();
			return -1;
		}
		logger.debug("****************************************timer uploading****************************************");
		List savedUploadDatas = drainUploadDatas();
		boolean needMakeData = (DataMakerTest.getInstance().needMakeData());

		// Test data mode appends the last saved bean repeatCount more times as the same object,
		// then resets the count.
		if ((needMakeData) && (savedUploadDatas != null) &&
				(!savedUploadDatas.isEmpty())) {
			int repeatCount = DataMakerTest.getInstance().getRepeatCount();
			logger.debug("uploading make test data size:" + repeatCount);

			UploadDataBean preUploadData = (UploadDataBean) savedUploadDatas.get(savedUploadDatas.size() - 1);
			for (int i = 0; i < repeatCount; i++) {
				savedUploadDatas.add(preUploadData);
			}
			DataMakerTest.getInstance().resetRepeatCount();
		}

		boolean isForeground2Exit = false;
		boolean isBackgroundUpload = false;
		boolean isNeedCheckCurrentNetState = false;
		boolean isSingleUpload = false;
		boolean isSessionNeedToClear = false;

		if (AgentConfig.netBackupEnabled) { //net fail back
			NetBackupRecorder.getInstance().writeToFile(AgentConfig.getInstance().getBackupData());
		}

		List uploadDataRequestBeanList = new ArrayList();
		UploadDataRequestBean uploadRequestBean;

		boolean hasSavedDatas = savedUploadDatas.size() > 0;

		// Type 1: send saved data plus a fresh snapshot marked as quitting. Type 2: background; a
		// fresh quit snapshot only when nothing is saved. Type 3: timer with network quality
		// check. Type 4: immediate with check. Type 5 and others: no flags.
		switch (uploadType) {

			case 1: // foreground2exit
				AgentConfig.logger.info("UPLOAD_EXIT");

				isForeground2Exit = true;
				isSingleUpload = true;
				isSessionNeedToClear = true;
				break;
			case 2: // background data, moniter
				AgentConfig.logger.info("UPLOAD_BACKGROUND");

				isBackgroundUpload = true;

				if (!hasSavedDatas) {
					isForeground2Exit = true;
					isSessionNeedToClear = true;
				}
				break;
			case 3: // timer, upload data
				AgentConfig.logger.info("UPLOAD_TYPE_TIMER");

				isNeedCheckCurrentNetState = true;

				if (!hasSavedDatas) {
					isSessionNeedToClear = true;
				}
				break;
			case 4:
				AgentConfig.logger.info("UPLOAD_TYPE_IMDTLY");

				isNeedCheckCurrentNetState = true;
				break;
			case 5:
				AgentConfig.logger.info("UPLOAD_TYPE_CRASH");
			default:
				break;
		}

		if (hasSavedDatas) {
			logger.debug("uploadExecute multiUpload");
			uploadRequestBean = new UploadDataRequestBean();
			// The background flag is passed as prepareDatas' quit flag, so only background uploads
			// mark the last saved bean as quitting.
			uploadRequestBean.mUploadDatas = prepareDatas(savedUploadDatas, isBackgroundUpload);
			uploadRequestBean.mHasActionResult = enabled;
			uploadRequestBean.mTrafficUsage = agentImpl.getTrafficMonitor().getTrafficUsage();
			uploadDataRequestBeanList.add(uploadRequestBean);
		}

		// A fresh snapshot is collected for type 1, or whenever no saved data exists. For example,
		// type 3 with two saved beans sends just those two, while type 3 with none collects one
		// now.
		if ((isSingleUpload) || (!hasSavedDatas)) {
			logger.debug("uploadExecute singleUpload");
			uploadRequestBean = createSingleUploadRequest(
					isForeground2Exit,
					isSessionNeedToClear);
			if (uploadRequestBean != null) {
				uploadDataRequestBeanList.add(uploadRequestBean);
			}
		}

		return sendRequests(uploadDataRequestBeanList, isNeedCheckCurrentNetState);
	}

	/**
	 * Returns null when the agent has not started. The first argument is passed on as
	 * collectUploadData's isForeground2Exit, and the snapshot is prepared before it is wrapped in
	 * a one-item request.
	 */
	public UploadDataRequestBean createSingleUploadRequest(boolean needCheckState,
														   boolean clearSessions) {
		if (!AgentConfig.getInstance().isStarted()) {
			return null;
		}
		UploadDataBean uploadDataBean = collectUploadData(
				needCheckState,
				clearSessions);

		UploadDataRequestBean uploadRequestBean = new UploadDataRequestBean();
		logger.debug("*****************************************uploading single data*****************************************");
		prepareUploadData(uploadDataBean);
		uploadRequestBean.mUploadDatas = new ArrayList();
		uploadRequestBean.mUploadDatas.add(uploadDataBean);
		uploadRequestBean.mHasActionResult = isEnabled();
		uploadRequestBean.mTrafficUsage = agentImpl.getTrafficMonitor().getTrafficUsage();
		return uploadRequestBean;
	}

	/**
	 * Judge data can be sent
	 *
	 * @return true 可以发送
	 */
	public boolean canUpload() {
		// True when UploadHelper allows upload and its session is ready; otherwise it falls back
		// to whether the config executor is configured with tracing enabled.
		if ((uploadHelper.isUploadAllowed()) && (uploadHelper.isSessionReady())) {
			return true;
		}

		return (configExecutor.isConfigured()) && (configExecutor.isTraceEnabled());
	}

	/**
	 * Takes the queue lock and then collectUploadData's instance lock, always with the fixed
	 * arguments false and true; the bean is only collected here and is prepared later when
	 * drained.
	 */
	public void addNewUploadData(boolean isForeground2Exit, boolean isSessionNeedToClear) {
		synchronized (uploadDataQueue) {
			logger.debug("uploadExecuter addNewUploadData");
			UploadDataBean uploadDataBean = collectUploadData(false,
					true);
			uploadDataQueue.offer(uploadDataBean);
			logger.debug("uploadExecuter mUploadDatasQueue size = " + uploadDataQueue.size());
		}
	}

	/**
	 * 是否需要追踪
	 *
	 * @return boolean
	 */
	public boolean canTrace() {
		// A missing config executor yields true; otherwise tracing requires tracing enabled in
		// config and a ready upload session.
		boolean ret = true;
		do {
			if (configExecutor == null) {
				logger.debug("Network is not available, mConfigExecutor == null");
				ret = true;
				break;
			}

			if ((configExecutor.isTraceEnabled()) && (uploadHelper.isSessionReady())) {
				ret = true;
			} else {
				ret = false;
				logger.warn("No need to trace from Config or Upload");
			}
		} while (false);

		return ret;
	}

	/**
	 * 清空等待发送的数据队列
	 */
	public void clearUploadDatas() {
		// Locks the queue so clearing does not interleave with drainUploadDatas or the add
		// methods.
		synchronized (uploadDataQueue) {
			while (!uploadDataQueue.isEmpty()) {
				uploadDataQueue.poll();
			}
		}
	}

	/**
	 * 清空缓存的请求队列
	 */
	public void clearRequestQueue() {
		// Drops all cached serialized requests; queueSizeKb is not changed here.
		synchronized (uploadRequestQueue) {
			while (!uploadRequestQueue.isEmpty()) {
				uploadRequestQueue.poll();
			}
		}
	}

	/**
	 * @return UploadHelper
	 */
	public UploadHelper getUploadHelper() {
		// Recreates the helper if it is null, so callers always receive an instance.
		if (uploadHelper == null) {
			uploadHelper = new UploadHelper(this);
		}
		return uploadHelper;
	}

	/**
	 * crash+pi
	 */
	public void addCrashUploadData() {
		// Queues a crash-only snapshot with the activity result marked as quitting. The pending
		// crash is read but not removed here; the crash store is cleared after a send that gets a
		// response. With no pending crash, nothing is queued.
		synchronized (uploadDataQueue) {
			logger.debug("uploadExecuter addNewUploadData");
			CrashLogBean tmpCrashBean = CrashStore.getInstance().getPendingCrash();
			UploadDataBean dataBean = new UploadDataBean();

			if (AgentConfig.debugPrint) {
				logger.debug("**************************          crash        ***************************");
				logger.debug("****************************************************************************");
				logger.debug("************************** print Crash UploadData infos **************************");
				logger.debug("****************************************************************************");
			}

			if (tmpCrashBean == null) {
				logger.error("Crash builder null!");
				dataBean = null;
			} else {
				dataBean.mCrashLog = tmpCrashBean;
				dataBean.mStatmainId = "";
				dataBean.mMonitorTime = AgentConfig.getCurrentMonitorTime();
				if (AgentConfig.debugPrint) {
					logger.debug("statmainid { " + dataBean.mStatmainId + " }");
					logger.debug("monitorTime { " + dataBean.mMonitorTime + " }");
				}

				dataBean.mActivityResult = agentImpl
						.getActivityTracer()
						.getActivityResult(true);

				// net monitor
				dataBean.mNetResult = agentImpl.getNetMonitor()
						.collectNetResults();

				agentImpl.getCustomLogManager();
				List recordInfos = CustomLogManager.getCustomLogs();
				if ((recordInfos != null) && (!recordInfos.isEmpty())) {
					dataBean.mCustomLogs = recordInfos;
				}


				List userSavedCrashInfos = agentImpl.getCustomLogManager()
						.getCustomCrashLogs();
				if ((userSavedCrashInfos != null) && (userSavedCrashInfos.size() > 0)) {
					dataBean.mCustomCrashLogs = userSavedCrashInfos;
				}
				// The count is logged as 0 when there is no custom crash log list.
				logger.debug("Get user saved crash records : " + (userSavedCrashInfos == null ? 0 : userSavedCrashInfos.size()));
			}

			// the queue does not accept null elements
			if (dataBean != null) {
				uploadDataQueue.offer(dataBean);
			}
		}
	}

	public AgentContext getAgentImpl() {
		return agentImpl;
	}

	/**
	 * True when either collected snapshots or serialized requests are still waiting.
	 */
	public boolean hasSavedData() {
		return !uploadDataQueue.isEmpty() || !uploadRequestQueue.isEmpty();
	}

	public boolean isSessionReady() {
		return uploadHelper.isSessionReady();
	}

	/**
	 * Cancels any pending message 3 on the agent handler.
	 */
	public void removeTimerMessage()
	{
		getAgentImpl().getHandler().removeMessages(3);
	}

	public boolean isEnabled() {
		return enabled;
	}



}
