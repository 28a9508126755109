/*
 * Lets the user set a bank pay password by typing it twice. The finish button runs validateInputs,
 * and only when it passes does submitPayPassword send the password to the server. Success closes
 * the screen; failure shows the server's message and keeps it open. The title comes from a
 * "key_page_label" extra when one is given, otherwise from a default string.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.regex.Pattern;

@Route(path = "/view/setBankPayPsw", name = "设置支付密码")
@Instrumented
public class SetBankPayPswActivity extends BaseHftTitleActivity {

    IconEditText confirmPasswordEdit;
    IconEditText payPasswordEdit;
    Button finishButton;
    private String pageLabel;

    @Override
    protected String getTitleText() {
        // Empty because initViews writes the title label itself.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_bank_pay_pw;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        com.welvilio.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        confirmPasswordEdit = (IconEditText) findViewById(R.id.hfb_pay_pw_confirm_edit_text);
        payPasswordEdit = (IconEditText) findViewById(R.id.hfb_pay_pw_edit_text);
        finishButton = (Button) findViewById(R.id.hfb_pay_pw_finish_btn);

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,SetBankPayPswActivity.class);
                // The request is sent only after both fields pass every check.
                if (validateInputs()) {
                    submitPayPassword();
                }
            }
        });
        initViews();
        com.welvilio.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Records an analytics event each time the screen is set up.
        StatisHelper.recordEvent(app, "Personal_setpayNo.", "Personal_setpayNo.");
        if (bundle != null) {
            if (bundle.containsKey("key_page_label")) {
                pageLabel = bundle.getString("key_page_label");
            }
        }
        // A non-empty label from the extras overrides the default title.
        if (!TextUtils.isEmpty(pageLabel)) {
            titlePageLabelTv.setText(pageLabel);
        } else {
            titlePageLabelTv.setText(getString(R.string.hfb_label_set_pay_pw));
        }
        // Focus starts on the first password field.
        payPasswordEdit.getEditext().requestFocus();
        // A text password input type, so both fields mask
        // input.
        payPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        payPasswordEdit.getRightIcon().setText(R.string.ic_edit_delete);
        confirmPasswordEdit.getRightIcon().setText(R.string.ic_edit_delete);
    }

    void submitPayPassword() {
        // Only the first field's text is sent, since validateInputs already required the
        // confirmation to equal it.
        showDefaultLoading(new String[]{"bg_set_pay_password"});
        app.getHaofangApi().setPayPassword(userInfo.getiUserID(),
                userInfo.getsToken(), payPasswordEdit.getText(),
                new HttpCallback<BaseData>() {

                    @Override
                    public void onSuccess(int statusCode, String desc,
                                          BaseData data, HttpResult result) {
                        handleResult(statusCode, desc, data, result);
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          PaHttpException e) {
                        dismissLoading();
                        // The screen stays open with both fields filled, so the user can retry.
                        showAlert(content, new String[0]);
                    }

                    public void handleResult(int statusCode, String desc,
                                             BaseData data, HttpResult result) {
                        dismissLoading();
                        // Success closes the screen without a message.
                        finish();
                    }

                });
    }

    /**
     * Checks in order: first field empty, confirmation empty, mismatch, then format. It shows one
     * message and stops at the first failure.
     */
    private boolean validateInputs() {
        String payPassword = payPasswordEdit.getText();
        String confirmPassword = confirmPasswordEdit.getText();
        int payPasswordLength=payPassword.length();
        int confirmPasswordLength=confirmPassword.length();

        if (payPasswordLength==0) {
            showMessageDialog(getString(R.string.warning_hfb_pw_can_not_empty));
            return false;
        }

        if (confirmPasswordLength==0) {
            showMessageDialog(getString(R.string.warning_hfb_pw_confirm_can_not_empty));
            return false;
        }

        if (!payPassword.equals(confirmPassword)) {
            showMessageDialog(getString(R.string.warning_hfb_pw_must_be_same));
            return false;
        }

        // After the equality check both strings are the same, so the two format checks always
        // agree.
        if (isValidPassword(payPassword) && isValidPassword(confirmPassword)) {
            return true;
        } else {
            showMessageDialog(getString(R.string.warning_hfb_pay_pw_is_not_valid));
            return false;
        }
    }

    // 验证密码正确性
    private boolean isValidPassword(String payPassword) {
        // Needs 6 to 20 letters or digits, not all digits and not all letters: abc123 passes,
        // 123456 and abcdef fail, and abc12 is too short.
        return Pattern
                .compile("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}")
                .matcher(payPassword).matches();
    }

    private void showMessageDialog(String message) {
        // The button listener does nothing extra, so the message is simply dismissed and the
        // inputs are kept.
        showConfirm(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

    }

}
