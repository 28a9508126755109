/*
 * Copies the "_jobID" int extra from the launching intent into MandateDetailsActivity.jobId when
 * the router injects this activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MandateDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    MandateDetailsActivity substitute = (MandateDetailsActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves jobId
    // unchanged (0 unless already set).
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
