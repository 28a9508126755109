/*
 * Copies the orderId, doorId and doorName string extras from the launching Intent of a DaoDianTime
 * activity into its matching fields when ARouter calls inject. An extra that is missing leaves its
 * field null, and a target of any other type fails the cast.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DaoDianTime$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DaoDianTime substitute = (DaoDianTime)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.doorId = substitute.getIntent().getStringExtra("doorId");
    substitute.doorName = substitute.getIntent().getStringExtra("doorName");
    }
}
