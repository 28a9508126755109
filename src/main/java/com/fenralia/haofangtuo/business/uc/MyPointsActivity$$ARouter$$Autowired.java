/*
 * Sets a MyPointsActivity's points field from the intent's int extra "points" when ARouter
 * injection runs. The field's current value is the fallback, so a missing extra leaves it
 * unchanged, which is 0 by default.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPointsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPointsActivity substitute = (MyPointsActivity)target;
    substitute.points = substitute.getIntent().getIntExtra("points", substitute.points);
  }
}
