/*
 * Fills a SelectSignCenterActivity's addressType from the String Intent extra keyed "address_type"
 * when ARouter injection runs; the target must be that activity, and a missing extra leaves the
 * field null.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectSignCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectSignCenterActivity substitute = (SelectSignCenterActivity)target;
    substitute.addressType = substitute.getIntent().getStringExtra("address_type");
  }
}
