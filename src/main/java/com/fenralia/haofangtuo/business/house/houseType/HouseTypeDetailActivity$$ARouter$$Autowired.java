/*
 * Copies the houseTypeId and loupanId int extras from the target HouseTypeDetailActivity's Intent
 * into its fields. A field keeps its current value when its extra is absent. It also looks up
 * ARouter's SerializationService.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseTypeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseTypeDetailActivity substitute = (HouseTypeDetailActivity)target;
    substitute.houseTypeId = substitute.getIntent().getIntExtra("houseTypeId", substitute.houseTypeId);
    substitute.loupanId = substitute.getIntent().getIntExtra("loupanId", substitute.loupanId);
  }
}
