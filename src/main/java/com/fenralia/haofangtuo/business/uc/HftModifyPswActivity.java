/*
 * Password change screen. Text watchers track which of the three fields hold text as bits in
 * validMask, and the submit button is enabled only while all three do. On submit, the new password
 * is checked for length, format and match with the confirmation, then sent with the old one
 * through the app's API. Success logs the user out, records an event and opens the login page,
 * while failure shows the server message.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

/**
 * 修改密码
 */
@Route(name = "修改密码", path = "/view/modifyPassword")
@Instrumented
public class HftModifyPswActivity extends BaseHftTitleActivity {

    TextView oldPswLabel;
    TextView newPswLabel;
    TextView confirmPswLabel;
    EditText newPswEdit;
    EditText oldPswEdit;
    EditText confirmPswEdit;
    Button submitButton;
    /**
     * Bit set of non-empty fields: 1 for the old password, 2 for the new password, 4 for the
     * confirmation; starts at 0.
     */
    private int validMask;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_modify_password_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        newPswLabel = (TextView) findViewById(R.id.hft_modify_psw_label_new_psw);
        oldPswLabel = (TextView) findViewById(R.id.hft_modify_psw_label_old_psw);
        confirmPswLabel = (TextView) findViewById(R.id.hft_modify_psw_label_confirm_psw);
        newPswEdit = (EditText) findViewById(R.id.hft_modify_psw_edit_text_new_psw);
        oldPswEdit = (EditText) findViewById(R.id.hft_modify_psw_edit_text_old_psw);
        confirmPswEdit = (EditText) findViewById(R.id.hft_modify_psw_edit_text_confirm_psw);
        submitButton = (Button) findViewById(R.id.hft_modify_psw_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,HftModifyPswActivity.class);
                // Reads the three fields, validates them and sends the request.
                getListParamBuilder();
            }
        });
        initInputWatchers();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The old password is sent as typed; only the new password and its confirmation are checked
     * locally.
     */
    void getListParamBuilder() {
        String oldPassword = oldPswEdit.getText().toString();
        String newPassword = newPswEdit.getText().toString();
        String confirmPassword = confirmPswEdit.getText().toString();

        if (validateNewPassword(newPassword, confirmPassword)) {
            requestModifyPassword(oldPassword, newPassword);
        }
    }

    void initInputWatchers() {
        // The confirmation label is measured and its width copied to the other two labels so the
        // three inputs line up.
        DensityUtil.measureView(confirmPswLabel);
        int width = confirmPswLabel.getMeasuredWidth();
        newPswLabel.setWidth(width);
        oldPswLabel.setWidth(width);

        oldPswEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 1 tracks the old password; empty text clears it.
                updateSubmitState(1, !TextUtils.isEmpty(s.toString()));
            }
        });

        newPswEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 2 tracks the new password.
                updateSubmitState(2, !TextUtils.isEmpty(s.toString()));
            }
        });

        confirmPswEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 4 tracks the confirmation.
                updateSubmitState(4, !TextUtils.isEmpty(s.toString()));
            }
        });
    }

    private void requestModifyPassword(String oldPassword, String newPassword) {
        // Loading is shown before the call and dismissed in both callbacks.
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().modifyPsw(oldPassword, newPassword, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult res) {
                dismissLoading();
                // After a successful change, the session is logged out and the login page opened,
                // so the user signs in with the new password.
                UserManager.getInstance().logout(app);
                StatisHelper.recordEvent(HftModifyPswActivity.this, "Personal_regist", "Personal_sign");
                startDefaultLogin();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // msg is the failure text returned with the response.
                showAlert(msg);
            }
        });
    }

    private void updateSubmitState(int moduleNum, boolean ifPass) {
        if (ifPass) {
            // Example: typing the old and new passwords gives 1|2 = 3, so the button stays
            // disabled; typing the confirmation gives 7 and enables it; clearing the new password
            // gives 7 & ~2 = 5 and disables it again.
            validMask = moduleNum | validMask;
        } else {
            validMask = ~moduleNum & validMask;
        }
        // 7 = 1 | 2 | 4，即旧密码、新密码、确认密码均已输入
        submitButton.setEnabled(validMask == 7);
    }

    private boolean validateNewPassword(String newPasswordText, String confirmPasswordText) {

        // The format check runs first and focuses the new-password field; it needs at least six
        // characters and a pass from PhoneMaskUtil.isValidPassword. The match with the
        // confirmation is checked only after that passes.
        if (TextUtils.isEmpty(newPasswordText) || newPasswordText.length() < 6 || !PhoneMaskUtil.isValidPassword(newPasswordText)) {
            newPswEdit.requestFocus();
            showAlert(getString(R.string.hft_register_error_password));
            return false;
        }

        if (!newPasswordText.equals(confirmPasswordText)) {
            confirmPswEdit.requestFocus();
            showAlert(getString(R.string.hft_register_error_confirm_password));
            return false;
        }

        return true;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_hft_modify_psw;
    }

}
