/*
 * Drives the main-package upgrade. onCheck first requires a network, then inspects the "frame"
 * task in DownloadManager: if that task is active it is reported as downloading, if paused it is
 * resumed, and otherwise onUpdate starts a new UpgradeTask. UpgradeMgrImpl registers itself as
 * that task's callback, so the isRunnning flag set in onUpdate is cleared again when the task
 * reports an error, a finish or a need-update result. onDownLoad builds a DownloadInfo for a URL
 * and hands it to the frame downloader.
 */
package com.fenralia.palibrary.version;

import android.content.Context;

import com.fenralia.haofang.download.DownloadConfig;
import com.fenralia.haofang.download.downloader.DownloaderFactory;
import com.fenralia.haofang.download.downloader.FrameDownloader;
import com.fenralia.haofang.download.entity.DownloadInfo;
import com.fenralia.haofang.download.manager.DownloadManager;
import com.fenralia.haofang.download.task.DownloadTask;
import com.fenralia.haofang.download.util.FileUtil;
import com.fenralia.util.NetworkUtil2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 升级管理实现类
 * 
 *
 */
public class UpgradeMgrImpl implements UpgradeManager, UpgradeTask.OnUpgradeCallback {
	private Context mContext;
	/**
	 * Stops overlapping checks: it is set when a task starts and cleared by the onError, onFinsh
	 * and onNeedUpate callbacks.
	 */
	private Boolean isRunnning = false;
	private OnUpgradeListener mOnUpgradeListener;
	private DownloadInfo newInfo;

	public UpgradeMgrImpl() {

	}

	public UpgradeMgrImpl(Context mContext,
			OnUpgradeListener mOnUpgradeListener) {
		super();
		this.mContext = mContext;
		this.mOnUpgradeListener = mOnUpgradeListener;
	}

	/**
	 * 检查主包下载任务是否正在执行
	 */
	private boolean checkDownLoading() {
		// Returns true only when a frame task record exists and its status is neither FAIL nor
		// PAUSED, so a missing record counts as not downloading.
		String frameKey = DownloadManager.getInstance(mContext).getTaskKey(
				"frame");
		DownloadInfo info = DownloadManager.getInstance((Context) null).getDownloadInfo(frameKey);
		return info != null && !info.status.equals(DownloadInfo.Status.FAIL)
				&& !info.status.equals(DownloadInfo.Status.PAUSED);
	}

	private DownloadTask getFrameTask() {
		DownloadTask task = null;
		// 获取主包下载key
		String frameKey = DownloadManager.getInstance(mContext).getTaskKey(
				"frame");
		// Returns a task only when it is PAUSED, which lets onCheck read null as "nothing to
		// resume".
		if (frameKey != null) {
			DownloadTask info = DownloadManager.getInstance((Context) null).getDownloadTask(frameKey);
			if (info != null && info.info.status.equals(DownloadInfo.Status.PAUSED)) {
				task = info;
			}
		}
		return task;
	}

	@Override
	public boolean onCheck(int mPackageId, int mTypeTagit, int mTypeAction) {
		// With no network, the listener gets onError(null) and no check or resume happens.
		if (!NetworkUtil2.isNetworkAvailable(mContext)) {
			mOnUpgradeListener.onError(null);
		} else {
			// Only the host target is handled here; any other target returns without a callback.
			if (mTypeTagit == VersionConfig.TYPE_UPDATE_HOST) {
				if (checkDownLoading()) {
					mOnUpgradeListener.onDowloading(mTypeAction);
				} else {
					if (getFrameTask() != null) {
						// 恢复已暂停的主包下载
						mOnUpgradeListener.onResume(mTypeAction);
						// The paused task is looked up again here, and the second argument is true
						// only when the prompt mode is TYPE_UPDATE_MUST (1).
						DownloadManager.getInstance((Context) null).resumeTask(getFrameTask().info.downloadKey,
								(mTypeAction == VersionConfig.TYPE_UPDATE_MUST));
					} else {
						// 检查更新
						onUpdate(mPackageId, mTypeTagit, mTypeAction);
					}
				}
			}
		}
		// Always returns false, whatever the outcome; callers learn the result through the
		// listener.
		return false;
	}

	@Override
	public boolean onUpdate(int mPackageId, int mTypeTagit, int mTypeAction) {
		// A call made while a check is already running is dropped without any callback.
		if (!isRunnning) {
			isRunnning = true;
			UpgradeTask upgradeTask = new AtomicReference<UpgradeTask>(
					new UpgradeTask(mContext)).get();
			upgradeTask.mPackageId = mPackageId;
			upgradeTask.mTypeTagit = mTypeTagit;
			upgradeTask.mTypeAction = mTypeAction;
			upgradeTask.setOnUpgradeListener(mOnUpgradeListener);
			upgradeTask.setOnUpgradeCallback(this);
			upgradeTask.start();
		}

		return false;
	}

	@Override
	public boolean onDownLoad(int mTypeTagit, String url, int mTypeAction) {
		// hostFlag becomes 1 for the host target and 0 otherwise, and the computed file path is
		// published to DownloadConfig.currentFilePath before the frame downloader starts.
		newInfo = new DownloadInfo(url, null, null, 0L, 0L, 0L, null, 3, null);
		newInfo.typeAction = mTypeAction;
		if (mTypeTagit == VersionConfig.TYPE_UPDATE_HOST) {
			newInfo.hostFlag = 1;
		} else {
			newInfo.hostFlag = 0;
		}
		newInfo.filePath = FileUtil.getFilePath(null, url);
		DownloadConfig.currentFilePath = newInfo.filePath;
		((FrameDownloader) DownloaderFactory.getDownloader("frame", mContext))
				.download(newInfo);
		return false;
	}

	@Override
	public boolean onFinish() {
		return false;
	}

	@Override
	public void onStart() {
		isRunnning = true;

	}

	/**
	 * UpgradeTask always ends with onFinsh, so the guard is released after every check, whatever
	 * its outcome.
	 */
	@Override
	public void onError() {
		isRunnning = false;
	}

	@Override
	public void onFinsh() {
		isRunnning = false;

	}

	@Override
	public void onNeedUpate() {
		isRunnning = false;
	}

}
