/*
 * Fills MandateTaskActivity from the launching intent: jobId from the "_jobID" string extra, and
 * taskState from the "_taskState" int extra.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MandateTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    MandateTaskActivity substitute = (MandateTaskActivity)target;
    substitute.jobId = substitute.getIntent().getStringExtra("_jobID");
    // The current taskState is the default, so a missing extra leaves it unchanged, while a
    // missing "_jobID" sets jobId to null.
    substitute.taskState = substitute.getIntent().getIntExtra("_taskState", substitute.taskState);
  }
}
