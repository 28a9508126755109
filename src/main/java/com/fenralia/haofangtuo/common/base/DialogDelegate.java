/*
 * Carries out the dialog operations for one activity, holding at most one loading dialog and one
 * confirm dialog at a time. The many show methods funnel into showLoadingDialog for progress and
 * showDialogCancelable for confirm dialogs; each first removes its previous dialog and returns
 * early when the activity is finishing. Button listeners are wrapped so that each click is logged
 * to CrashTrail, runs the caller's listener, then closes the confirm dialog. Alerts and lists are
 * built through MessageDialogBuilder and not kept.
 */
package com.fenralia.haofangtuo.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.common.R;
import com.fenralia.haofangtuo.common.widget.ConfirmDialog;
import com.fenralia.haofangtuo.common.widget.LoadingDialog;
import com.fenralia.haofangtuo.common.widget.MessageDialogBuilder;

/**
 * dialog提供实现类
 */
public class DialogDelegate implements DialogController {


    /**
     * Supplies the context, the string resources and the finishing check for every dialog.
     */
    private Activity activity;

    /**
     * Null whenever no loading dialog exists, since dismissLoading always clears it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Replaced on each showDialogCancelable call and cleared when dismissed while showing.
     */
    private ConfirmDialog confirmDialog;

    public DialogDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showDefaultLoading(String... textIds) {
        // Uses R.string.warning_loading as the message.
        showLoading(R.string.warning_loading, textIds);
    }

    @Override
    public void showLoading(int strId, String... objects) {
        // Always non-cancelable: the back key is blocked.
        showLoadingDialog(strId, false, objects);
    }

    @Override
    public void showLoadingDialog(int strId, boolean cancelable, String... objects) {
        if (activity.isFinishing()) {
            return;
        }
        // dismissLoading sets the field to null, so the check below always passes and each call
        // builds a fresh dialog with the new message and back-key handling.
        dismissLoading();

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(activity);
            loadingDialog.setMessage(activity.getString(strId));
            loadingDialog.setCanceledOnTouchOutside(false);
            //屏蔽返回键
            if (!cancelable) {
                // Consumes only the back key (returns true); every other key returns false and is
                // handled as usual.
                loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog,
                                         int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;

                    }
                });
            }
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public boolean isLoading() {
        // False when no loading dialog exists.
        return loadingDialog == null ? false : loadingDialog.isShowing();
    }

    @Override
    public void showAlertById(@StringRes int messageId, String... textIds) {
        showAlert(activity.getString(messageId), textIds);
    }

    @Override
    public void showAlert(String string, String... textIds) {
        showListDialog(string, 0, textIds);
    }

    @Override
    public void showListDialog(String title, int style, String... textIds) {
        // A new builder is used on every call and the dialog is not stored, so dismissLoading and
        // hideConfirmDialog never close it.
        MessageDialogBuilder.create(activity).setItems(textIds).setTitle(title).setStyle(style).show();
    }

    @Override
    public void showConfirm(String message, DialogInterface.OnClickListener listener) {
        // The title comes from R.string.warning.
        showConfirm(activity.getString(R.string.warning), message, listener);
    }

    @Override
    public void showConfirm(String title, String message, DialogInterface.OnClickListener listener) {
        // Passes an empty confirm text.
        showConfirm(title, message, "", listener);
    }

    public void showConfirm(String title, String message, String sureText, final DialogInterface.OnClickListener listener) {
        // The cancel text is empty and there is no cancel listener; the caller's listener gets a
        // null dialog and which = 1, and the confirm dialog closes after it runs.
        showDialogCancelableDefault(title, message, sureText, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogDelegate.class);
                if (listener != null)
                    listener.onClick(null, 1);

                hideConfirmDialog();
            }
        }, null);
    }

    @Override
    public void showConfirmDialog(String title, String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // The button labels come from R.string.hft_yes and R.string.hft_no.
        showDialog(title, message, activity.getString(R.string.hft_yes), activity.getString(R.string.hft_no), listenerYes, listenerNo);
    }

    @Override
    public void showDialog(String title, String message, String confirm, String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // Both listeners are wrapped, so either button also logs the click and closes the dialog.
        showDialogCancelableDefault(title, message, confirm, cancel, wrapClickListener(listenerYes), wrapClickListener(listenerNo));
    }

    @Override
    public void dismissConfirm() {
        hideConfirmDialog();
    }

    @Override
    public void showDialogCancelableDefault(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) {
        // Always cancelable.
        showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, true);
    }

    @Override
    public void showDialogCancelable(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }

        // A previous dialog is dismissed only if it is still showing; one that is not showing is
        // simply replaced.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        // The dialog is shown before its texts and listeners are set; any exception is printed and
        // swallowed, and the field keeps whatever dialog was created.
        try {
            confirmDialog = new ConfirmDialog(activity);
            confirmDialog.show();
            confirmDialog.setCancelable(cancelable);
            confirmDialog.setTexts(title, message, okPrompt, cancelTxt);
            confirmDialog.setButtonListeners(listenerYes, listenerNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideConfirmDialog() {
        // When the activity is finishing, the dialog is neither dismissed nor cleared.
        if (activity.isFinishing()) {
            return;
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Not part of DialogController, so BaseActivity does not expose it.
     */
    public void showToast(String message, int duration) {
        Toast.makeText(activity, message, duration).show();
    }

    @Override
    public void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet; in that case the
        // keyboard call is skipped.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The listener may be null; the dialog still closes after the click is logged.
     */
    private View.OnClickListener wrapClickListener(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogDelegate.class);
                if (listener != null)
                    listener.onClick(v);

                hideConfirmDialog();
            }
        };
    }
}
