/*
 * Casts the target to CondoTourListActivity and copies the "loupan_id" int extra from its
 * launching intent into loupanId. When the extra is absent, getIntExtra returns the field's
 * current value, so the initializer's -1 stays.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CondoTourListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CondoTourListActivity substitute = (CondoTourListActivity)target;
    substitute.loupanId = substitute.getIntent().getIntExtra("loupan_id", substitute.loupanId);
  }
}
