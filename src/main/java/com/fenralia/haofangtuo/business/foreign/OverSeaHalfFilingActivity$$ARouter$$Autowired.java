/*
 * Fills OverSeaHalfFilingActivity's four routed fields from its launching intent when inject is
 * called with that activity as target. Each extra key matches the name given in that field's
 * @Autowired annotation.
 */
package com.fenralia.haofangtuo.business.foreign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OverSeaHalfFilingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OverSeaHalfFilingActivity substitute = (OverSeaHalfFilingActivity)target;
    substitute.customerId= substitute.getIntent().getStringExtra("customerId");
    // The int extra falls back to the field's current value when the extra is absent, while the
    // three string fields become null in that case.
    substitute.intentionType= substitute.getIntent().getIntExtra("intentionType", substitute.intentionType);
    substitute.mobile= substitute.getIntent().getStringExtra("key_hft_mobile");
    substitute.customerName= substitute.getIntent().getStringExtra("name");
  }
}
