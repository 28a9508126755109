/*
 * ARouter injector for ImEsfSelectActivity: inject casts the target, looks up the
 * SerializationService through ARouter, and copies the launching Intent's "_kw" string extra into
 * the activity's keyword field; a missing extra sets it to null.
 */
package com.fenralia.haofangtuo.business.im.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImEsfSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImEsfSelectActivity substitute = (ImEsfSelectActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("_kw");
  }
}
