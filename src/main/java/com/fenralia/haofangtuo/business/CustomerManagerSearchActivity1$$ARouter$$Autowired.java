/*
 * Copies the int extra key_customer_requrst_code from the launching Intent into
 * customerRequestCode when inject is given a CustomerManagerSearchActivity1. If the extra is
 * absent, the field keeps its current value, which is 0 by default.
 */
package com.fenralia.haofangtuo.business;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerManagerSearchActivity1$$ARouter$$Autowired
        implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object paramObject) {
    serializationService =
            ARouter.getInstance().navigation(SerializationService.class);
    CustomerManagerSearchActivity1 substitute =
            (CustomerManagerSearchActivity1) paramObject;
    substitute.customerRequestCode =
            substitute.getIntent()
                    .getIntExtra("key_customer_requrst_code",
                            substitute.customerRequestCode);
  }
}
