/*
 * Lets the user change their bound mobile number: they type a new number, request a verification
 * code, type the code and submit. Two text watchers keep a two-bit mask in validFlags and enable
 * the submit button only when both the number and the code pass their checks. A code request
 * starts at the timer button's click, goes through onImageClick and ends in isNewVersion.
 * Submission goes through changeMobile, which on success logs the user out and opens the login
 * screen.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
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
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.TimerButton;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PhoneUtils;

@Instrumented
@Route(path = "/view/changeMobile", name = "改绑手机")
public class HftChangeMobileActivity extends BaseHftTitleActivity
{
    TextView mobileLabel;
    TextView authCodeLabel;
    IconEditText mobileInput;
    EditText authCodeInput;
    TimerButton authCodeButton;
    Button submitButton;
    /**
     * Bit 1 is set while the mobile field holds a valid number, and bit 2 while the code field is
     * non-empty. It starts at 0, so submit is only enabled by updateSubmitState once both watchers
     * have reported valid input.
     */
    private int validFlags;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_change_mobile_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        mobileLabel = (TextView) findViewById(R.id.hft_change_mobile_label_mobile);
        authCodeLabel = (TextView) findViewById(R.id.hft_change_mobile_label_auth_code);
        mobileInput = (IconEditText) findViewById(R.id.hft_change_mobile_edit_text_mobile);
        authCodeInput = (EditText) findViewById(R.id.hft_change_mobile_edit_text_auth_code);
        authCodeButton = (TimerButton) findViewById(R.id.hft_change_mobile_get_auth_code_btn);
        submitButton = (Button) findViewById(R.id.hft_change_mobile_btn);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftChangeMobileActivity.class);
                // Both fields are read at click time rather than taken from the watchers.
                String mobile = mobileInput.getText().toString();
                String authCode = authCodeInput.getText().toString();
                changeMobile(mobile, authCode);
            }
        });

        // This must run after the findViewById calls above, because it dereferences every one of
        // those views.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void getListParamBuilder() {
        // The label is measured first so getMeasuredWidth returns a real value before layout has
        // run. The code label then gets the same width, so both inputs start at the same offset.
        DensityUtil.measureView(mobileLabel);
        authCodeLabel.setWidth(mobileLabel.getMeasuredWidth());
        mobileInput.getRightIcon().setText(R.string.ic_edit_delete);
        // The countdown cannot start until the mobile watcher below sets this to true for a valid
        // number.
        authCodeButton.setIsCanStart(false);
        authCodeButton.setNormalDisplay(R.string.hft_uc_send_auth_code);
        authCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onTiming(int timeLasted) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onClick() {
                // The number is checked again before a code is requested, so an invalid entry
                // sends no request.
                String mobile = mobileInput.getText().toString();
                if (onImageClick(mobile)) {
                    isNewVersion(mobile);
                }
            }
        });

        // below is listener
        mobileInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mobile validity drives both bit 1 of the mask and whether the code button may
                // start. For example, typing a valid number moves validFlags from 0 to 1 and
                // unlocks the code button.
                updateSubmitState(1, onImageClick(s.toString()));
                authCodeButton.setIsCanStart(onImageClick(s.toString()));
            }
        });

        authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code sets bit 2. Clearing the field drops the bit and disables
                // submit again.
                updateSubmitState(2, !TextUtils.isEmpty(s.toString()));
            }
        });
    }

    private void isNewVersion(String mobile) {
        // Success needs no handling here. On failure the error is shown and the timer button is
        // reset, so another code can be requested.
        app.getHaofangtuoApi().getAuthCode(mobile, 2, new HttpCallback<BaseData>() {

            @Override
            public void onSuccess(int statusCode, String msg, BaseData data, HttpResult rawResult) {
            }

            @Override
            public void onFailure(int statusCode, String err, PaHttpException e) {
                showAlert(err);
                resetAuthCodeButton();
            }
        });
    }

    private void resetAuthCodeButton() {
        authCodeButton.reset();
    }

    private void changeMobile(String mobile, String authCode) {
        // The loading indicator is dismissed in both callbacks, so each path must keep its
        // dismissLoading call.
        showDefaultLoading();
        app.getHaofangtuoApi().changePhone(mobile, authCode, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseData data, HttpResult rawResult) {
                dismissLoading();
                // After a successful change the local session is logged out and the default login
                // screen is started, so the user has to sign in again.
                UserManager.getInstance().logout(app);
                StatisHelper.recordEvent(HftChangeMobileActivity.this, "Personal_regist", "Personal_sign");
                startDefaultLogin();
            }

            @Override
            public void onFailure(int statusCode, String err, PaHttpException e) {
                dismissLoading();
                showAlert(err);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_change_mobile;
    }

    /**
     * Returns true only for a non-empty string that PhoneUtils accepts as a mobile number. An
     * empty string short-circuits before the phone check.
     */
    private boolean onImageClick(String mobile) {
        return !TextUtils.isEmpty(mobile) && PhoneUtils.isMobileNumber(mobile);
    }

    /**
     * 更新界面确定按钮
     *
     * @param validFlgs 按钮校验的状态
     * @param validFlg  校验标致 true 校验通过
     */
    private void updateSubmitState(int validFlgs, boolean validFlg) {
        // Worked example: with validFlags at 3, clearing the code calls this with 2 and false,
        // giving 3 & ~2 = 1, so the button is disabled. Typing the code again gives 1 | 2 = 3,
        // which enables it.
        if (validFlg) {
            this.validFlags = this.validFlags | validFlgs;
        } else {
            this.validFlags = this.validFlags & (~validFlgs);
        }
        this.submitButton.setEnabled(this.validFlags == 3);
    }

    // HftChangeMobileActivity_ binds the submit button to this
    void onSubmitClicked() { changeMobile(mobileInput.getText().toString(), authCodeInput.getText().toString()); }
}
