/*
 * Copies the "_appointmentID" long extra from the launching intent into
 * SignApplicationActivity.appointmentId when ARouter injects the activity.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignApplicationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignApplicationActivity substitute = (SignApplicationActivity) target;
    // The field's current value is the fallback, so a missing extra leaves it unchanged, which is
    // 0 unless set earlier.
    substitute.appointmentId = substitute.getIntent().getLongExtra("_appointmentID", substitute.appointmentId);
  }
}
