/*
 * Copies routing arguments into a NewHouseDetailesYouhuiActivity: inject casts the target and
 * reads the int extra mHouseId from its Intent into houseId. The field's current value is passed
 * as the default, so the field is unchanged when the extra is absent.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NewHouseDetailesYouhuiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    NewHouseDetailesYouhuiActivity substitute = (NewHouseDetailesYouhuiActivity)target;
    substitute.houseId = substitute.getIntent().getIntExtra("mHouseId", substitute.houseId);
  }
}
