/*
 * Copies the routed page's "type", "is_manager" and "wechat_circle_id" intent extras into the
 * fields of the WeChatCircleMemberListActivity passed to inject, and looks up ARouter's
 * SerializationService first.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeChatCircleMemberListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeChatCircleMemberListActivity substitute = (WeChatCircleMemberListActivity)target;
    // Each read passes the field's current value as the default, so a missing extra leaves that
    // field unchanged.
    substitute.memberType = substitute.getIntent().getIntExtra("type", substitute.memberType);
    substitute.isManager = substitute.getIntent().getIntExtra("is_manager", substitute.isManager);
    substitute.wechatCircleId = substitute.getIntent().getLongExtra("wechat_circle_id", substitute.wechatCircleId);
  }
}
