/*
 * Copies three launch extras from the target activity's Intent into its fields when injection
 * runs. The int under "module_type" falls back to the field's current value when absent, while
 * "order_no" and "stage_type" are read with getStringExtra and so become null if missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcceptorSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcceptorSelectionActivity substitute = (AcceptorSelectionActivity)target;
    substitute.moduleType = substitute.getIntent().getIntExtra("module_type", substitute.moduleType);
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    substitute.stageType = substitute.getIntent().getStringExtra("stage_type");
  }
}
