/*
 * Fills CustomerEnrollActivity's group id from the launching Intent when ARouter injects it; the
 * field keeps its existing value, 0 by default, if the "_seeHouseGroupId" extra is missing.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerEnrollActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerEnrollActivity substitute = (CustomerEnrollActivity)target;
    substitute.seeHouseGroupId = substitute.getIntent().getIntExtra("_seeHouseGroupId", substitute.seeHouseGroupId);
  }
}
