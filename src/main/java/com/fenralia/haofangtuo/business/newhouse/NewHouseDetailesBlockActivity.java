package com.fenralia.haofangtuo.business.newhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 新房详情中的一段长文（项目介绍等）：显示传入的 des 全文。
 */
public class NewHouseDetailesBlockActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, projectDetailTv;
    TitleBar titleBar;
    String des;

    void initViews() {
        titlePageLabelTv.setText("项目介绍");
        rightTv.setVisibility(View.GONE);
        projectDetailTv.setText(des);
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showTypedToast(int a, boolean b, String[] c) { showAlert(TextUtils.join("\n", c)); }
    public void showTypedMessage(int a, String[] b) { showAlert(TextUtils.join("\n", b)); }
    public void showIconMessage(String a, int b, Icon[] c) { showAlert(a); }
    public void showAlertDialog(String a, String b, DialogInterface.OnClickListener c) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(android.R.string.ok, c).show(); }
    public void showAlertDialogWithButton(String a, String b, String c, DialogInterface.OnClickListener d) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(c, d).show(); }
    public void showTwoButtonDialog(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f) { showDialog(a, b, c, d, e, f); }
    public void showTwoButtonDialogCancelable(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f, boolean g) { showDialogCancelable(a, b, c, d, e, f, g); }
    public void showToast(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void showCustomTwoButtonDialog(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f) { showDialog(a, b, c, d, e, f); }
    public void showLoadingProgress(String[] a) { showDefaultLoading(a); }
    public void closeLoadingProgress() { dismissLoading(); }
    public void closeDialog() { hideConfirmDialog(); }
    public void showLoadingView() { showDefaultLoading(); }
    public void hideLoadingView() { dismissLoading(); }
}
