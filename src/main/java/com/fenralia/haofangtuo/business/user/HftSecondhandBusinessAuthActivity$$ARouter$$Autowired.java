/*
 * The inject method copies the launch extras from the activity's Intent into its routed fields.
 * Each primitive extra falls back to the field's current value, so a missing extra keeps the
 * field's initializer, such as -1 for userId.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.user.AgentAuthBean;

public class HftSecondhandBusinessAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HftSecondhandBusinessAuthActivity substitute = (HftSecondhandBusinessAuthActivity)target;
    substitute.needFeedback = substitute.getIntent().getBooleanExtra("need_feedback", substitute.needFeedback);
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    substitute.authStatus = substitute.getIntent().getIntExtra("_authStatus", substitute.authStatus);
    // The parcelable extra has no fallback, so agentInfo becomes null when no
    // secondhand_agent_info was sent, and the activity then loads the data from the server
    // instead.
    substitute.agentInfo = (AgentAuthBean) substitute.getIntent().getParcelableExtra("secondhand_agent_info");
    substitute.fromEntry = substitute.getIntent().getIntExtra("from_extry", substitute.fromEntry);
  }
}
