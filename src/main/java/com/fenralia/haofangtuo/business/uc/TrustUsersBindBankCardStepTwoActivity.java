/*
 * Second step of adding a bank card: it shows the bank name from step one's check result, collects
 * an ID number and a reserved mobile number, and sends them with the card number, bank name and
 * bank id to saveBankCard. After a successful save, fromType 1 opens the home tab, and any other
 * value returns RESULT_OK, which lets step one finish too; both paths then finish this screen.
 * fromType 2 fills the ID number from the check result and locks it, adds an info icon saying it
 * cannot be changed, and hides the top tips. bankCardInfo is injected from the route and is
 * guarded before the bank name is shown and before a submit.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.fenralia.haofangtuo.api.user.BankCardResultBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * 类描述：添加银行卡-填写信息
 */
@Route(path = "/view/bankCardEditStepTwoVC", name = "添加银行卡")
@Instrumented
public class TrustUsersBindBankCardStepTwoActivity extends BaseHftTitleActivity {
    private TextView bankTypeText;
    private EditText idNumberEdit;
    private EditText mobileEdit;
    private Button submitButton;

    private String idNumber;
    private String mobileNumber;

    private LinearLayout topTipsLayout;

    private IconFontTextView identityIntro;

    /**
     * Carries the card number, bank name, bank id and, if step one had one, the identity id; this
     * object supplies every field of the save request except the two typed here.
     */
    @Autowired(name = "key_of_bankinfo")
    BankCardResultBean bankCardInfo = null;

    @Autowired(name = "_fromType")
    int fromType = 0;

    @Override
    protected String getTitleText() {
        return getString(R.string.write_bank_card_info);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        // The skip action appears only for fromType 1; confirming opens the home tab.
        if (rightTv != null && fromType == 1) {
            rightTv.setText("暂时不填");
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardStepTwoActivity.class);
                    showDialogCancelableDefault("", "您可在”我的-添加银行卡“中添加您的银行卡信息", "知道了", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardStepTwoActivity.class);
                            hideConfirmDialog();
                            ARouter.getInstance().build("/view/homeTabView").navigation();
                        }
                    }, null);
                }
            });
            rightTv.setVisibility(View.VISIBLE);
        }
        // The ID number shown here is the identity id that step one copied into the result when it
        // had one, and the field is disabled so the saved ID cannot differ from it.
        if (fromType == 2) {
            topTipsLayout.setVisibility(View.GONE);
            idNumberEdit.setText(bankCardInfo.getIdentityId());
            idNumberEdit.setEnabled(false);
            identityIntro.setVisibility(View.VISIBLE);
            identityIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardStepTwoActivity.class);
                    showDialogCancelableDefault("身份证号说明",
                            "身份证号一经确认，不能修改。"
                            , "知道了", ""
                            , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardStepTwoActivity.class);
                            hideConfirmDialog();
                        }
                    }, null);
                }
            });
        } else {
            topTipsLayout.setVisibility(View.VISIBLE);
        }
        bankTypeText.requestFocus();
        bankTypeText.setFocusable(true);
        bankTypeText.setFocusableInTouchMode(true);
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    private void bindViews() {
        bankTypeText = (TextView) findViewById(R.id.tv_bank_card_type);
        idNumberEdit = (EditText) findViewById(R.id.hft_id_number_edit_text);
        // The visible-password variation gives a plain keyboard with no suggestions for the ID
        // number.
        idNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        identityIntro = (IconFontTextView) findViewById(R.id.hft_identity_id_introduce);
        topTipsLayout = (LinearLayout) findViewById(R.id.ll_top_tips);
        mobileEdit = (EditText) findViewById(R.id.edt_bank_reservation_mobile);
        submitButton = (Button) findViewById(R.id.bank_card_btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TrustUsersBindBankCardStepTwoActivity.class);
                // validateInput must run first, because it stores idNumber and mobileNumber, which
                // submitBankCard reads; a missing bankCardInfo makes the tap do nothing.
                if (validateInput() && bankCardInfo != null) {
                    submitBankCard();
                }
            }
        });

        // Shown from the bank name that step one required to be non-empty before it forwarded the
        // result.
        if (bankCardInfo != null) {
            bankTypeText.setText(bankCardInfo.getBankName());
        }
    }

    private boolean validateInput() {
        // Only emptiness is checked, with no format check, so any non-empty text (even a single
        // space) passes.
        idNumber = idNumberEdit.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            showToast("请输入身份证号");
            return false;
        }
        mobileNumber = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            showToast("请输入预留手机号");
            return false;
        }
        return true;
    }

    private void submitBankCard() {
        showDefaultLoading();
        // The card number, bank name and bank id come from step one's result, and the ID and
        // mobile come from the last validateInput call.
        app.getHaofangtuoApi().saveBankCard(bankCardInfo.getBankNo(), bankCardInfo.getBankName(), bankCardInfo.getBankId(), idNumber, mobileNumber, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int status, String msg, BaseModel data, HttpResult rawResult) {
                handleSaveResult(status, msg, data, rawResult);
            }

            // Every onSuccess counts as saved, since status and data are not read; the RESULT_OK
            // set on the non-home path is what step one's onActivityResult waits for under request
            // code 10000.
            public void handleSaveResult(int status, String info, BaseModel data, HttpResult rawResult) {
                dismissLoading();
                showToast("提交成功");
                if (fromType == 1) {

                    ARouter.getInstance().build("/view/homeTabView").navigation();

                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }

            // The server message is shown as a toast, the loading indicator is dismissed here
            // because no onFinal is overridden, and the screen stays open so the user can retry.
            @Override
            public void onFailure(int status, String msg, PaHttpException e) {
                showToast(msg);
                dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trust_user_bind_bank_card_step_two;
    }

}
