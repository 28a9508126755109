/*
 * Copies the integer extras _taskType and _jobID from the launching Intent into the activity's
 * taskType and jobId fields. When an extra is absent, getIntExtra falls back to the field's
 * current value.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.cancletask;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecondHandHouseCancleReasonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecondHandHouseCancleReasonActivity substitute = (SecondHandHouseCancleReasonActivity)target;
    // When the extras are missing, the activity keeps its initializer values: taskType 100 and
    // jobId 1.
    substitute.taskType = substitute.getIntent().getIntExtra("_taskType", substitute.taskType);
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
