/*
 * Shows the user's bound bank card with a masked card number and mobile, fetched by
 * getBankUserInfo when the screen is created. The fetched card is kept in bankCard. It is passed
 * whole to the change-mobile screen (request 10001), and its identity id goes to the replace-card
 * flow (request 10002). When either screen returns RESULT_OK, the card is fetched again and
 * redrawn.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.BankCardResultBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;

/**
 * @desc: 我的银行卡
 */
@Instrumented
@Route(path = "/view/bankCardDetailVC", name = "我的银行卡")
public class MyBindBankCardInfoActivity extends BaseHftTitleActivity {

    private TextView cardNumberText;
    private TextView mobileText;
    private ImageView bankLogo;
    private TextView modifyMobileText;
    private TextView replaceCardText;
    /**
     * Null until the first successful fetch. The replace-card handler returns early while it is
     * null.
     */
    private BankCardResultBean bankCard = null;

    @Override
    protected String getTitleText() {
        return this.getString(R.string.my_bank_card);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initViews() {
        cardNumberText = (TextView) findViewById(R.id.tv_bank_card_number);
        mobileText = (TextView) findViewById(R.id.tv_reservation_mobile);
        modifyMobileText = (TextView) findViewById(R.id.tv_modify_mobile);
        modifyMobileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MyBindBankCardInfoActivity.class);
                // onActivityResult matches request code 10001 to refresh the card after the mobile
                // is changed.
                ARouter.getInstance().build("/view/bankCardPhoneChangeVC")
                        .withParcelable("key_of_bankinfo", bankCard).navigation(MyBindBankCardInfoActivity.this,
                        10001);
            }
        });

        replaceCardText = (TextView) findViewById(R.id.tv_replace_bank_card);
        replaceCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MyBindBankCardInfoActivity.class);
                if (bankCard == null) {
                    return;
                }
                // _fromType 2 and the identity id go to the first card-edit step. Request code
                // 10002 triggers a refresh when that step returns RESULT_OK.
                ARouter.getInstance().build("/view/bankCardEditStepOneVC")
                        .withInt("_fromType", 2)
                        .withString("key_of_identity_id", bankCard.getIdentityId())
                        .navigation(MyBindBankCardInfoActivity.this, 10002);
            }
        });
        bankLogo = ((ImageView) findViewById(R.id.bank_logo_img));
    }


    /**
     * A null result leaves the previous bankCard and the views as they were. Failures show the
     * server message as a toast.
     */
    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getBankUserInfo(new HttpCallback<BankCardResultBean>() {
            @Override
            public void onSuccess(int code, String msg, BankCardResultBean result, HttpResult originResult) {
                if (null != result) {
                    bankCard = result;
                    showBankCard(result);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });

    }

    public void showBankCard(BankCardResultBean bankResultBean) {
        ImageLoader.load(bankLogo, bankResultBean.getBankBackground());
        String cardNo = bankResultBean.getBankNo();
        // Only the last four digits are shown, after a fixed masked prefix: 6222021234567890
        // becomes "**** **** **** 7890". Card numbers of four digits or fewer leave the text view
        // unchanged.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
            cardNumberText.setText("**** **** **** " + cardNo.substring(cardNo.length() - 4));
        }
        String mobile = bankResultBean.getMobile();
        String mobileStr = mobile;
        // Only 11-character values are masked. For example, 13812345678 matches the pattern and
        // becomes "138 **** 5678". Any other length, or text that does not match, is shown as it
        // is.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            mobileStr = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
        }
        mobileText.setText(mobileStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same refetch. Results other than RESULT_OK, such as a
        // cancelled edit, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    getListParamBuilder();
                    break;
                case 10002:
                    getListParamBuilder();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trustee_my_bank_card;
    }
}
