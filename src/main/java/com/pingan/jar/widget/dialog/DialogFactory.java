/*
 * Builds dialogs of several kinds. Only showSystemDialog, and the show1BtnDialog overloads that
 * route through it, show the dialog and record it in current. The get methods only construct a
 * dialog and leave showing and closing to the caller, so dismissDialog never sees those dialogs.
 */
package com.pingan.jar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.prirora.livesdk.R;

/**
 * 创建并显示各类对话框, 记住最近一个由 show 方法显示的对话框以便 dismissDialog 关闭
 */
public class DialogFactory {

    private static Dialog current;

    public static void dismissDialog() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // Cleared even when the dialog was already closed, so a second call does nothing.
        current = null;
    }

    public static ListDialog getListDialog(Context context, String title) {
        return new ListDialog(context, title);
    }

    public static StatDialog getStatDialog(Context context, String title, View.OnClickListener confirm) {
        return new StatDialog(context, title, confirm);
    }

    /** 取消文字为空时只有确定按钮 */
    public static WarningDialog getWarnDialog(Context context, String title, String content, String confirm, String cancel,
                                              WarningDialog.OnCustomDialogListener listener) {
        // The cancel text doubles as the two-button flag through cancel != null; only a null
        // cancel turns that flag off.
        return new WarningDialog(context, title, content, confirm, cancel, cancel != null, listener, R.style.dialog_remind_exchange);
    }

    public static Dialog show1BtnDialog(Context context, String message, View.OnClickListener listener) {
        // Uses the platform's own OK label as the button text.
        return show1BtnDialog(context, message, context.getString(android.R.string.ok), listener);
    }

    public static Dialog show1BtnDialog(Context context, String message, String okText, View.OnClickListener listener) {
        return showSystemDialog(context, SystemDialog.SystemDialogType.COMMON, message, okText, null, listener, null);
    }

    public static Dialog showSystemDialog(Context context, SystemDialog.SystemDialogType type, String message, String okText,
                                          String cancelText, View.OnClickListener ok, View.OnClickListener cancel) {
        // Closing the previous dialog first keeps at most one system dialog from this factory on
        // screen.
        dismissDialog();
        current = new SystemDialog(context, type, message, okText, cancelText, ok, cancel);
        current.show();
        return current;
    }
}
