/*
 * Copies the "_orderID" and "stageType" intent extras into a CloseModuleActivity when ARouter
 * injects it. orderId becomes null if "_orderID" is absent, while stageType keeps its current
 * value as the default when its extra is missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CloseModuleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    CloseModuleActivity substitute = (CloseModuleActivity)target;
    
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    
    substitute.stageType = substitute.getIntent().getIntExtra("stageType", substitute.stageType);
  }
}
