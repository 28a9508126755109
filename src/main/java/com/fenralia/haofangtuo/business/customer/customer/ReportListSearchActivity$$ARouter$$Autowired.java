/*
 * Fills ReportListSearchActivity's searchType from the launching Intent's int extra "type",
 * keeping the field's current value when the extra is absent. It casts target to
 * ReportListSearchActivity, so any other target throws ClassCastException.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ReportListSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    ReportListSearchActivity substitute = (ReportListSearchActivity)target;
    substitute.searchType = substitute.getIntent().getIntExtra("type", substitute.searchType);
  }
}
