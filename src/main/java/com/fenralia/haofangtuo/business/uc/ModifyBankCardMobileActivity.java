/*
 * Lets the user change the mobile number reserved with the bank for a card that is already bound.
 * The card arrives in bankCardInfo through ARouter injection. The modify button checks that a
 * number was typed, then sends the card's existing fields together with the new mobile through
 * saveBankCard. On success the activity returns RESULT_OK, and MyBindBankCardInfoActivity uses
 * that result to reload the card.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.BankCardResultBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * @desc: 修改银行预留手机号
 */
@Instrumented
@Route(path = "/view/bankCardPhoneChangeVC", name = "修改银行预留手机号")
public class ModifyBankCardMobileActivity extends BaseHftTitleActivity {
    private EditText mobileEdit;
    private TextView reservationMobileText;
    private Button modifyButton;

    /**
     * Stays null unless the launching intent carried "key_of_bankinfo". The click handler does
     * nothing while it is null.
     */
    @Autowired(name = "key_of_bankinfo")
    BankCardResultBean bankCardInfo = null;

    @Override
    protected String getTitleText() {
        return this.getString(R.string.modify_bank_reservation_mobile);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initViews() {
        mobileEdit = (EditText) findViewById(R.id.et_bank_reservation_mobile);
        reservationMobileText = (TextView) findViewById(R.id.tv_bank_reservation_mobile);
        modifyButton = (Button) findViewById(R.id.btn_modify_mobile);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ModifyBankCardMobileActivity.class);
                // An empty field only shows a prompt. There is no format check, so any non-empty
                // text is sent.
                if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
                    showToast("请输入银行预留手机号");
                } else {
                    if (null != bankCardInfo) {
                        getListParamBuilder();
                    }
                }
            }
        });
        reservationMobileText.requestFocus();
        reservationMobileText.setFocusable(true);
        reservationMobileText.setFocusableInTouchMode(true);
    }


    /**
     * Loading is dismissed in onFinal rather than in each handler. On failure the server's message
     * is shown as a toast and the screen stays open with the typed number.
     */
    void getListParamBuilder() {
        // 更改账户开户信息
        showDefaultLoading();
        app.getHaofangtuoApi().saveBankCard(bankCardInfo.getBankNo(), bankCardInfo.getBankName(), bankCardInfo.getBankId(),
                bankCardInfo.getIdentityId(), mobileEdit.getText().toString(), new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult originResult) {
                        //修改预留手机号成功则关闭界面
                        showToast("已修改预留手机号");
                        // RESULT_OK tells the caller to fetch the card again;
                        // MyBindBankCardInfoActivity matches this under request code 10001.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg, PaHttpException e) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bank_card_mobile;
    }

}
