/*
 * Copies the isNeedRefresh intent extra into the activity's needRefresh field when ARouter injects
 * it. If the extra is absent, the field keeps its current value.
 */
package com.fenralia.haofangtuo.business;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPublishRequestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPublishRequestActivity t = (MyPublishRequestActivity) target;
    t.needRefresh = t.getIntent().getBooleanExtra("isNeedRefresh", t.needRefresh);
  }
}
