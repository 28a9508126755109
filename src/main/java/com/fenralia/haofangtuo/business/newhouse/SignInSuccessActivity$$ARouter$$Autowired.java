/*
 * When ARouter injects a SignInSuccessActivity, copies the "_groupId" int extra from its launching
 * intent into its groupId field. If the extra is absent, getIntExtra returns the field's current
 * value, so the field stays unchanged.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SignInSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    this.serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    SignInSuccessActivity activity = (SignInSuccessActivity)target;
    activity.groupId = activity.getIntent().getIntExtra("_groupId", activity.groupId);
  }
}
