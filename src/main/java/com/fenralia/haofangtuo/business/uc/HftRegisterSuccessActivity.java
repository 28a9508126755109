/*
 * After registration, offers two ways out, and each routes to another page and then finishes this
 * one. The audit button opens the identity authentication page, while back, from the title bar or
 * the button, opens the login page with isFromRegister set. The title is set in onResume rather
 * than at creation, and only once the views are bound.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 注册成功：提示已注册，可去提交认证资料，或返回登录。
 */
public class HftRegisterSuccessActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv;

    @Override
    protected void onResume() {
        super.onResume();
        // The views can still be null on resume before they are bound, so the title is set only
        // when they exist; it is applied again on every resume.
        if (titlePageLabelTv != null) {
            titlePageLabelTv.setText("注册成功");
            rightTv.setVisibility(View.GONE);
        }
    }

    void onAuditClick() {
        ARouter.getInstance().build("/view/userAuthViewController").navigation();
        finish();
    }

    void onBackButtonClick() {
        // isFromRegister marks the login page as reached from registration.
        ARouter.getInstance().build("/view/hftLogin").withBoolean("isFromRegister", true).navigation();
        finish();
    }

    /**
     * The title bar's back does the same as the back button, returning to login rather than just
     * closing.
     */
    protected void onBackClick() { onBackButtonClick(); }
    protected void onRightClick() { }

    /**
     * Duration and icons are not used here; the message goes to a plain alert.
     */
    public void showDialog(String message, int duration, Icon[] icons) { showAlert(message); }
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    /**
     * The messages are joined one per line into a single alert.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showConfirm(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
}
