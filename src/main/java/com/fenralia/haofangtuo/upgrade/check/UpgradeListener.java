/*
 * Callbacks for one update check. Each one is optional from the checker's side, since the checker
 * tests the listener for null before every call.
 */
package com.fenralia.haofangtuo.upgrade.check;

import android.content.DialogInterface;

import com.fenralia.haofangtuo.upgrade.UpdateBean;

/**
 * 更新监听器
 */
public interface UpgradeListener {
    /**
     * Called when update available
     *
     * @param requestCode request code
     */
    void onUpdateAvailable(int requestCode, UpdateBean updateBean);

    /**
     * Called when without new version
     */
    void onNoUpdate(int requestCode);

    /**
     * The bean is null when the network is unavailable.
     */
    void onError(UpdateBean updateBean, String msg);

    void onStart(int requestCode);

    void onFinish();

    /**
     * Called instead of onUpdateAvailable when the local package already matches the expected MD5.
     */
    void onDownloaded(int requestCode, UpdateBean updateBean);

    void onDialogAction(DialogInterface dialogInterface, UpdateBean updateBean);

    void onShowDialog(int requestCode, UpdateBean updateBean);

}
