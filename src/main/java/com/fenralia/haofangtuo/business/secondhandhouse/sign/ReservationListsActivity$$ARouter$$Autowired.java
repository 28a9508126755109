/*
 * Copies the "_listType" and "_tabStatus" int extras from a ReservationListsActivity's launching
 * Intent into its listType and tabStatus fields. When an extra is missing, getIntExtra returns the
 * field's current value, so that field keeps its value. It also fetches a SerializationService
 * through ARouter and stores it.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReservationListsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object object) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReservationListsActivity substitute = (ReservationListsActivity)object;
    substitute.listType = substitute.getIntent().getIntExtra("_listType", substitute.listType);
    substitute.tabStatus = substitute.getIntent().getIntExtra("_tabStatus", substitute.tabStatus);
  }
}
