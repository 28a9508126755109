/*
 * Runs one version check off the UI thread. doInBackground asks CommonApi for update data for the
 * host package and stores the result in VersionManager. onPostExecute then sorts that result into
 * four cases: error, already the latest version, already downloaded, or a download is needed. Each
 * case is reported to both the OnUpgradeListener and the OnUpgradeCallback. The public fields and
 * both listeners must be set before start, because the task reads them while it runs.
 */
package com.fenralia.palibrary.version;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.fenralia.haofang.download.entity.DownloadInfo;
import com.fenralia.haofang.download.manager.DownloadManager;
import com.fenralia.haofang.download.task.DownloadTask;
import com.fenralia.haofang.download.util.FileUtil;
import com.fenralia.haofang.download.util.LogUtil;
import com.fenralia.palibrary.CommonApi;
import com.fenralia.palibrary.entity.UpdateEntity;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.EncryptUtils;

import java.io.File;
import java.util.Random;

/**
 * 版本升级异步任务入口
 * 
 */
public class UpgradeTask extends AsyncTask<String, Integer, UpdateEntity> {
	private static final boolean mIsMock = false;
	private Context mContext;
	private OnUpgradeListener mOnUpgradeListener;
	/**
	 * Defaults are the automatic prompt mode, package 0 and the host target; UpgradeMgrImpl sets
	 * all three before calling start.
	 */
	public int mTypeAction = VersionConfig.TYPE_UPDATE_AOUTO;
	public int mPackageId = 0;
	public int mTypeTagit = VersionConfig.TYPE_UPDATE_HOST;

	public UpgradeTask(Context context) {
		super();
		this.mContext = context;
	}

	@Override
	protected UpdateEntity doInBackground(String... params) {
		return checkUpdate();
	}

	private UpdateEntity checkUpdate() {
		UpdateEntity entity = null;
		// For a non-host target no request is made and null is returned, which onPostExecute
		// reports as an error.
		if (mTypeTagit == VersionConfig.TYPE_UPDATE_HOST) {
			if (mIsMock) {
				entity = getMockData();
			} else {
				// Sends the installed version name and the package ID, then stores the result in
				// VersionManager even when it is null.
				entity = CommonApi.getInstance().update(
						DevUtil.getAppVersionName(mContext), mPackageId);
				// 记录版本检查结果
				VersionManager.getInstance(null, null).setUpdateEntity(entity);
			}
		}
		return entity;
	}

	private DownloadTask getFrameTask() {
		DownloadTask task = null;
		String frameKey = DownloadManager.getInstance(mContext).getTaskKey("frame");
		if (frameKey != null) {
			DownloadTask info = DownloadManager.getInstance((Context) null).getDownloadTask(frameKey);
			if (info != null && info.info.status.equals(DownloadInfo.Status.PAUSED)) {
				task = info;
			}
		}
		return task;
	}

	/**
	 * 获取模拟成功数据
	 */
	private static UpdateEntity getMockData() {
		UpdateEntity entity = new UpdateEntity("mock");
		entity.setCode(0);

		UpdateEntity.UpdateBean data = new UpdateEntity.UpdateBean();
		entity.setData(data);
		data.setsTitle("title...");
		data.setsUpdateMsg("content...");
		data.setsVer("12.12.12");
		data.setsMd5("xxxx");
		data.setsUrl("http://gdown.baidu.com/data/wisegame/445dc74032778998/ZAKER_86.apk");
		data.setiUpdateType(new Random().nextInt(2));

		DevUtil.v("morgan", "mock download");
		return entity;
	}

	@Override
	protected void onPostExecute(UpdateEntity entity) {
		// 完成回调
		if (mOnUpgradeListener != null) {
			// The listener's onFinsh fires before the outcome callbacks, while the callback's
			// onFinsh fires only after them.
			mOnUpgradeListener.onFinsh();
		}
		// A null entity, or one without data (for example after a network failure), goes to
		// onError on both the listener and the callback.
		if (entity == null || entity.getData() == null) {
			// 网络失败等情况
			if (mOnUpgradeListener != null)
				mOnUpgradeListener.onError(entity);
			if (mOnUpgradeCallback != null) {
				mOnUpgradeCallback.onError();
			}
		} else {// 检查升级LOGIC
			String url = entity.getData().getsUrl();
			LogUtil.log("update", "url :" + url);
			// A null URL means there is no newer version: the listener gets onIsNewVesion, while
			// the callback gets onError, which in UpgradeMgrImpl only clears the running flag.
			if (url == null) {// 地址无效
				if (mOnUpgradeListener != null) {
					mOnUpgradeListener.onIsNewVesion(mTypeAction);
				}
				if (mOnUpgradeCallback != null) {
					mOnUpgradeCallback.onError();
				}
			} else {
				// 如果已经下载完成，检查MD5码，合法则仅弹出安装提示
				File info = FileUtil.getFile(url);
				// If the file for this URL already exists and its MD5 matches the server's sMd5,
				// it is reported as downloaded; a missing file or a mismatch falls through to
				// deletion and onSuccess.
				if (info.exists()
						&& TextUtils.equals(entity.getData().getsMd5(),
								EncryptUtils.Md5File(info))) {
					if (mOnUpgradeListener != null) {
						mOnUpgradeListener.onDownLoaded(mTypeAction, entity.getData());
					}
					if (mOnUpgradeCallback != null) {
						mOnUpgradeCallback.onNeedUpate();
					}
				} else {// 升级地址有效，删除旧文件并通知升级
					// Removes any stale or partial file at that path before the listener is told a
					// download is needed.
					info.delete();
					if (mOnUpgradeListener != null) {
						mOnUpgradeListener.onSuccess(mTypeAction, entity.getData());
					}
					if (mOnUpgradeCallback != null) {
						mOnUpgradeCallback.onNeedUpate();
					}
				}
			}
		}
		// Runs after every outcome, so the callback always receives a final onFinsh.
		if (mOnUpgradeCallback != null) {
			mOnUpgradeCallback.onFinsh();
		}

	}

	@Override
	protected void onPreExecute() {
		// 开始回调
		if (mOnUpgradeListener != null) {
			mOnUpgradeListener.onStart(mTypeAction);
		}
		if (mOnUpgradeCallback != null) {
			mOnUpgradeCallback.onStart();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		// Cancellation reports onError(null) to the listener only; the callback is not told, so
		// its onFinsh never fires.
		if (mOnUpgradeListener != null) {
			mOnUpgradeListener.onError(null);
		}
	}

	public void setOnUpgradeListener(OnUpgradeListener mOnUpgradeListener) {
		this.mOnUpgradeListener = mOnUpgradeListener;
	}

	public OnUpgradeListener getOnUpgradeListener() {
		return mOnUpgradeListener;
	}

	public Context getContext() {
		return mContext;
	}

	@SuppressLint("NewApi")
	public void start(String... params) {
		try {
			// 版本适配
			if (android.os.Build.VERSION.SDK_INT <= 10) {
				this.execute(params);
			} else {
				this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			}

		} catch (Exception e) {
			// Exceptions are only printed, for example the IllegalStateException from starting the
			// same task twice, so a failed start produces no callbacks.
			e.printStackTrace();
		}
	}

	/**
	 * The callback interface
	 */
	public interface OnUpgradeCallback {
		/**
		 * Called when the update check is complete
		 */
		void onFinsh();

		void onStart();

		void onNeedUpate();

		void onError();
	}

	/**
	 * Optional; every use of it is null-checked.
	 */
	private OnUpgradeCallback mOnUpgradeCallback;

	public void setOnUpgradeCallback(OnUpgradeCallback mOnUpgradeCallback) {
		this.mOnUpgradeCallback = mOnUpgradeCallback;
	}

	public OnUpgradeCallback getOnUpgradeCallback() {
		return mOnUpgradeCallback;
	}
}
