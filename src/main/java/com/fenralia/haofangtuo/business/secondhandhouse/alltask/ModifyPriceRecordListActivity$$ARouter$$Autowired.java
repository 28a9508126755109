/*
 * Copies the "house_id" string extra from the activity's launching intent into its houseId field
 * when inject is called, after looking up a SerializationService through the router.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPriceRecordListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    ModifyPriceRecordListActivity substitute = (ModifyPriceRecordListActivity)target;
    substitute.houseId = substitute.getIntent().getStringExtra("house_id");
      }
}
