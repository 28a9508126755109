package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

public class HaiWaiHouseBaobeiActivity$$ARouter$$Autowired implements g {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.a.a.a().a(SerializationService.class);
    HaiWaiHouseBaobeiActivity substitute = (HaiWaiHouseBaobeiActivity)target;
    // Falls back to the field's current value, 0, when the intent has no "customerId".
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
  }
}
