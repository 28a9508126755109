/*
 * Copies the "_applyNO" and "appointmentId" long extras from the launching Intent into the
 * matching fields of the SignDetailActivity passed to inject.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignDetailActivity substitute = (SignDetailActivity)target;
    // Each field's current value is the fallback, so a missing extra leaves that field at its
    // default of 0.
    substitute.applyNo = substitute.getIntent().getLongExtra("_applyNO", substitute.applyNo);
    substitute.appointmentId = substitute.getIntent().getLongExtra("appointmentId", substitute.appointmentId);
  }
}
