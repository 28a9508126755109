/*
 * Copies the "customerId" int extra into a HaiWaiHouseBaobeiActivity's field when ARouter injects
 * it.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HaiWaiHouseBaobeiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    HaiWaiHouseBaobeiActivity substitute = (HaiWaiHouseBaobeiActivity)target;
    // If the extra is absent, the field keeps its current value, which is 0 unless it was set
    // earlier.
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
  }
}
