/*
 * Fills the step-two activity's fields from its launch intent: the parcelable bank card result
 * under "key_of_bankinfo", which is null when that extra is absent, and the int under "_fromType",
 * which keeps the field's default when absent. These keys match the ones step one sends.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.user.BankCardResultBean;

public class TrustUsersBindBankCardStepTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrustUsersBindBankCardStepTwoActivity substitute = (TrustUsersBindBankCardStepTwoActivity)target;
    substitute.bankCardInfo = (com.fenralia.haofangtuo.api.user.BankCardResultBean)substitute.getIntent().getParcelableExtra("key_of_bankinfo");
    substitute.fromType = substitute.getIntent().getIntExtra("_fromType", substitute.fromType);
  }
}
