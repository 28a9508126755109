/*
 * Hosts the bank-card binding screen by placing a new BindBankCardFragment into the
 * bank_card_fragment container during onCreate. The title text comes from bind_bank_title, and the
 * layout comes from activity_bind_bank_card.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

@Route(path = "/view/bindBankCard", name = "绑定银行卡")
@Instrumented
public class BindBankCardActivity extends BaseHftTitleActivity {
    private BindBankCardFragment bindFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bind_bank_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Creates a fresh fragment on every onCreate. The replace call swaps out any fragment already
     * in the container, and the commit tolerates an already-saved state.
     */
    void getListParamBuilder() {
        bindFragment = new BindBankCardFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.bank_card_fragment, bindFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only reacts to results that are RESULT_OK and carry an Intent. Cancelled results, or
        // results without data, are ignored.
        if (resultCode == RESULT_OK && data != null) {
            BindBankCardFragment bindBankCardFragment = bindFragment;
        }
    }
}
