/*
 * Copies the "wechat_id" string extra of the launching intent into AgentIntroduceActivity.wechatId
 * when ARouter injects it; the target must be that activity, or the cast throws
 * ClassCastException.
 */
package com.fenralia.haofangtuo.business.uc;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgentIntroduceActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AgentIntroduceActivity t = (AgentIntroduceActivity )target;
        t.wechatId = t.getIntent().getStringExtra("wechat_id");
    }
}
