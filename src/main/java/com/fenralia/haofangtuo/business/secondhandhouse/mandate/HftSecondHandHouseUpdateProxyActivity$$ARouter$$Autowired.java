/*
 * Copies the target activity's route parameters from its launching Intent when inject is called:
 * mainJobId comes from the "mainJobId" string extra (null if that extra is absent), and jobId
 * comes from the "_jobID" int extra, which keeps jobId's current value when the extra is missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftSecondHandHouseUpdateProxyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftSecondHandHouseUpdateProxyActivity substitute = (HftSecondHandHouseUpdateProxyActivity)target;
    substitute.mainJobId = substitute.getIntent().getStringExtra("mainJobId");
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
