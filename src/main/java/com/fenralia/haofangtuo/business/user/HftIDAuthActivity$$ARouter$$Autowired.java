/*
 * Copies the four routed intent extras into the matching fields of a HftIDAuthActivity. Each read
 * passes the field's current value as the default, so an extra that is missing keeps the
 * initializer value. For example, userId stays -1 and authStatus stays 0.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftIDAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftIDAuthActivity substitute = (HftIDAuthActivity)target;
    // The cast to HftIDAuthActivity means this injector only works for that activity type.
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    substitute.authStatus = substitute.getIntent().getIntExtra("_authStatus", substitute.authStatus);
    substitute.showSkip = substitute.getIntent().getBooleanExtra("show_skip", substitute.showSkip);
    substitute.fromExtry = substitute.getIntent().getIntExtra("from_extry", substitute.fromExtry);
  }
}
