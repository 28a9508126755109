/*
 * Fills the add-or-edit contact activity's fields from its launch Intent. "edittype" and
 * "addsallerorbuyer" are ints that keep the field's current value when absent, which is zero for
 * these uninitialized fields unless they were set before injection. "order_no" becomes null when
 * missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddSallerOrbuyerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddSallerOrbuyerActivity substitute = (AddSallerOrbuyerActivity)target;
    substitute.editType = substitute.getIntent().getIntExtra("edittype", substitute.editType);
    substitute.addType = substitute.getIntent().getIntExtra("addsallerorbuyer", substitute.addType);
    substitute.orderNo = substitute.getIntent().getStringExtra("order_no");
  }
}
