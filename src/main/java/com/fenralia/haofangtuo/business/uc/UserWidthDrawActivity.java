/*
 * Withdraws money to a bound bank card. The title bar shows the card number, and the right button
 * opens a dialog built in code with an amount field and a pay password field. Confirming the
 * dialog submits both with the user's token, the user id and id. A zero code opens the success
 * notice page and finishes this page; other codes and failures show the message and keep the page.
 * The progress indicator covers the request and is hidden in onFinal.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofangtuo.api.pub.bank.BindBankCardData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 提现：显示到账银行卡，输入提现金额与支付密码后提交，成功后显示提现结果页。
 */
@Route(path = "/view/widthdrawPage")
public class UserWidthDrawActivity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv, pageLabelTv, backTv;
    /**
     * id is passed to takeWidthDraw next to the amount, while bandCardNumber is only displayed and
     * may be null.
     */
    int id;
    String bandCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == UserWidthDrawActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, UserWidthDrawActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initViews() { refreshView(); }

    public void refreshView() {
        pageLabelTv.setText("提现");
        // A null card number shows the label with nothing after it.
        titlePageLabelTv.setText("到账银行卡 " + (bandCardNumber == null ? "" : bandCardNumber));
        rightTv.setText("提现");
    }

    protected void onRightClick() {
        final EditText amount = new EditText(this), password = new EditText(this);
        amount.setHint("提现金额（元）");
        // Number input with the decimal flag accepts values like 100.50, but the amount is still
        // sent as the trimmed string and is not parsed here.
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        password.setHint("支付密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(amount);
        form.addView(password);
        // The null negative listener means Cancel just closes the dialog.
        new AlertDialog.Builder(this).setTitle("提现").setView(form).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> withdraw(amount.getText().toString().trim(), password.getText().toString().trim())).show();
    }

    private void withdraw(String amount, String password) {
        // Both values are trimmed before this check, so whitespace-only input counts as empty and
        // no request is sent.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(password)) {
            showAlert("请输入提现金额和支付密码");
            return;
        }
        showProgress();
        app.getUserCenterApi().takeWidthDraw(app.getUserInfo().getsToken(), app.getUserInfo().getiUserID(), amount, id, password, new HttpCallback<BindBankCardData>() {
            @Override
            public void onSuccess(int code, String msg, BindBankCardData data, HttpResult raw) {
                if (code == 0) {
                    // The reply message, rather than the BindBankCardData body, is passed to the
                    // success page under the data key.
                    PaRouter.buildRouter("widthdrawSuccessNotice", UserWidthDrawActivity.this).putString("data", msg).start();
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    /**
     * The back text closes the page in the same way as the title bar's back.
     */
    void onBackTvClick() { finish(); }
    protected void onBackClick() { finish(); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showProgress() { showDefaultLoading(); }
    public void hideProgress() { dismissLoading(); }
}
