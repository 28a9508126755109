/*
 * When inject is called with an AddCustomerActivity, reads the "line_id" int extra into its
 * lineId. If the extra is absent the field keeps its value, because that value is also passed as
 * the default.
 */
package com.fenralia.haofangtuo.business.condoTour.viewImpl;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCustomerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCustomerActivity substitute = (AddCustomerActivity)target;
    substitute.lineId = substitute.getIntent().getIntExtra("line_id", substitute.lineId);
  }
}
