/*
 * Fills the activity's bankInfo field from the Parcelable intent extra "key_of_bankinfo", the same
 * name given on its @Autowired field. The target passed to inject must be a
 * BankCardDetailActivity, or the cast fails.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;

public class BankCardDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        BankCardDetailActivity substitute = (BankCardDetailActivity)target;
        // If the extra is absent, bankInfo becomes null, and the activity then loads the card from
        // the server instead.
        substitute.bankInfo = (PubBankInfo) substitute.getIntent().getParcelableExtra("key_of_bankinfo");

    }
}
