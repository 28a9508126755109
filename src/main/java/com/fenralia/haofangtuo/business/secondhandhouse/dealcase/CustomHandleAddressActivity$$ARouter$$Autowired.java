/*
 * Copies the "order_no" and "risk_warning_content" string extras into a
 * CustomHandleAddressActivity when ARouter injects it. Each field becomes null when its extra is
 * absent, and onResume relies on that to skip prefilling the input.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomHandleAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    CustomHandleAddressActivity substitute = (CustomHandleAddressActivity)target;
    
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    
    substitute.riskWarningContent = substitute.getIntent().getStringExtra("risk_warning_content");
  }
}
