/*
 * Copies the launch intent's int extras "_reserveID", "_sourceType" and "remind_status" into the
 * matching fields of the ReservationListDetailActivity passed to inject. When an extra is absent,
 * the field keeps its current value, which getIntExtra takes as the default. Before that, it looks
 * up ARouter's SerializationService and stores it.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReservationListDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReservationListDetailActivity substitute = (ReservationListDetailActivity)target;
    substitute.reserveId = substitute.getIntent().getIntExtra("_reserveID", substitute.reserveId);
    substitute.sourceType = substitute.getIntent().getIntExtra("_sourceType", substitute.sourceType);
    substitute.remindStatus = substitute.getIntent().getIntExtra("remind_status", substitute.remindStatus);
  }
}
