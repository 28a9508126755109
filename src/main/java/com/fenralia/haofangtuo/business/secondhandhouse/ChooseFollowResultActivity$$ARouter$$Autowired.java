/*
 * Injector that reads the "house_id" Intent extra into ChooseFollowResultActivity.houseId.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseFollowResultActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object object) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseFollowResultActivity substitute = (ChooseFollowResultActivity)object;
    // When the extra is absent, the field keeps its declared default of 1.
    substitute.houseId = substitute.getIntent().getIntExtra("house_id", substitute.houseId);
  }
}
