/*
 * Confirms a house viewing by SMS code. setupViews fills the title and customer fields and wires
 * the timer button, so each click asks the server to text a code to mobile. onSubmitClick sends
 * the typed code with the customer and the joined house ids. Only result code 0 finishes the
 * screen with RESULT_OK. The many one-line methods at the end map view callbacks onto the base
 * class's alert, dialog and loading helpers.
 */
package com.fenralia.haofangtuo.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.newhouse.SignVerificationCodeResultBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

import java.util.ArrayList;

/**
 * 带看短信确认：向客户手机发送验证码，客户告知验证码后提交，登记对所选房源的带看。
 */
public class CommonSMSActivity extends BaseHftActivity {
    /**
     * None of these views is assigned in this class; they must be bound before setupViews or
     * onSubmitClick runs.
     */
    TextView titleBackTv, titlePageLabelTv, rightTv, mobileText, mobileLabel, authCodeLabel;
    Button submitBtn;
    TimerButton authCodeBtn;
    EditText authCodeEditText;
    /**
     * Read both when a code is requested and when it is submitted, so they must be set before the
     * timer button is first clicked.
     */
    String customerName, mobile;
    int customerId;
    ArrayList<String> houseIds;

    TextView titleView, rightView, backView;

    void setupViews() {
        titlePageLabelTv.setText("带看确认");
        rightTv.setVisibility(View.GONE);
        mobileText.setText(mobile);
        mobileLabel.setText(customerName);
        authCodeBtn.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                // Lets the countdown start at once, before the server answers; a failure below
                // calls reset, so the user can ask again right away.
                authCodeBtn.setIsCanStart(true);
                app.getHaofangtuoApi().getSignVerificationCode(mobile, app.getUserInfo().getiUserID(), new HttpCallback<SignVerificationCodeResultBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SignVerificationCodeResultBean r, HttpResult raw) {
                        // An empty body, or any isSuccess other than 1, counts as a failure. The
                        // message comes from the body when there is one, otherwise from the HTTP
                        // layer.
                        if (r == null || r.getIsSuccess() != 1) {
                            authCodeBtn.reset();
                            showAlert(r == null ? msg : r.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        authCodeBtn.reset();
                        showAlert(msg);
                    }
                });
            }

            @Override
            public void onFinish() { }

            @Override
            public void onTiming(int leftTime) { }
        });
    }

    void onSubmitClick() {
        // Trimming makes input that is only spaces count as empty.
        String code = authCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showAlert("请输入验证码");
            return;
        }
        showProgress();
        // A null house list is sent as an empty string; for example, ["12", "15"] is sent as
        // "12,15".
        app.getHaofangtuoApi().confirmSeeHouse(customerId, mobile, houseIds == null ? "" : TextUtils.join(",", houseIds), code, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int c, String msg, BaseModel data, HttpResult raw) {
                // Any other code shows the server's message and keeps the screen open, so the user
                // can correct the code.
                if (c == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int c, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    void onCloseClick() { finish(); }
    protected void onRightClick() { }
    public void showContent() { }
    /**
     * Re-runs setupViews, which fills the fields again and registers a new timer listener in place
     * of the old one.
     */
    public void refreshContent() { setupViews(); }
    public void hideContent() { }

    public void showSimpleDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showCustomDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showCancelableDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    /**
     * Despite its name, this shows the strings as one alert, joined by newlines.
     */
    public void hideMessages(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void hideProgress() { dismissLoading(); }
    public void showIcons(String a, int b, Icon[] c) { showAlert(a); }
    public void showMessages(String[] a) { showAlert(TextUtils.join("\n", a)); }
    /**
     * For example, ["相机", "存储"] shows "缺少权限：相机、存储".
     */
    public void onPermissionsResult(int a, String[] b) { showAlert("缺少权限：" + TextUtils.join("、", b)); }
    public void showProgress() { showDefaultLoading(); }
    public void onMainThreadResult(int a, boolean b, String[] c) { showAlert(TextUtils.join("\n", c)); }
    public void showAlert(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showTitledDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
}
