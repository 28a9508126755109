/*
 * An AlertDialog set up entirely in its constructor: title, message, cancel behavior and up to two
 * buttons are all fixed before it is shown. Both buttons report to one listener, with true for
 * confirm and false for cancel, and they pass this dialog rather than the DialogInterface.
 */
package com.pingan.jar.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 提示框: 标题、内容与确定/取消, 按钮文字为空时不显示; 点击交给 OnCustomDialogListener
 */
public class NoticeDialog extends AlertDialog {

    public interface OnCustomDialogListener {
        void back(Dialog dialog, boolean confirm);
    }

    public NoticeDialog(Context context, String title, String message, String confirmText, String cancelText,
                        boolean cancelable, boolean cancelOnTouchOutside, final OnCustomDialogListener listener, int theme) {
        super(context, theme);
        // A null or empty title is never set.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(message);
        // Closing by back or by touching outside calls neither listener branch.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (!TextUtils.isEmpty(confirmText)) {
            // AlertDialog closes itself after a button's callback, so the listener need not
            // dismiss it.
            setButton(BUTTON_POSITIVE, confirmText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.back(NoticeDialog.this, true);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(cancelText)) {
            setButton(BUTTON_NEGATIVE, cancelText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.back(NoticeDialog.this, false);
                    }
                }
            });
        }
    }
}
