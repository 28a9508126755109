/*
 * Copies the launching Intent's extras into NetWorkSignActivity's fields, using the key named in
 * each @Autowired annotation on that activity; it also fetches SerializationService through
 * ARouter.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NetWorkSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    NetWorkSignActivity substitute = (NetWorkSignActivity) target;
    // getStringExtra has no default, so a missing "_orderID" extra leaves orderId null.
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    // Each int read passes the field's current value as its default, so a missing extra leaves
    // that field as it was (0 unless set earlier).
    substitute.stageType = substitute.getIntent().getIntExtra("stage_type", substitute.stageType);
    substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
    substitute.phaseType = substitute.getIntent().getIntExtra("phase_type", substitute.phaseType);
    substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
  }
}
