/*
 * Copies the "_orderID" intent extra into StartCaseActivity.orderId when inject is given that
 * activity; if the extra is absent, getStringExtra yields null and replaces the field's empty
 * default.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StartCaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StartCaseActivity substitute = (StartCaseActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
  }
}
