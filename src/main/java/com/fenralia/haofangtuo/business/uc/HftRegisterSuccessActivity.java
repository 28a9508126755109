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
        ARouter.getInstance().build("/view/hftLogin").withBoolean("isFromRegister", true).navigation();
        finish();
    }

    protected void onBackClick() { onBackButtonClick(); }
    protected void onRightClick() { }

    public void showDialog(String a, int b, Icon[] c) { showAlert(a); }
    public void showDialog(String a, String b, DialogInterface.OnClickListener c) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(android.R.string.ok, c).show(); }
    public void showDialog(String a, String b, View.OnClickListener c, View.OnClickListener d) { showConfirmDialog(a, b, c, d); }
    public void showDialog(String a, String b, String c, DialogInterface.OnClickListener d) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(c, d).show(); }
    public void showDialog(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f, boolean g) { showDialogCancelable(a, b, c, d, e, f, g); }
    public void showMessages(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void showConfirm(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f) { showDialog(a, b, c, d, e, f); }
}
