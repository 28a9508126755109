/*
 * ARouter injector that fills EquitySaveActivity's autowired fields from the Intent that launched
 * it. inject() casts the target and reads the "_jobID", "mainJobId" and
 * "seconderHandHousePublish_to_isFrom_hsf" extras. Each read passes the field's current value as
 * the default, so a missing extra leaves 0, -100 or false in place.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EquitySaveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    EquitySaveActivity substitute = (EquitySaveActivity) target;
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
    substitute.mainJobId = substitute.getIntent().getIntExtra("mainJobId", substitute.mainJobId);
    substitute.isFromHsf = substitute.getIntent().getBooleanExtra("seconderHandHousePublish_to_isFrom_hsf", substitute.isFromHsf);
  }
}
