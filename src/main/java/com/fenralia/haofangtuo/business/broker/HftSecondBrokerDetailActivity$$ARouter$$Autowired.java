/*
 * Copies the launch extras from the target HftSecondBrokerDetailActivity's Intent into its routed
 * fields: brokerId as an int and brokerName as a string.
 */
package com.fenralia.haofangtuo.business.broker;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HftSecondBrokerDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HftSecondBrokerDetailActivity t = (HftSecondBrokerDetailActivity) target;
        // The field's current value is the fallback, so a missing "brokerId" extra leaves it as it
        // was, which is 0 unless it was set earlier.
        t.brokerId = t.getIntent().getIntExtra("brokerId", t.brokerId);
        // getStringExtra gives null when the extra is absent, so the title can be null.
        t.brokerName = t.getIntent().getStringExtra("brokerName");
    }
}
