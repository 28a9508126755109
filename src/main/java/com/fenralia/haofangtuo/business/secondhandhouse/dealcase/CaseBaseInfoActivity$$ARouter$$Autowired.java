/*
 * Copies the launching Intent's "order_no" string extra into CaseBaseInfoActivity.orderNo when
 * ARouter injects the activity, after looking up ARouter's SerializationService.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CaseBaseInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    CaseBaseInfoActivity substitute = (CaseBaseInfoActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
