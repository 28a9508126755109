/*
 * Injects this route's extras for ARouter: inject casts the target to HouseComplainActivity and
 * copies the int "house_id" extra into its houseId field.
 */
package com.fenralia.haofangtuo.business.house.esf.complain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseComplainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseComplainActivity substitute = (HouseComplainActivity)target;
    // The field's current value is the default, so houseId stays unchanged when the intent has no
    // "house_id".
    substitute.houseId = substitute.getIntent().getIntExtra("house_id", substitute.houseId);
  }
}
