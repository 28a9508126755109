/*
 * Injects route arguments into SupplementHouseActivity: inject casts the target and copies the
 * "_jobID" int extra into jobId, keeping the field's current value when the extra is absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SupplementHouseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SupplementHouseActivity substitute = (SupplementHouseActivity)target;
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
