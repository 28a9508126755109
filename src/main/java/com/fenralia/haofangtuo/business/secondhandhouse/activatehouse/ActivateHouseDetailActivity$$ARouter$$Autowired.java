/*
 * Copies the "leads_id" int extra from the launching intent into the target activity's leadsId
 * field, falling back to the field's current value when the extra is absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivateHouseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivateHouseDetailActivity substitute = (ActivateHouseDetailActivity)target;
    substitute.leadsId = substitute.getIntent().getIntExtra("leads_id", substitute.leadsId);
  }
}
