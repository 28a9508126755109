/*
 * Copies the "_orderID" string extra from the launching Intent into CloseCaseActivity's orderId
 * field when ARouter injects the activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CloseCaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CloseCaseActivity substitute = (CloseCaseActivity)target;
    // getStringExtra returns null when the extra is absent, replacing the "" default. onResume
    // tests orderId with TextUtils.isEmpty, which treats null and empty alike.
    substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
  }
}
