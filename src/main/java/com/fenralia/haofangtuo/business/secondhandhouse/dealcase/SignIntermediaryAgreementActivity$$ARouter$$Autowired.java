/*
 * Copies the launch intent's extras into a SignIntermediaryAgreementActivity. The order id is read
 * as a string, and the stage and phase ids are read as ints. Each int falls back to the field's
 * current value when its extra is missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignIntermediaryAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is fetched from ARouter before any field is written. None of the
    // three fields below reads it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignIntermediaryAgreementActivity substitute = (SignIntermediaryAgreementActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
    substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
  }
}
