/*
 * Copies the "_jobID" int extra from the target activity's launching Intent into its jobId field,
 * and keeps the field's current value when the extra is absent. It looks up ARouter's
 * SerializationService first.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EquityDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    EquityDetailsActivity substitute = (EquityDetailsActivity)target;
    substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
  }
}
