/*
 * Copies intent extras into the six int fields of CustomerProgressDetailActivity1 when ARouter
 * injects the activity. Each read passes the field's current value as the default, so a missing
 * extra leaves that field unchanged (0 unless it was set earlier).
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerProgressDetailActivity1$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerProgressDetailActivity1 substitute = (CustomerProgressDetailActivity1)target;
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
    substitute.dkId = substitute.getIntent().getIntExtra("dkId", substitute.dkId);
    // The extra key is "_orderID", matching the @Autowired name on the field, not the field name
    // orderId.
    substitute.orderId = substitute.getIntent().getIntExtra("_orderID", substitute.orderId);
    substitute.loupanId = substitute.getIntent().getIntExtra("loupanId", substitute.loupanId);
    substitute.houseId = substitute.getIntent().getIntExtra("houseId", substitute.houseId);
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}
