/*
 * Fills a ModifyBankCardMobileActivity's bankCardInfo field from the Parcelable extra
 * "key_of_bankinfo" of its launching intent when ARouter injection runs. A missing extra leaves
 * the field null, and the activity checks for that before submitting.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyBankCardMobileActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyBankCardMobileActivity substitute = (ModifyBankCardMobileActivity)target;
    substitute.bankCardInfo = substitute.getIntent().getParcelableExtra("key_of_bankinfo");
  }
}
