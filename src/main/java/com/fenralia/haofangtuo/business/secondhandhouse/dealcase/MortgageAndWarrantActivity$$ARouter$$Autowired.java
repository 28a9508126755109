/*
 * Fills the routed fields of a MortgageAndWarrantActivity from its launching Intent: orderId from
 * the "_orderID" string extra, and stageId, phaseId and phaseType from int extras. Each int keeps
 * its current field value when its extra is absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MortgageAndWarrantActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MortgageAndWarrantActivity substitute = (MortgageAndWarrantActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
    substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
    substitute.phaseType = substitute.getIntent().getIntExtra("_type", substitute.phaseType);
  }
}
