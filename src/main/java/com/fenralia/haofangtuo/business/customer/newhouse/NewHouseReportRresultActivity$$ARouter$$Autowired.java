/*
 * ARouter injector that, given a NewHouseReportRresultActivity, copies its intent's
 * "hft_page_reference" string extra into that activity's pageReference field.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewHouseReportRresultActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type makes this cast throw ClassCastException.
    NewHouseReportRresultActivity substitute = (NewHouseReportRresultActivity)target;
    substitute.pageReference = substitute.getIntent().getStringExtra("hft_page_reference");
  }
}
