/*
 * Fills SearchStoreActivity's fields from its launching intent: the "isStartForResult" boolean and
 * the "cityId", "companyId", "areaId" and "blockId" ints. Each lookup passes the field's current
 * value as the default, so a missing extra leaves startForResult at its declared true and the int
 * fields at zero.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchStoreActivity substitute = (SearchStoreActivity) target;
    substitute.startForResult = substitute.getIntent().getBooleanExtra("isStartForResult", substitute.startForResult);
    substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);
    substitute.companyId = substitute.getIntent().getIntExtra("companyId", substitute.companyId);
    substitute.areaId = substitute.getIntent().getIntExtra("areaId", substitute.areaId);
    substitute.blockId = substitute.getIntent().getIntExtra("blockId", substitute.blockId);
  }
}
