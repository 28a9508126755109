/*
 * Copies the "msg" string extra from the target activity's launch Intent into its message field,
 * for ARouter to run when it injects autowired fields.
 */
package com.fenralia.haofangtuo.business.swap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UnVerifiedTipsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnVerifiedTipsActivity substitute = (UnVerifiedTipsActivity)target;
    // getStringExtra returns null when the Intent has no "msg" extra, so message can stay null
    // after injection.
    substitute.message = substitute.getIntent().getStringExtra("msg");
  }
}
