/*
 * Checks the server for a newer version and drives the upgrade prompt. checkUpgrade runs the
 * request on a new thread and reports back to the listener on the UI thread. The caller then
 * decides whether to call showUpgradeDialog, and isUpdate lets it skip a version the user already
 * postponed. The dialog's update button starts DownloadService with the url, md5 and must-update
 * flag. The keys and action strings declared here tie that service, its broadcasts and the install
 * receiver together.
 */
package com.fenralia.palibrary.process.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenralia.palibrary.CommonApi;
import com.fenralia.palibrary.R;
import com.fenralia.palibrary.entity.UpdateEntity;
import com.fenralia.palibrary.entity.UpdateEntity.UpdateBean;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.DevUtil;

import java.util.Random;

/**
 * 检查更新
 */
@Deprecated
public class UpgradeProcess {

    /**
     * Intent extra keys shared by this class, DownloadService and the install receiver. The sender
     * and the readers must use the same strings.
     */
    public static final String KEY_IS_MUST_UPDATE = "is_must_update";
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_APK_MD5_STR = "apk_md5_str";

    /**
     * Values of UpdateBean.iUpdateType. Every check compares against TYPE_UPDATE_MUST, so any
     * value other than 1 is treated as optional.
     */
    public final static int TYPE_UPDATE_MAY = 0;
    public final static int TYPE_UPDATE_MUST = 1;
    /**
     * Broadcast actions sent by DownloadService after the download passes or fails its md5 check.
     */
    public static final String UPGRADE_APK_INSTALL_ACTION = "com.fenralia.pubBusinessLib.upgrade.ApkInstallAction";
    public static final String UPGRADE_APK_MD5_CHECK_ERROR_ACTION = "com.fenralia.pubBusinessLib.upgrade.ApkMd5CheckErrorAction";

    private static final boolean mIsMock = false;// 是否启用模拟数据,开发调试用

    public interface OnUpgradeListener {
        public void onUpgradeDialogDismiss(DialogInterface dialogInterface);

        public void onUpgradeButtonClicked(DialogInterface dialogInterface,
                UpdateBean updateBean);

        public void onSuccess(UpdateBean data);

        public void onError(UpdateEntity data);
    }

    /**
     * 检查更新
     */
    @Deprecated
    public static void checkUpgrade(final CommonApi api, final Activity context, final int packageid, final OnUpgradeListener listener) {
        // A new plain thread is started on every call. The listener always runs on the activity's
        // UI thread. It gets onSuccess only when the entity is non-null and its code is zero, and
        // the bean passed may still be null. It gets onError otherwise, possibly with null.
        new Thread(new Runnable() {
            @Override
            public void run() {

                UpdateEntity data = null;
                if (mIsMock) {
                    data = getMockData(context);
                } else {
                    // Sends the current app version name and the package id. Because mIsMock is a
                    // constant false, this branch is the one taken.
                    data = api.update(DevUtil
                            .getAppVersionName(context), packageid);
                }
                final UpdateEntity finalData = data;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalData != null && finalData.isOk()) {
                            UpdateBean data = finalData.getData();
                            if (listener != null) {
                                listener.onSuccess(data);
                            }


                        } else {
                            if (listener != null) {
                                listener.onError(finalData);
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 当联网的桩数据
     */
    private static UpdateEntity getMockData(final Activity context) {
        // Builds a successful entity with fixed text and a random update type, so both the forced
        // and the optional dialog can be exercised without a server.
        UpdateEntity data;
        data = new UpdateEntity("mock");
        data.setCode(0);
        UpdateBean bean = new UpdateBean();
        data.setData(bean);
        bean.setsTitle("title...");
        bean.setsUpdateMsg("content...");
        bean.setsVer("12.12.12");
        // 先随便写一个，跑通升级流程
        bean.setsMd5("xxxx");
        bean.setsUrl("http://gdown.baidu.com/data/wisegame/445dc74032778998/ZAKER_86.apk");
        // nextInt(2) yields 0 or 1, that is TYPE_UPDATE_MAY or TYPE_UPDATE_MUST at random.
        bean.setiUpdateType(new Random().nextInt(2));

        DevUtil.v("devtag", "mock download");
        return data;
    }

    /**
     * 本地负责判断请求后台对比版本的频率， 控制频率
     */
    public static boolean isUpdate(final Context context, String version) {

        // The stored version is written only when the user taps the later button. For example,
        // after postponing "2.1.0", isUpdate(ctx, "2.1.0") returns false and isUpdate(ctx,
        // "2.2.0") returns true. version must not be null once a value has been stored.
        String checkVer = PreferenceHelper.getInstance(context)
                .getString("check_update_ver", "");
        if (TextUtils.isEmpty(checkVer)) {
            // 开始检查
            return true;
        } else {
            // 看一下，如果请求的版本和最近一次提醒的版本号一样，则不做任何处理
            return !version.equals(checkVer);
        }
    }



    /**
     * @param updateBean 新版本信息
     */

    public static void showUpgradeDialog(
            final Activity context,
            final UpdateBean updateBean, final OnUpgradeListener listener) {

        // Runs the dialog code on the UI thread, so callers may invoke this from a background
        // thread. On the UI thread, runOnUiThread runs it immediately.
        context.runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                // Nothing is shown for an activity that is already finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }

                Builder builder = new Builder(
                        context);

                AlertDialog alertDialog;
                builder.setTitle(updateBean.getsTitle())
                        .setMessage(updateBean.getsUpdateMsg());
                // The click listener is null here because the real handler is attached to the
                // button after show. That bypasses the automatic dismiss on click, which is what
                // lets a forced update keep the dialog open.
                builder.setPositiveButton(R.string.update_now, null);

                // Optional updates get a later button, which records the offered version for
                // isUpdate and closes the dialog. Forced updates get no later button, and back
                // presses or outside touches cannot cancel the dialog.
                if (TYPE_UPDATE_MUST != updateBean.getiUpdateType()) {
                    // 非强更，有取消按钮
                    builder.setNegativeButton(
                            R.string.update_later,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    PreferenceHelper.getInstance(
                                            context).putString(
                                            "check_update_ver",
                                            updateBean.getsVer()
                                    );

                                    dialog.dismiss();
                                }
                            }
                    );
                } else {
                    builder.setCancelable(false);
                }

                final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {


                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        DevUtil.v("devtag", "upgrage dialog dismiss");
                        if (listener != null) {
                            listener.onUpgradeDialogDismiss(dialog);
                        }
                    }
                };

                // The builder's setOnDismissListener exists only from API 17, so older devices get
                // the listener on the dialog itself further down.
                if (DevUtil.hasJellyBean4_2()) {
                    // 4.2以上才有用
                    builder.setOnDismissListener(dismissListener);
                }

                alertDialog = builder.create();
                alertDialog.show();

                // getButton returns the button only after the dialog has been shown, which is why
                // this step follows show.
                Button btn = alertDialog
                        .getButton(Dialog.BUTTON_POSITIVE);
                final AlertDialog finalDialog = alertDialog;

                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PreferenceHelper.getInstance(context)
                                .putBoolean("check_update", true);


                        upgrade(context, updateBean);


                        if (listener != null) {
                            listener.onUpgradeButtonClicked(finalDialog, updateBean);
                        }

                        // The listener is called before any dismiss and receives the dialog while
                        // it is still open, for both update types.
                        if ((TYPE_UPDATE_MUST != updateBean.getiUpdateType())) {
                            // 强更时点击下载后不关闭升级框
                            finalDialog.dismiss();
                        }
                    }
                });

                // On API 17 and later the listener was already given to the builder before create.
                // Below that, the dialog itself receives it here.
                if (DevUtil.hasJellyBean4_2()) {
                    // 4.2以上才有用
                    builder.setOnDismissListener(dismissListener);
                } else {
                    alertDialog.setOnDismissListener(dismissListener);
                }

            }
        });

    }

    /**
     * Starts DownloadService with the bean's url and md5. The must-update extra is true only when
     * iUpdateType is 1. If a download is already running, the service ignores the new url but
     * keeps the new md5 and flag.
     */
    private static void upgrade(Activity context, UpdateBean updateBean) {

        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(KEY_DOWNLOAD_URL, updateBean.getsUrl());
        intent.putExtra(KEY_IS_MUST_UPDATE, TYPE_UPDATE_MUST == updateBean.getiUpdateType());
        intent.putExtra(KEY_APK_MD5_STR, updateBean.getsMd5());
        context.startService(intent);
    }

}
