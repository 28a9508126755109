/*
 * Injects AgentAgreementActivity by setting its userInfo3 field from the launching intent's
 * parcelable extra "key_hft_user", cast to HftUserInfo, after fetching ARouter's
 * SerializationService into a field.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;

public class AgentAgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgentAgreementActivity substitute = (AgentAgreementActivity)target;
    substitute.userInfo3 = (HftUserInfo) substitute.getIntent().getParcelableExtra("key_hft_user");
  }
}
