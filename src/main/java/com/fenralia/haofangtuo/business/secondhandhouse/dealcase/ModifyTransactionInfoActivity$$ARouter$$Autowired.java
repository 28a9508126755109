/*
 * Copies the "transactioninfo" Parcelable extra from the target activity's intent into its
 * transactionInfo field when inject is called, after fetching the router's SerializationService;
 * the target must be a ModifyTransactionInfoActivity for the cast to succeed.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.ModifyTransactionInfoBean;

public class ModifyTransactionInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyTransactionInfoActivity substitute = (ModifyTransactionInfoActivity)target;
    substitute.transactionInfo = substitute.getIntent().getParcelableExtra("transactioninfo");
  }
}
