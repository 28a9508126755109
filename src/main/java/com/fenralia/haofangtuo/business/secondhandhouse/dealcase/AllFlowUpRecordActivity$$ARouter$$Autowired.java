/*
 * Copies the launching Intent's "order_no" and "show_all" string extras into the matching fields
 * of an AllFlowUpRecordActivity when ARouter injects it, after first looking up ARouter's
 * SerializationService.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AllFlowUpRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    AllFlowUpRecordActivity substitute = (AllFlowUpRecordActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
    substitute.showAll = substitute.getIntent().getStringExtra("show_all");
  }
}
