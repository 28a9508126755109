/*
 * Injects the launch arguments of DaoDianDate. Called with the activity as target, it copies the
 * Intent string extras "orderId" and "doorId" into its fields, leaving either null when that extra
 * is absent. It also looks up the router's SerializationService.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DaoDianDate$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    DaoDianDate substitute = (DaoDianDate) target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.doorId = substitute.getIntent().getStringExtra("doorId");
  }
}
