/*
 * Copies the orderId string extra from the launching Intent of a MenDianInfo activity into its
 * field when ARouter calls inject. A missing extra leaves it null, and any other target type fails
 * the cast.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MenDianInfo$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MenDianInfo substitute = (MenDianInfo)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    }
}
