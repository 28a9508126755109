/*
 * Copies two int extras from the launching intent into a MyCommisionDetaileActivity:
 * "mCommisionId" into commisionId and "houseType" into houseType, after fetching ARouter's
 * SerializationService.
 */
package com.fenralia.haofangtuo.business.order.income;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MyCommisionDetaileActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCommisionDetaileActivity substitute = (MyCommisionDetaileActivity) target;
    // Each field's current value is the default, so a missing extra leaves the field unchanged (0
    // unless set earlier).
    substitute.commisionId = substitute.getIntent().getIntExtra("mCommisionId", substitute.commisionId);
    substitute.houseType = substitute.getIntent().getIntExtra("houseType", substitute.houseType);
  }
}
