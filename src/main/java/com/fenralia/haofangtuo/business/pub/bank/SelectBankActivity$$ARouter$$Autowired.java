/*
 * Fills SelectBankActivity.preselectedBank from the intent's "bank" parcelable extra, the key
 * BindBankCardFragment uses when it opens the bank list.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.pub.bank.BankCardBean;

public class SelectBankActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SelectBankActivity substitute = (SelectBankActivity)target;
        // A missing extra leaves the field null.
        substitute.preselectedBank = (BankCardBean) substitute.getIntent().getParcelableExtra("bank");
    }
}
