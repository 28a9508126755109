/*
 * Installs a downloaded upgrade package, either at once through install or after the user agrees
 * in a dialog built by show. The dialog's confirm button installs whatever
 * DownloadService.getDownloadFile returns at click time. install does nothing when that file is
 * null or no longer on disk.
 */
package com.fenralia.palibrary.process.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;

import com.fenralia.haofangtuo.upgrade.down.DownLoadUtils;

import java.io.File;

/**
 * 升级包下载完成后安装 (UpgradeApkInstallReceiver): 强更直接安装, 否则弹框询问; 安装交给 DownLoadUtils.installApk.
 */
class InstallDialog {

    static void install(File file, Context context) {
        if (file != null && file.exists()) {
            DownLoadUtils.installApk(file, context);
        }
    }

    static void show(final Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("下载完成")
                .setMessage("安装包已下载完成，是否立即安装？")
                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is looked up when the button is pressed, not when the dialog is
                        // built.
                        install(DownloadService.getDownloadFile(), context);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // A Context that is not an Activity has no window token, so the dialog becomes an overlay
        // window. From Android O the overlay type replaces the system alert type, and the app
        // needs the overlay permission for either.
        if (!(context instanceof Activity)) {
            // 广播里没有界面, 用系统级弹框
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }
}
