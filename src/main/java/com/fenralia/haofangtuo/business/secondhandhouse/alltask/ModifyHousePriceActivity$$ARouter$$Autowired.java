/*
 * Injects route arguments into ModifyHousePriceActivity: inject casts the target and reads the
 * house_id int extra into houseId, keeping the field's current value when the extra is absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ModifyHousePriceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyHousePriceActivity substitute = (ModifyHousePriceActivity)target;
    substitute.houseId = substitute.getIntent().getIntExtra("house_id", substitute.houseId);
  }
}
