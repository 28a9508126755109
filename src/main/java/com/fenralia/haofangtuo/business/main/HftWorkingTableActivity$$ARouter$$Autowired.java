/*
 * Copies the "_TabType" int extra from the launching intent into the activity's tabType field when
 * the activity is injected.
 */
package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HftWorkingTableActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftWorkingTableActivity substitute = (HftWorkingTableActivity)target;
    // A missing extra falls back to the field's current value, so tabType stays at its initializer
    // of 1.
    substitute.tabType = substitute.getIntent().getIntExtra("_TabType", substitute.tabType);
  }
}
