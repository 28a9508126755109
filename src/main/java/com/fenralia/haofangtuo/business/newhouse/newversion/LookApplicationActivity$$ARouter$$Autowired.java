/*
 * Fills LookApplicationActivity's fields from its launching Intent extras when ARouter injects the
 * target.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LookApplicationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LookApplicationActivity substitute = (LookApplicationActivity)target;
    // The current field value is passed as the default, so a missing extra leaves appointmentId at
    // 0 and isShowDialog at false.
    substitute.appointmentId = substitute.getIntent().getLongExtra("_appointmentID", substitute.appointmentId);
    substitute.isShowDialog = substitute.getIntent().getBooleanExtra("isShowDialog", substitute.isShowDialog);
  }
}
