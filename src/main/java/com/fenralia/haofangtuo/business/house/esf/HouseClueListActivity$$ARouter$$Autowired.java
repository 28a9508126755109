/*
 * Copies the `_jobID` and `_taskState` int intent extras into a HouseClueListActivity's jobId and
 * taskState. When an extra is absent, the field keeps its current value. ARouter calls inject with
 * the activity as the target.
 */
package com.fenralia.haofangtuo.business.house.esf;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseClueListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseClueListActivity substitute = (HouseClueListActivity)target;
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
substitute.taskState = substitute.getIntent().getIntExtra("_taskState", substitute.taskState);
    
  }
}
