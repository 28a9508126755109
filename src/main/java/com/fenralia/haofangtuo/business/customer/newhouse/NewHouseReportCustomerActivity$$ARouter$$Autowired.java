/*
 * Copies the launching Intent's string extras "name" and "key_hft_mobile" into customerName and
 * customerMobile; either is null when its extra is absent, which validateAndSubmit then rejects as
 * empty.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NewHouseReportCustomerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    NewHouseReportCustomerActivity substitute = (NewHouseReportCustomerActivity)target;
    substitute.customerName = substitute.getIntent().getStringExtra("name");
    substitute.customerMobile = substitute.getIntent().getStringExtra("key_hft_mobile");
  }
}
