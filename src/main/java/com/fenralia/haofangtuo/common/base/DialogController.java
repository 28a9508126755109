package com.fenralia.haofangtuo.common.base;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.View;

/**
 * dialog配置接口
 */
public interface DialogController {

    /**
     * Shows a non-cancelable loader with the default loading text.
     */
    void showDefaultLoading(String... textIds);

    /**
     *
     * @param strId  Id
     * @param objects  参数
     */
    void showLoading(@StringRes int strId, String... objects);

    /**
     *
     * @param strId  id
     * @param cancelable 可退出
     * @param objects 参数
     */
    void showLoadingDialog(@StringRes int strId, boolean cancelable, String... objects);

    /**
     * Safe to call when no loader is showing.
     */
    void dismissLoading();

    /**
     * True only while a loader exists and is showing.
     */
    boolean isLoading();

    /**
     *
     * @param messageId Id
     * @param textIds 参数
     */
    void showAlertById(@StringRes int messageId, String... textIds);

    /**
     * The string is used as the dialog title and textIds as its items.
     */
    void showAlert(String string, String... textIds);

    void showListDialog(String title, int style, String... textIds);

    /**
     * Shows a confirm dialog titled with the default warning text.
     */
    void showConfirm(String message, DialogInterface.OnClickListener listener);

    void showConfirm(String title, String message, DialogInterface.OnClickListener listener);

    /**
     *
     * @param title 标题
     * @param message 信息
     * @param listenerYes 点击确定
     * @param listenerNo 点击取消
     */
    void showConfirmDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo);

    void showDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo);

    /**
     * Same as hideConfirmDialog.
     */
    void dismissConfirm();

    /**
     * Like showDialogCancelable with cancelable set to true.
     */
    void showDialogCancelableDefault(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo);

    void showDialogCancelable(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable);

    /**
     * Does nothing if no confirm dialog is showing or the activity is finishing.
     */
    void hideConfirmDialog();

    /**
     * dialog 隐藏键盘
     */
    void hideKeyboard();

}
