/*
 * Runs the password reset screen: the user enters a mobile number, requests an auth code from the
 * timer button (type 3) or the voice tip link (type 301), then types the code and a new password.
 * Text watchers on the three fields set bits in validityMask through updateValidity, and submit is
 * enabled only while all three bits are set. Submit checks the password rule and calls
 * userFindPasswd. On success it returns the mobile as the activity result and closes. The voice
 * path swaps two tip layouts and runs one lazily built 60-second countDownTimer that switches back
 * when it ends.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.RegisterBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.TimerButton;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PhoneUtils;

import java.util.regex.Pattern;

@Route(path = "/view/findPassword", name = "重置密码")
@Instrumented
public class HftFindPasswordActivity extends BaseHftTitleActivity {

    /**
     * Filled from the "mobile" extra by ARouter injection and read only in setupViews to prefill
     * the mobile field; it may be null or empty.
     */
    @Autowired(name = "mobile")
    String mobile;

    // bit 1: valid mobile, bit 2: auth code entered, bit 4: new password entered
    private int  validityMask;
    TextView mobileLabel;
    IconEditText mobileEdit;
    TextView authCodeLabel;
    EditText authCodeEdit;
    TextView newPasswordLabel;
    IconEditText newPasswordEdit;
    TimerButton authCodeButton;
    Button submitButton;

    IconFontTextView eyeIcon;
    private IconFontTextView clearIcon;

    private TextView voiceTipOne;
    private TextView voiceTipTwo;
    private TextView voiceTipThree;
    private TextView voiceCountdownText;
    private LinearLayout voiceTipsLayoutOne, voiceTipsLayoutTwo;
    /**
     * Built on the first voice request and reused for later ones, so its length and tick handling
     * are fixed at first use.
     */
    private CountDownTimer countDownTimer;

    /**
     * False means the new password is masked, which matches the input type set in setupViews; only
     * getListParamBuilder flips it.
     */
    private boolean passwordVisible = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_find_password_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_find_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start and end calls bracket all of onCreate, so view binding and setupViews
        // fall inside the traced span.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        mobileLabel = (TextView) findViewById(R.id.hft_find_password_label_mobile);
        mobileEdit = (IconEditText) findViewById(R.id.hft_find_password_edit_text_mobile);
        authCodeLabel = (TextView) findViewById(R.id.hft_find_password_label_auth_code);
        authCodeEdit = (EditText) findViewById(R.id.hft_find_password_edit_text_auth_code);
        newPasswordLabel = (TextView) findViewById(R.id.hft_find_password_label_new_password);
        newPasswordEdit = (IconEditText) findViewById(R.id.hft_find_password_new_psw);
        authCodeButton = (TimerButton) findViewById(R.id.hft_find_password_get_auth_code_btn);
        submitButton = (Button) findViewById(R.id.hft_find_password_submit_btn);

        eyeIcon = (IconFontTextView) findViewById(R.id.eye_icon_tv);
        clearIcon = (IconFontTextView) findViewById(R.id.clear_icon_tv);

        voiceTipOne = (TextView) findViewById(R.id.hft_find_password_voice_tips1);
        voiceTipTwo = (TextView) findViewById(R.id.hft_find_password_voice_tips2);
        voiceTipThree = (TextView)findViewById(R.id.hft_find_password_voice_tips3);
        voiceCountdownText = (TextView)findViewById(R.id.hft_find_password_voice_tips4);
        voiceTipsLayoutOne = (LinearLayout) findViewById(R.id.hft_find_password_voice_ll_tips1);
        voiceTipsLayoutTwo = (LinearLayout) findViewById(R.id.hft_find_password_voice_ll_tips2);

        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindPasswordActivity.class);
                getListParamBuilder();
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindPasswordActivity.class);
                clearMobile();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindPasswordActivity.class);
                submit();
            }
        });
        // Runs only after every view above is bound, since it dereferences them all.
        setupViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Toggles the new password between masked and visible: from visible it goes back to the
     * password variation with the closed-eye glyph, otherwise to the visible-password variation
     * with the open-eye glyph.
     */
    void getListParamBuilder() {
        if (passwordVisible) {
            passwordVisible = !passwordVisible;
            eyeIcon.setText(R.string.ic_eye_close);
            newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // After the input type changes, the cursor is put back at the end of the current text;
            // for "abc1" that is position 4.
            newPasswordEdit.getEditext().setSelection(newPasswordEdit.getText().toString().length());
        } else {
            passwordVisible = !passwordVisible;
            eyeIcon.setText(R.string.ic_eye_open);
            newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            newPasswordEdit.getEditext().setSelection(newPasswordEdit.getText().toString().length());
        }
    }

    /**
     * Empties the mobile field and hides the clear icon, which only non-empty text should show.
     */
    private void clearMobile() {
        mobileEdit.setText("");
        clearIcon.setVisibility(View.GONE);
    }

    void setupViews() {
        // The mobile label is measured first and its width is given to the other two labels, so
        // the three input columns line up.
        DensityUtil.measureView(mobileLabel);
        authCodeLabel.setWidth(mobileLabel.getMeasuredWidth());
        newPasswordLabel.setWidth(mobileLabel.getMeasuredWidth());

        // The button itself stays enabled; whether it may start counting is controlled separately
        // by setIsCanStart.
        authCodeButton.setEnabled(true);
        if (!TextUtils.isEmpty(mobile)) {
            // The watchers are attached further down, so this prefill does not pass through them,
            // and bit 1 and the button state are set by hand instead. A prefilled invalid number
            // still shows the clear icon, because only an empty field hides it.
            updateValidity(1, isValidMobile(mobile));
            mobileEdit.setText(mobile);
            mobileEdit.getEditext().setSelection(mobile.length());
            authCodeButton.setIsCanStart(isValidMobile(mobile));
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            mobileEdit.setText("");
            authCodeButton.setIsCanStart(false);
            clearIcon.setVisibility(View.GONE);
        }

        newPasswordEdit.getRightIcon().setText(R.string.ic_edit_delete);
        newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        authCodeButton.setNormalDisplay(R.string.hft_uc_send_auth_code);
        authCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                // The number is read from the field at click time, not from the injected mobile,
                // and is checked again before any request; the click is logged whether or not the
                // number was valid.
                String m = mobileEdit.getText().toString();
                if (isValidMobile(m)) {
                    isNewVersion(m);
                } else {
                    showAlert("请输入正确的手机号", new String[0]);
                }
                StatisHelper.onEventPa("MEMBER_CLICK_CZMM_HQYZM");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onTiming(int s) {
            }
        });

        mobileEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates bit 1 and whether the timer button may start, so an edit
                // that makes the number invalid disables submit at once.
                updateValidity(1, isValidMobile(s.toString()));
                authCodeButton.setIsCanStart(isValidMobile(s.toString()));
                if (mobileEdit.getText().length() == 0) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code sets bit 2; its length and characters are not checked.
                updateValidity(1 << 1, !TextUtils.isEmpty(s.toString()));
            }
        });
        newPasswordEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 4 only records that something was typed; the 6 to 20 character
                // letter-and-digit rule is enforced later in submit.
                updateValidity(1 << 2, !TextUtils.isEmpty(s.toString()));
            }
        });

        showAuthCodeMode();
    }

    /**
     * Shows the first tip layout, hides the countdown layout and attaches the voice link listener
     * again. It is also the way back after the countdown ends or a voice request fails.
     */
    private void showAuthCodeMode() {
        voiceTipsLayoutOne.setVisibility(View.VISIBLE);
        voiceTipsLayoutTwo.setVisibility(View.GONE);
        voiceTipTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindPasswordActivity.class);
                String m = mobileEdit.getText().toString();
                if (isValidMobile(m)) {
                    // The voice request (type 301) is sent and the countdown starts without
                    // waiting for the response; a failure switches the layouts back through
                    // showAuthCodeMode.
                    onImageClick(m);
                    startVoiceCountdown();
                } else {
                    showAlert("请输入正确的手机号", new String[0]);
                }
                StatisHelper.onEventPa("MEMBER_CLICK_CZMM_YYYZM");
            }
        });
    }

    /**
     * Switches to the countdown layout, resets the third tip text, creates the timer only if none
     * exists yet, then starts it.
     */
    private void startVoiceCountdown() {
        voiceTipsLayoutTwo.setVisibility(View.VISIBLE);
        voiceTipsLayoutOne.setVisibility(View.GONE);
        voiceTipThree.setText(getString(R.string.hft_find_password_voice_tips3));
        if (countDownTimer == null){
            countDownTimer = new CountDownTimer(60*1000,1) {
               @Override
               public void onTick(long millisUntilFinished) {
                   // Shows whole seconds left, truncated: 45999 ms remaining shows 45, and
                   // anything under 1000 ms shows 0.
                   int seconds = (int) (millisUntilFinished / 1000);
                   voiceCountdownText.setText(getResources().getString(R.string.hft_find_password_voice_tips4, seconds));
               }

               @Override
               public void onFinish() {
                   // When the 60 seconds run out, the screen returns to the first tip layout so
                   // that another voice code can be requested.
                   showAuthCodeMode();
               }
           };
        }
        countDownTimer.start();
    }

    /**
     * Requests a code of type 3, the path used by the timer button.
     */
    private void isNewVersion(String mobile) {
        requestAuthCode(mobile, 3);
    }


    /**
     * Requests a code of type 301, the path used by the voice tip link.
     */
    private void onImageClick(String mobile) {
        requestAuthCode(mobile, 301);
    }


    // type 3 is requested from the timer button, 301 from the voice tips
    private void requestAuthCode(final String mobile, final int type) {
        app.getHaofangtuoApi().sendAuthCode(mobile, type, new HttpCallback<RegisterBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, RegisterBean registerBean, HttpResult result) {
                handleAuthCodeSuccess(statusCode, msg, registerBean, result);
            }

            void handleAuthCodeSuccess(int statusCode, String pamsg, RegisterBean registerBean, HttpResult result) {

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {
                // On failure, the control that started the request is restored: type 3 resets the
                // timer button, and any other type restores the first voice tip layout.
                if (type == 3) {
                    resetAuthCodeButton();
                } else {
                    showAuthCodeMode();
                }
                // 220021: the number is not registered yet
                if (code == 220021) {
                    showUnregisteredDialog(mobileEdit.getText().toString());
                } else {
                    showAlert(msg, new String[0]);
                }
            }
        });
    }

    private void resetAuthCodeButton() {
        authCodeButton.reset();
    }

    /**
     * Offers registration under an empty title. The cancel button only hides the dialog. The
     * confirm button opens /view/agentRegister with referer_m "czmm" and isFromLogin false, then
     * hides the dialog.
     */
    private void showUnregisteredDialog(String mobile) {
        showDialogCancelableDefault("",
                "该号码尚未注册好房拓，是否现在注册好房拓", "不注册", "注册",
                new View.OnClickListener() {
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftFindPasswordActivity.class);
                        hideConfirmDialog();
                    }
                }, new View.OnClickListener() {
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftFindPasswordActivity.class);
                        ARouter.getInstance().build("/view/agentRegister").withString("referer_m", "czmm").withBoolean("isFromLogin", false).navigation();
                        hideConfirmDialog();
                    }
                });
    }

    /**
     * Sets or clears one flag, then enables submit only when all three flags are set. From 0b011,
     * typing a password passes flag 4 with true, giving 0b111 = 0x7, which enables submit.
     * Clearing the mobile then passes flag 1 with false, giving 0b110, which disables it again.
     */
    private void updateValidity(int flag, boolean validity) {
        if (validity) {
            validityMask |= flag;
        } else {
            validityMask &= ~flag;
        }
        submitButton.setEnabled(validityMask == 0x7);
    }

    private boolean isValidMobile(String mobile) {
        // Null or empty input is rejected before PhoneUtils is consulted, so it never receives
        // either.
        return !TextUtils.isEmpty(mobile) && PhoneUtils.isMobileNumber(mobile);
    }


    /**
     * Submit is clickable only once validityMask is 0x7, so here only the password rule is checked
     * again. A failing password shows the register error text and sends nothing. The submit event
     * is logged in both cases.
     */
    void submit() {
        if (!TextUtils.isEmpty(newPasswordEdit.getText().toString()) && isValidPassword(newPasswordEdit.getText().toString())) {
            final String newPsw = newPasswordEdit.getText().toString();
            final String mobile = mobileEdit.getText().toString();
            final String code = authCodeEdit.getText().toString();
            resetPassword(newPsw, mobile, code);
        } else {
            showAlert(getResources().getString(R.string.hft_register_error_password), new String[0]);
        }
        StatisHelper.onEventPa("MEMBER_CLICK_CZMM_SUBMIT");
    }

    private boolean isValidPassword(String password) {
        // Requires 6 to 20 characters with no line breaks, including at least one digit and one
        // ASCII letter in any order. "abc123" and "1a2b3c" pass, while "abcdef" (no digit) and
        // "a1b2" (too short) fail.
        Pattern startPatern = Pattern.compile("^(?=.*[0-9]+.*[A-Za-z]+.*|.*[A-Za-z]+.*[0-9]+.*).{6,20}$");
        return startPatern.matcher(password).matches();
    }

    private void resetPassword(String password, String mobile, String code) {
        showDefaultLoading(new String[0]);
        app.getUserCenterApi().userFindPasswd(mobile, code, password, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseData baseData, HttpResult result) {
                handleResetSuccess(statusCode, msg, baseData, result);
            }

            // Records the event, shows a success alert, and returns RESULT_OK with the mobile
            // currently in the field under key_hft_mobile before finishActivity is called.
            void handleResetSuccess(int statusCode, String pamsg, BaseData baseData, HttpResult result) {
                StatisHelper.recordEvent(HftFindPasswordActivity.this, "Personal_regist", "Personal_sign");
                showAlert("重置密码成功", new String[0]);
                Intent intent = new Intent();
                intent.putExtra("key_hft_mobile", mobileEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finishActivity();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {
                // Shows the callback's message and keeps the screen open, so the user can change
                // the input and submit again.
                showAlert(msg, new String[0]);
            }

            @Override
            public void onFinal() {
                // Closes the loading that resetPassword showed before the request.
                dismissLoading();
            }
        });
    }
}
