/*
 * Copies the city_id, _moduleListType and order_no int extras from the target activity's launch
 * Intent into its same-named fields, keeping each field's current value when an extra is absent;
 * it first fetches ARouter's SerializationService.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ModuleDispatchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ModuleDispatchActivity, or this cast throws ClassCastException.
    ModuleDispatchActivity substitute = (ModuleDispatchActivity)target;
    substitute.cityId = substitute.getIntent().getIntExtra("city_id", substitute.cityId);
    substitute.moduleListType = substitute.getIntent().getIntExtra("_moduleListType", substitute.moduleListType);
    substitute.orderNo = substitute.getIntent().getIntExtra("order_no", substitute.orderNo);
  }
}
