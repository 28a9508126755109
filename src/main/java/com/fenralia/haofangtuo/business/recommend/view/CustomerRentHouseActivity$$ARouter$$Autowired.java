/*
 * Fills CustomerRentHouseActivity's customerName and customerId from the intent extras
 * "customer_name" and "customer_id". A missing name extra leaves the field null, and a missing id
 * extra keeps the field's current value.
 */
package com.fenralia.haofangtuo.business.recommend.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CustomerRentHouseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerRentHouseActivity substitute = (CustomerRentHouseActivity)target;
    substitute.customerName = substitute.getIntent().getStringExtra("customer_name");
    // The default passed is the field's own current value, so an absent extra changes nothing.
    substitute.customerId = substitute.getIntent().getIntExtra("customer_id", substitute.customerId);
  }
}
