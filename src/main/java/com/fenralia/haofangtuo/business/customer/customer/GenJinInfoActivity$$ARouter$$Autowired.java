/*
 * Copies intent extras into a GenJinInfoActivity when ARouter injects it: the "customerId" int,
 * the "CustomerNameStr" string and the "bean" parcelable, each into the matching field.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GenJinInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    GenJinInfoActivity substitute = (GenJinInfoActivity)target;
    // A missing "customerId" extra keeps the field's current value, but a missing string or
    // parcelable extra sets its field to null.
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);

    substitute.customerName = substitute.getIntent().getStringExtra("CustomerNameStr");
    substitute.baoBeiBean = substitute.getIntent().getParcelableExtra("bean");
  }
}
