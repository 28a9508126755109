/*
 * Fills EquityMissonListActivity's taskState and jobId from the int extras "_taskState" and
 * "_jobID" of its launching Intent. A field keeps its current value when its extra is absent. It
 * also fetches a SerializationService from ARouter.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EquityMissonListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EquityMissonListActivity substitute = (EquityMissonListActivity)target;
    substitute.taskState = substitute.getIntent().getIntExtra("_taskState", substitute.taskState);
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
