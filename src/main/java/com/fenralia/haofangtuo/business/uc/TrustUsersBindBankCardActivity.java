/*
 * First step of adding or replacing a bank card: the user types a card number or scans one through
 * the OCR library, the number is checked locally against a 16–19 digit pattern, and then it is
 * sent to the server's checkBankCard call. When the server returns a bank name, that result, with
 * the card number and the optional identity id, is sent as a parcelable to the step-two route
 * using request code 10000. When step two reports RESULT_OK, this screen passes RESULT_OK on and
 * finishes, so its caller sees one success for both steps. The routed fromType value sets the
 * rest: 2 selects the replace-card title and hides the top tips, and 1 adds a "skip for now"
 * action, hides the back arrow and catches the back key, both of which offer a way to the home
 * tab.
 */
package com.fenralia.haofangtuo.business.uc;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.OcrLauncher;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.pingan.ocft.ocrlib.callback.OcrCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.BankCardResultBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.widget.CardEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;

import java.util.regex.Pattern;

/**
 * 类说明：添加银行卡第一步
 */
@Route(path = "/view/bankCardEditStepOneVC", name = "添加银行卡")
@Instrumented
public class TrustUsersBindBankCardActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private TextView cardholderNameText;
    private IconFontTextView cardholderNameIntro;

    private CardEditText bankNumberEdit;
    private IconFontTextView analysisIcon;
    private Button submitButton;

    /**
     * Injected from "_fromType"; the code reacts to 1 (skip action and back-key interception) and
     * 2 (replace title, tips hidden), and treats any other value, including the default 0, as a
     * plain add.
     */
    @Autowired(name = "_fromType")
    int fromType = 0;

    /**
     * Set by validateBankCardNo just before the server check, so it always holds the number that
     * was validated last.
     */
    private String cardNumber;

    /**
     * Optional; it is copied into the check result only when non-empty, and step two reads it back
     * to pre-fill the ID number when fromType is 2.
     */
    @Autowired(name = "key_of_identity_id")
    String identityId;

    /**
     * Holds the latest check result that had a bank name; this object gets the card number and
     * identity id and is then handed to step two.
     */
    private BankCardResultBean bankCardResult;

    private LinearLayout topTipsLayout;

    @Override
    protected String getTitleText() {
        // Called by the base title setup, which reads fromType, so a routed value of 2 shows the
        // replace-card title and any other value shows the add-card title.
        return fromType == 2 ? getString(R.string.replace_bank_card) : getString(R.string.my_money_add_bank_card);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate, so the monitoring agent times the
        // whole setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        // 申请相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // The request runs only when the permission is denied, and setup continues either way;
            // if scanning later has no camera, OCR reports error type 5, which onClick shows as a
            // dialog.
            requestCameraPermission();
        }
        initViews();
        fillCardholderName();
        // rightTv and titleBackTv come from the base title activity; the skip action is added only
        // for fromType 1, and hiding the back arrow leaves onKeyDown and the skip action as the
        // exits.
        if (rightTv != null && fromType == 1) {
            rightTv.setText("暂时不填");
            rightTv.setTextSize(14);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardActivity.class);
                    // Confirming opens the home tab and finishes this screen, so the user does not
                    // come back to it with the back key.
                    showDialogCancelableDefault("", "您可在”我的-添加银行卡“中添加您的银行卡信息", "知道了", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardActivity.class);
                            hideConfirmDialog();
                            ARouter.getInstance().build("/view/homeTabView").navigation();
                            finish();

                        }
                    }, null);
                }
            });
            titleBackTv.setVisibility(View.GONE);
        }

        // The tips are shown for a new card and hidden when replacing one (fromType 2); step two
        // applies the same rule.
        if (fromType == 2) {
            topTipsLayout.setVisibility(View.GONE);
        } else {
            topTipsLayout.setVisibility(View.VISIBLE);
        }

        //Set to true every time if user enter add bank card activity.
        PreferenceHelper.getInstance(this).putBoolean(getUserID() + "isEnterAddBankCardKey", true);
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    private void requestCameraPermission() {
        // requestPermissions is called only when no rationale is due; when the system says a
        // rationale should be shown, this method asks for nothing.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // 申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private void initViews() {
        cardholderNameText = (TextView) findViewById(R.id.tv_cardholder_name);
        cardholderNameIntro = (IconFontTextView) findViewById(R.id.hft_cardholder_name_introduce);
        topTipsLayout = (LinearLayout) findViewById(R.id.ll_top_tips);

        analysisIcon = (IconFontTextView) findViewById(R.id.icon_analysis_bank_card);
        bankNumberEdit = (CardEditText) findViewById(R.id.hft_bank_number_edit_text);
        // Turns the submit button on or off as the card number changes; it needs submitButton,
        // which is assigned below, but it fires only on later edits or on an OCR fill, both of
        // which happen after initViews returns.
        bankNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    submitButton.setEnabled(false);
                    return;
                }
                // Spaces are removed before counting: "6222 0212 3456 7890" has 16 digits and
                // turns the button on, while 15 or fewer turn it off. The count ignores non-digits
                // and the 19-digit limit, so the button being enabled does not mean the number
                // will pass validateBankCardNo.
                text = text.replace(" ", "").trim();
                if (text.length() > 15) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        submitButton = (Button) findViewById(R.id.bank_card_btn_submit);

        // One listener, this activity's onClick, serves the name-info icon, the OCR icon and the
        // submit button, and tells them apart by view id.
        cardholderNameIntro.setOnClickListener(this);
        analysisIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cardholderNameText.requestFocus();
        cardholderNameText.setFocusable(true);
        cardholderNameText.setFocusableInTouchMode(true);
        // The visible-password variation gives a plain keyboard with no suggestions or autocorrect
        // for the card number.
        bankNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    private void fillCardholderName() {
        // The cardholder name is shown from the logged-in user's info held by the base class; the
        // user cannot type it.
        cardholderNameText.setText(userInfo.getsName());
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int vId = v.getId();
        if (vId == R.id.hft_cardholder_name_introduce) {
            showDialogCancelableDefault("持卡人姓名说明",
                    "为了保证资金安全，只能绑定用户本人银行卡"
                    , "知道了", ""
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardActivity.class);
                    hideConfirmDialog();
                }
            }, null);
        } else if (vId == R.id.icon_analysis_bank_card) {

            // The callback routes a successful scan to showOcrResult; error codes 1 to 5 each show
            // their own dialog, and any other code shows nothing.
            OcrLauncher.startRecognition(TrustUsersBindBankCardActivity.this, OcftOCRType.OcftOCRCameraBankCard, new OcrCallback() {
                @Override
                public void onSuccess(OcftOCRResult data) {
                    showOcrResult(data);
                }

                @Override
                public void onError(int type) {
                    switch (type) {
                        case 1:
                            // 该异常类型为无法识别，请对准卡片及保持光线明亮再重试
                            showMessageDialog("识别失败", "无法识别，请对准卡片及保持光线明亮再重试");
                            break;
                        case 2:
                            showMessageDialog("识别失败", "网络请求错误或SDK参数配置错误，请检查");
                            break;
                        case 3:
                            // 该异常类型为用户主动取消OCR识别
                            showMessageDialog("识别失败", "用户主动取消OCR识别");
                            break;
                        case 4:
                            // 该异常类型为SDK没有正确初始化
                            showMessageDialog("识别失败", "SDK没有正确初始化，请检查");
                            break;
                        case 5:
                            // 该异常类型为无法使用摄像头，请确认允许当前应用使用相机权限或是否其他应用正使用摄像头
                            showMessageDialog("识别失败", "无法使用摄像头，请确认允许当前应用使用相机权限或是否其他应用正使用摄像头");
                            break;
                    }
                }
            });
        } else if (vId == R.id.bank_card_btn_submit) {
            // The server check starts only after local validation passes, and it reads the
            // cardNumber that validation has just stored.
            if (validateBankCardNo()) {
                isNewVersion(cardNumber);
            }
        }

    }

    private void showOcrResult(OcftOCRResult data) {
        // Both levels are null-checked because a scan may return no bank card part or no number;
        // setText then runs the text watcher, so the submit button's state follows the scanned
        // number.
        if (data.bankCardResult != null && data.bankCardResult.cardNo != null) {
            bankNumberEdit.setText(data.bankCardResult.cardNo.toString());
        }
    }

    private boolean validateBankCardNo() {
        // The number is read with getOriginText instead of the displayed text, and this value is
        // both what the pattern checks and what is sent to the server.
        cardNumber = bankNumberEdit.getOriginText();
        if (TextUtils.isEmpty(cardNumber)) {
            showAlert("请输入银行卡号");
            return false;
        }
        // onImageClick returns true only when the whole string is 16 to 19 digits; any other value
        // shows the card-number warning.
        if (!onImageClick(cardNumber)) {
            showAlert(getString(R.string.hfb_add_bank_warning_card_number));
            return false;
        }
        return true;
    }

    private void isNewVersion(final String cardNo) {
        // The loading indicator is dismissed in onFinal, which covers both success and failure.
        showDefaultLoading();
        app.getHaofangtuoApi().checkBankCard(cardNo,
                new HttpCallback<BankCardResultBean>() {

                    @Override
                    public void onSuccess(int status, String msg, BankCardResultBean data, HttpResult rawResult) {
                        handleCheckResult(status, msg, data, rawResult);
                    }

                    public void handleCheckResult(int status, String info, BankCardResultBean data, HttpResult rawResult) {

                        // A result is forwarded only when it has a non-empty bank name; otherwise
                        // nothing more happens after the loading indicator closes, and status and
                        // info are not read.
                        if (data != null && !TextUtils.isEmpty(data.getBankName())) {
                            bankCardResult = data;
                            bankCardResult.setBankNo(cardNo);
                            if (!TextUtils.isEmpty(identityId))
                                bankCardResult.setIdentityId(identityId);
                            // Request code 10000 must match the check in onActivityResult, and
                            // fromType is passed on so step two uses the same flow.
                            ARouter.getInstance()
                                    .build("/view/bankCardEditStepTwoVC")
                                    .withParcelable("key_of_bankinfo", bankCardResult)
                                    .withInt("_fromType", fromType)
                                    .navigation(TrustUsersBindBankCardActivity.this, 10000);
                        }

                    }

                    @Override
                    public void onFailure(int status, String msg, PaHttpException e) {
                        showAlert(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    private boolean onImageClick(String cardNumber) {
        // With the ^ anchor and matches(), the whole string must be digits: "6222021234567890" (16
        // digits) matches, while 15 or 20 digits, spaces or letters do not. The pattern is
        // compiled again on every call.
        String cardNumberPattern = "^[0-9]{16,19}";
        Pattern pattern = Pattern.compile(cardNumberPattern);
        return pattern.matcher(cardNumber).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from step two's request code closes this screen; a cancel from step
        // two leaves the user here to edit the number.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * Used for OCR errors; the single OK button only cancels the dialog.
     */
    private void showMessageDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For fromType 1 the back key is consumed and shows the skip dialog instead of closing the
        // screen; every other key, and back in other modes, goes to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode && fromType == 1) {
            getListParamBuilder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the same dialog and home navigation as the skip action set up in onCreate.
     */
    void getListParamBuilder() {
        showDialogCancelableDefault("", "您可在”我的-添加银行卡“中添加您的银行卡信息", "知道了", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardActivity.class);
                hideConfirmDialog();
                ARouter.getInstance().build("/view/homeTabView").navigation();
                finish();
            }
        }, null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trust_user_bind_bank_card;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length == 1) {
                int r = grantResults[0];
            }
        }
    }
}
