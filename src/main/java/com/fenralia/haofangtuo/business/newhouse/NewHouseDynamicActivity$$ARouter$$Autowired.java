/*
 * Copies routing arguments into a NewHouseDynamicActivity: inject casts the target and reads the
 * int extra loupanId from its Intent into the loupanId field. The field's current value is the
 * default, so it is unchanged when the extra is absent.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NewHouseDynamicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    NewHouseDynamicActivity substitute = (NewHouseDynamicActivity)target;
    substitute.loupanId = substitute.getIntent().getIntExtra("loupanId", substitute.loupanId);
  }
}
