/*
 * Shows the outcome of a withdrawal request. refreshContent fills the title, the right-hand "完成"
 * label and the description, using dataParam when it holds text and a default sentence otherwise.
 * Back and the right-hand label both just close the screen. The wallet action opens
 * MyMoneyActivity and closes this one. The dialog and loading methods pass through to the base
 * activity's helpers or build a plain AlertDialog.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 提现申请结果：显示提交结果说明（data），可回到我的余额。
 */
public class WidthDrawNoticeActivity extends BaseHftActivity {
    TextView pageLabelView, rightTv, titleBackTv, descView, smileView;
    String dataParam;

    void initViews() { refreshContent(); }

    public void refreshContent() {
        pageLabelView.setText("提现");
        rightTv.setText("完成");
        // An empty or null dataParam falls back to the fixed notice, so the description is never
        // blank.
        descView.setText(TextUtils.isEmpty(dataParam) ? "提现申请已提交，请耐心等待到账" : dataParam);
    }

    void onWalletClicked() {
        startActivity(new Intent(this, com.fenralia.haofangtuo.business.pub.MyMoneyActivity.class));
        // Finishing after the start keeps this notice off the back stack, so going back from the
        // balance page does not return here.
        finish();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { finish(); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    /**
     * All messages are joined with line breaks into a single alert rather than shown one by one.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
}
