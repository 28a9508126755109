/*
 * Fills the activity's orderId, phaseId and stageId fields from the extras of the Intent that
 * started it, under the keys "_orderID", "_phaseID" and "_stageID".
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PropertyInvestigationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    PropertyInvestigationActivity substitute = (PropertyInvestigationActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    // An absent int extra keeps the field's current value, while an absent "_orderID" leaves
    // orderId null.
    substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
    substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
  }
}
