/*
 * Fills the two routed fields of an EditRiskWarningActivity from its launching intent: order_no
 * goes to orderNo and risk_warning_content to riskWarningContent, each null when the extra is
 * absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditRiskWarningActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an EditRiskWarningActivity, or this cast throws.
    EditRiskWarningActivity substitute = (EditRiskWarningActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    substitute.riskWarningContent = substitute.getIntent().getStringExtra("risk_warning_content");
  }
}
