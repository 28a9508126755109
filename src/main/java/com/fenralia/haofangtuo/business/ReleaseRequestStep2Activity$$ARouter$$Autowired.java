/*
 * Copies the "customer_id" intent extra into the activity's customerId field, falling back to the
 * field's current value when the extra is absent.
 */
package com.fenralia.haofangtuo.business;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ReleaseRequestStep2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.fenralia.haofangtuo.business.ReleaseRequestStep2Activity substitute = (com.fenralia.haofangtuo.business.ReleaseRequestStep2Activity)target;
    // getIntExtra returns its second argument when the key is missing, so an int field that was
    // never set stays 0.
    substitute.customerId = substitute.getIntent().getIntExtra("customer_id", substitute.customerId);
  }
}
