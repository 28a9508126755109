/*
 * Fills the routed fields of a NodeRemindActivity from its launch Intent extras, one extra key per
 * field. The eight string fields use getStringExtra, so an absent key leaves them null. The int
 * field type uses getIntExtra with its current value as the default.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NodeRemindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    NodeRemindActivity substitute = (NodeRemindActivity)target;

    substitute.nodeName = substitute.getIntent().getStringExtra("node_name");
    substitute.remindId = substitute.getIntent().getStringExtra("remind_id");
    substitute.orderId = substitute.getIntent().getStringExtra("order_id");
    substitute.stageType = substitute.getIntent().getStringExtra("stage_type");
    substitute.phaseType = substitute.getIntent().getStringExtra("phase_type");
    substitute.phaseId = substitute.getIntent().getStringExtra("phase_id");
    // The key is spelled "opertation_id" to match the @Autowired name, so callers must use that
    // spelling.
    substitute.operationId = substitute.getIntent().getStringExtra("opertation_id");
    substitute.stageId = substitute.getIntent().getStringExtra("stage_id");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
