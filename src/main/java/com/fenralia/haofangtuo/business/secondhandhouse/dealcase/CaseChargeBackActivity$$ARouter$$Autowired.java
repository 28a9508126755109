/*
 * Copies the "_orderID" and "stageType" launch intent extras into a CaseChargeBackActivity's
 * orderId and stageType fields after looking up the router's SerializationService. When the
 * "stageType" extra is missing, stageType keeps its current value.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CaseChargeBackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CaseChargeBackActivity substitute = (CaseChargeBackActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    substitute.stageType = substitute.getIntent().getIntExtra("stageType", substitute.stageType);
  }
}
