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
        descView.setText(TextUtils.isEmpty(dataParam) ? "提现申请已提交，请耐心等待到账" : dataParam);
    }

    void onWalletClicked() {
        startActivity(new Intent(this, com.fenralia.haofangtuo.business.pub.MyMoneyActivity.class));
        finish();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { finish(); }

    public void showDialog(String a, String b, DialogInterface.OnClickListener c) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(android.R.string.ok, c).show(); }
    public void showDialog(String a, String b, View.OnClickListener c, View.OnClickListener d) { showConfirmDialog(a, b, c, d); }
    public void showDialog(String a, String b, String c, DialogInterface.OnClickListener d) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(c, d).show(); }
    public void showDialog(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f, boolean g) { showDialogCancelable(a, b, c, d, e, f, g); }
    public void showMessages(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void showLoading() { showDefaultLoading(); }
}
