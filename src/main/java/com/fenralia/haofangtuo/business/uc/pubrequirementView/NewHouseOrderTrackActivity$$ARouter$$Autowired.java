/*
 * Fills the activity's route parameter: inject casts the target to NewHouseOrderTrackActivity and
 * copies the intent's order_id string extra into orderId, which becomes null when the extra is
 * absent.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NewHouseOrderTrackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewHouseOrderTrackActivity substitute = (NewHouseOrderTrackActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("order_id");
  }
}
