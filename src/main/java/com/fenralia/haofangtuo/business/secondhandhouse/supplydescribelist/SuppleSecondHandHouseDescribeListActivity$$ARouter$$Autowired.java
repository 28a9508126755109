/*
 * Copies the route's intent extras into the activity: "_taskState" into taskState and "_jobID"
 * into jobId. If an extra is missing, the field keeps its current value.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SuppleSecondHandHouseDescribeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    SuppleSecondHandHouseDescribeListActivity substitute = (SuppleSecondHandHouseDescribeListActivity)target;
    // Without the extra, the field initializer's value of 5 stays in place.
    substitute.taskState = substitute.getIntent().getIntExtra("_taskState", substitute.taskState);
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
