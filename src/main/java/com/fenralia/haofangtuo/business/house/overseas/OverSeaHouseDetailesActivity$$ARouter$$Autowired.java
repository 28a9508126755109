/*
 * Copies the "loupanId" int extra from an OverSeaHouseDetailesActivity's launch intent into its
 * loupanId field, keeping the field's current value when the intent has no such extra.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OverSeaHouseDetailesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OverSeaHouseDetailesActivity substitute = (OverSeaHouseDetailesActivity)target;
    substitute.loupanId = substitute.getIntent().getIntExtra("loupanId", substitute.loupanId);
  }
}
