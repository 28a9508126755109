/*
 * Injects routing arguments into a MyTaskActivity: inject casts the target and copies the
 * "filter_type" int extra into its filterType field.
 */
package com.fenralia.haofangtuo.business.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTaskActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyTaskActivity substitute = (MyTaskActivity)target;
        // The current field value is the default, so an absent extra leaves filterType unchanged.
        substitute.filterType = substitute.getIntent().getIntExtra("filter_type", substitute.filterType);
    }
}
