/*
 * Copies the launch intent's extras into AddIntentionHouseListActivity's fields when inject is
 * called with that activity. The "loupan" parcelable and the "customer_mobile" string are read
 * directly, while "baobeinumber" falls back to the current value of maxSelectCount when the extra
 * is absent.
 */
package com.fenralia.haofangtuo.business.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;

public class AddIntentionHouseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddIntentionHouseListActivity substitute = (AddIntentionHouseListActivity)target;
    substitute.loupan = (HftLoupanBean) substitute.getIntent().getParcelableExtra("loupan");
    substitute.maxSelectCount = substitute.getIntent().getIntExtra("baobeinumber", substitute.maxSelectCount);
    substitute.customerMobile = substitute.getIntent().getStringExtra("customer_mobile");
  }
}
