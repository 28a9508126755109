/*
 * Fills a MediumFangAgentAgreementActivity's hftUser field from the Parcelable extra
 * "key_hft_user" of the intent that started it when ARouter injection runs. The target must be
 * that activity type, because inject casts it.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MediumFangAgentAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MediumFangAgentAgreementActivity substitute = (MediumFangAgentAgreementActivity)target;
    substitute.hftUser = substitute.getIntent().getParcelableExtra("key_hft_user");
  }
}
