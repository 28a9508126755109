/*
 * Copies the "leads_id" and "leads_type" int extras from the activity's intent into its fields
 * when inject is given the activity. Each field's current value is passed as the default, so a
 * missing extra leaves that field unchanged.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllTaskDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AllTaskDetailActivity substitute = (AllTaskDetailActivity) target;
        substitute.leadsId = substitute.getIntent().getIntExtra("leads_id", substitute.leadsId);
        substitute.leadsType = substitute.getIntent().getIntExtra("leads_type", substitute.leadsType);
    }
}
