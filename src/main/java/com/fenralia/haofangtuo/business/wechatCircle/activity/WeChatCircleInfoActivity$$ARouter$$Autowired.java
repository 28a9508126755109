/*
 * Copies the wechat_circle_id long extra from a WeChatCircleInfoActivity's intent into its
 * wechatCircleId field. When the extra is absent, getLongExtra returns the field's current value,
 * so the field stays unchanged.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WeChatCircleInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeChatCircleInfoActivity substitute = (WeChatCircleInfoActivity) target;
    substitute.wechatCircleId = substitute.getIntent().getLongExtra("wechat_circle_id", substitute.wechatCircleId);
  }
}
