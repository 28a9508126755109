/*
 * Runs an update check and reports each outcome through an optional UpgradeListener. check first
 * needs a network, and only for update type 0 does it call requestUpdate. requestUpdate fires
 * onStart and asks CommonApi for update info using the current version name. The callback sorts
 * the reply into no update, an already downloaded package with a matching MD5, or an available
 * update, and its onFinal step fires onFinish. The started flag limits each instance to one
 * request.
 */
package com.fenralia.haofangtuo.upgrade.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.upgrade.UpdateBean;
import com.fenralia.haofangtuo.upgrade.down.DownLoadUtils;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.security.CodecFactory;
import com.fenralia.util.LogUtil;
import com.fenralia.util.NetworkUtil2;
import com.fenralia.util.PreferenceHelper;

import java.io.File;

/**
 * 后台检测器
 */
public class DefaultChecker implements Checker {

    private Context context;
    private UpgradeListener listener;
    /**
     * Set on the first requestUpdate and never cleared, so later calls on the same instance do
     * nothing and return false.
     */
    private Boolean started = false;

    /**
     * Leaves context and listener null.
     */
    public DefaultChecker() {
        super();
    }

	public DefaultChecker(Context context, UpgradeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
	public boolean check(int checkType, int updateType, int requestCode) {
        Boolean network = NetworkUtil2.isNetworkAvailable(context);
        // Without a network only onError fires, with a null bean and an empty message; onStart and
        // onFinish are not called.
        if (!network) {
            if (this.listener != null) {
                this.listener.onError(null, "");
            }
            return false;
        }
        // 仅更新类型为 0 时请求更新
        if (updateType == 0) {
            return requestUpdate(checkType, updateType, requestCode);
        }
		return false;
	}
	
	
	/**
	 * Also callable directly, so the update type is tested again. With a type other than 0 it
	 * still marks the instance started and fires onStart, but sends no request.
	 */
	public boolean requestUpdate(int checkType, int updateType, final int requestCode) {
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onStart(requestCode);
            }
			
			if (updateType == 0) {
                CommonApi.getInstance().update(LogUtil.getVersionName(context), checkType, new HttpCallback<UpdateBean>() {
                    // Keeps the last handled response for onFailure; it stays null if no success
                    // has been handled.
                    UpdateBean updateBean = null;

                    @Override
                    public void onSuccess(int status, String message, UpdateBean responseData,
                                          HttpResult resultInfo) {
                        handleResponse(status, message, responseData, resultInfo);
                    }

                    public void handleResponse(int status, String message, UpdateBean responseData,
                                               HttpResult resultInfo) {
                        updateBean = responseData;
                        // A null body or an empty URL both mean no update. The must-update flag is
                        // saved only when a URL is present.
                        if (updateBean == null) {
                            if (listener != null) {
                                listener.onNoUpdate(requestCode);
                            }
                            return;
                        }
                        String downUrl = updateBean.getsUrl();
                        Log.d("update", "url :" + downUrl);
                        if (TextUtils.isEmpty(downUrl)) {
                            if (listener != null) {
                                listener.onNoUpdate(requestCode);
                            }
                            return;
                        } else {
                            // 保存更新类型标志
                            PreferenceHelper.getInstance(context).putInt("now_check_must_update",
                                    updateBean.getiUpdateType());
                        }
                        String savefilename = DownLoadUtils.getFileNameFromUrl(downUrl);
                        String appFileName = savefilename;
                        // The file name is appended straight onto the download directory string,
                        // with no separator added.
                        File f = new File(DownLoadUtils.getDownloadDir(context) + appFileName);
                        // 已下载且 MD5 一致则直接使用本地安装包
                        if (f.exists() && DownLoadUtils.isStringEqual(
                                updateBean.getsMd5(),
                                CodecFactory.newFileMd5Hasher().hash(f))) {
                            if (listener != null) {
                                listener.onDownloaded(requestCode, updateBean);
                            }
                        } else {
                            if (listener != null) {
                                listener.onUpdateAvailable(requestCode, updateBean);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int status, String message, PaHttpException e) {
                        if (listener != null) {
                            listener.onError(updateBean, e.getMessage());
                        }
                    }

                    @Override
                    public void onFinal() {
                        // Forwards the callback's final step to onFinish after the base class
                        // handling.
                        super.onFinal();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
			}
		}
		// The result is false whether or not a request was sent; outcomes arrive only through the
		// listener.
		return false;
	}


}
