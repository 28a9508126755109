/*
 * Copies the int extra "report_status" from the target activity's launch intent into its
 * reportStatus field. When the extra is absent, the field keeps the value it already holds.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NewHouseReportListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a NewHouseReportListActivity, or this cast throws ClassCastException.
    NewHouseReportListActivity substitute = (NewHouseReportListActivity)target;
    substitute.reportStatus = substitute.getIntent().getIntExtra("report_status", substitute.reportStatus);
  }
}
