/*
 * Shows the user's bound bank card and runs the unbind flow. The card comes from the injected
 * route extra or, when that is missing, from the account-info request, which takes the first card.
 * showFragment switches the fragment container between step 1 (card details) and step 2 (password
 * entry). Pressing unbind first checks whether a bank password exists: without one it routes to
 * the set-password screen, otherwise it shows step 2. The entered password is sent to the unbind
 * request; on success, a BankInfoEvent carrying null is posted and the activity finishes.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.BindBankCardBean;
import com.fenralia.haofangtuo.api.pub.bank.CheckBankPswData;
import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.ResultCallback;
import com.fenralia.haofangtuo.business.uc.fragment.WDSecFragment;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/bankCardDetail", name = "银行卡详情")
@Instrumented
public class BankCardDetailActivity extends BaseHftTitleActivity {

    private BankCardDetailFragment cardDetailFragment;
    private WDSecFragment pswCheckFragment;
    /**
     * Written by the generated injector from the "key_of_bankinfo" extra. It is null when the
     * extra is absent, which makes showBankCard fetch the card instead.
     */
    @Autowired(name = "key_of_bankinfo")
    PubBankInfo bankInfo;
    /**
     * -1 means no fragment has been shown yet. The first showFragment call then commits without
     * animation or a back-stack entry, so pressing back on the detail screen finishes the
     * activity.
     */
    private int currentStep = -1;//未开始

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bank_card_detail_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because showFragment writes to titlePageLabelTv and replaces
        // the R.id.fragment container.
        showBankCard();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void showBankCard() {
        if (this.bankInfo != null) {
            showFragment(1);
        } else {
            fetchBankCardInfo();
        }
    }

    private void fetchBankCardInfo() {
        showDefaultLoading();
        app.getUserCenterApi().getbankAccountInfo(userInfo.getsToken(),
                String.valueOf(userInfo.getiUserID()),
                new HttpCallback() {
                    @Override
                    public void onSuccess(int flag, String sMsg, Object result, HttpResult sourceData) {
                        handleBankCards(flag, sMsg, (BindBankCardBean) result, sourceData);
                    }

                    public void handleBankCards(int flag, String sMsg, BindBankCardBean bankCardBean, HttpResult sourceData) {
                        dismissLoading();
                        // Takes the first card only. With an empty card list nothing is shown.
                        if (!bankCardBean.getCards().isEmpty()) {
                            bankInfo = bankCardBean.getCards().get(0);
                        }
                        // With an empty card list, bankInfo stays null and this call returns
                        // immediately, leaving the container blank.
                        showFragment(1);
                    }

                    @Override
                    public void onFailure(int iErrNo, String sErrMsg, PaHttpException e) {
                        // On failure only a toast appears, and no fragment is shown.
                        dismissLoading();
                        showToast(sErrMsg);
                    }
                }
        );
    }

    /**
     * Step 1 is the card detail and step 2 is the password check. Any other value, or a null
     * bankInfo, changes nothing, and currentStep keeps its old value. Each fragment is created
     * lazily on its first use and reused after that.
     */
    public void showFragment(int step) {
        if (bankInfo == null) {
            return;
        }
        BaseHftFragment fragmentToShow = null;
        if (step == 1) {
            if (cardDetailFragment == null) {
                // The detail fragment keeps the bankInfo it was created with. Later changes to the
                // field do not reach a fragment that already exists.
                cardDetailFragment = BankCardDetailFragment.newInstance(bankInfo);
                cardDetailFragment.setUnbindClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BankCardDetailActivity.class);
                        onUnbindClicked();
                    }
                });
            }
            fragmentToShow = cardDetailFragment;
            titlePageLabelTv.setText(R.string.bank_card_detail_title);
        } else if (step == 2) {
            if (pswCheckFragment == null) {
                pswCheckFragment = new WDSecFragment();
                pswCheckFragment.setCallback(new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        unbindBankCard(result);
                    }
                });
            }
            fragmentToShow = pswCheckFragment;
            titlePageLabelTv.setText(R.string.bank_card_psw_check_title);
        }
        if (fragmentToShow != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Only transitions after the first one animate and push a back-stack entry. That lets
            // back return from the password step (2) to the details (1).
            if (this.currentStep != -1) {
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out).addToBackStack(null);
            }
            // commitAllowingStateLoss lets this commit also run from network callbacks that may
            // arrive after the activity's state has been saved.
            fragmentTransaction.replace(R.id.fragment, fragmentToShow).commitAllowingStateLoss();
            currentStep = step;
        }
    }


    private void onUnbindClicked() {
        checkBankPassword();
    }

    /**
     * bankPassword is the string WDSecFragment hands back through its ResultCallback. The card ID
     * comes from the bankInfo currently shown.
     */
    private void unbindBankCard(String bankPassword) {
        app.getHaofangApi().unBindBankCard(userInfo.getiUserID(), userInfo.getsToken(),
                bankInfo.getiCardID(), bankPassword, new HttpCallback() {
                    @Override
                    public void onSuccess(int flag, String sMsg, Object result, HttpResult sourceData) {
                        handleUnbindResult(flag, sMsg, (CheckBankPswData) result, sourceData);
                    }

                    public void handleUnbindResult(int flag, String sMsg, CheckBankPswData result, HttpResult sourceData) {
                        // Only a flag of 1 counts as unbound. Any other flag shows a fixed failure
                        // toast and stays on the password step.
                        if (result.getFlag() == 1) {
                            showAlertById(R.string.bank_card_detail_unbind_succeed);
                            // Posts an event carrying null on the default bus, so subscribers are
                            // told that no card is now bound.
                            EventBus.getDefault().post(new BankInfoEvent(null));
                            finish();
                        } else {
                            showToast("解绑失败");
                        }
                    }

                    @Override
                    public void onFailure(int iErrNo, String sErrMsg, PaHttpException e) {
                        showToast(sErrMsg);
                    }
                }
        );
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A back-stack entry exists only when the password step was pushed over the details.
        // Popping it goes back to step 1, so the title and currentStep are reset to match.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            titlePageLabelTv.setText(R.string.bank_card_detail_title);
            currentStep = 1;
        } else {
            finish();
        }
    }

    private void checkBankPassword() {
        showDefaultLoading();
        // onFinal dismisses the loading indicator on both outcomes. The success handler therefore
        // does not dismiss it itself.
        app.getHaofangApi().checkIsSetBankPsw(userInfo.getiUserID(), userInfo.getsToken(), new HttpCallback() {
            @Override
            public void onSuccess(int flag, String sMsg, Object result, HttpResult sourceData) {
                handlePswStatus(flag, sMsg, (CheckBankPswData) result, sourceData);
            }

            public void handlePswStatus(int flag, String sMsg,
                                        CheckBankPswData result, HttpResult sourceData) {
                // With no bank password set, the user is routed to the set-password screen, and
                // this activity stays on the details step.
                if (!result.isSetPsw()) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/setBankPayPsw").navigation();
                } else {
                    showFragment(2);
                }
            }

            @Override
            public void onFailure(int iErrNo, String sErrMsg, PaHttpException e) {
                showToast(sErrMsg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }
}
