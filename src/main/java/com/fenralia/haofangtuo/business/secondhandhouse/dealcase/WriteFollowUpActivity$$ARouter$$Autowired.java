/*
 * Reads the "order_no" intent extra into WriteFollowUpActivity.orderNo; inject casts its target,
 * so it must be given that activity, and a missing extra leaves the field null.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteFollowUpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteFollowUpActivity substitute = (WriteFollowUpActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
