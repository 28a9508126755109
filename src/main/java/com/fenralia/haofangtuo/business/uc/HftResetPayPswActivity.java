/*
 * Changes the pay password: the old and new passwords are checked locally, then sent with the
 * current user's id and token. Loading shows before the request, and onFinal dismisses it whatever
 * the outcome. Only a code of 0 closes the page; any other reply keeps the form open for another
 * try.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;

/**
 * 修改支付密码：输入原支付密码与两次新密码（与设置时同一规则：6-20 位字母与数字组合），校验一致后提交。
 */
public class HftResetPayPswActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv;
    IconEditText confirmPayPwEdit, oldPayPwEdit, newPayPwEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == HftResetPayPswActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, HftResetPayPswActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initViews() {
        titlePageLabelTv.setText("修改支付密码");
        rightTv.setVisibility(View.GONE);
        // The three fields mask input as the set page's do
        oldPayPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPayPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPayPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    void onFinishClick() {
        String old = oldPayPwEdit.getText(), pwd = newPayPwEdit.getText(), confirm = confirmPayPwEdit.getText();
        // The checks run in order (both fields present, then the rule, then the match), so an
        // invalid new password is reported before a mismatch. An empty confirm field is not caught
        // on its own, but it fails the equals test.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(pwd)) {
            showAlert("请输入原支付密码和新支付密码");
        } else if (!pwd.matches("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}")) {
            showAlert(getString(R.string.warning_hfb_pay_pw_is_not_valid));
        } else if (!pwd.equals(confirm)) {
            showAlert("两次输入的新密码不一致");
        } else {
            showLoading();
            // The id and token are read from app.getUserInfo() at submit time.
            app.getPubApi().resetPayPsw(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken(), old, pwd, new HttpCallback<BaseData>() {
                @Override
                public void onSuccess(int code, String msg, BaseData data, HttpResult raw) {
                    // A transport success can still carry a non-zero code; its message is shown
                    // and the page stays open.
                    if (code == 0) {
                        showAlert("支付密码已修改");
                        finish();
                    } else {
                        showAlert(msg);
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

                @Override
                public void onFinal() { dismissLoading(); }
            });
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    /**
     * The messages are joined one per line into a single alert.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
}
