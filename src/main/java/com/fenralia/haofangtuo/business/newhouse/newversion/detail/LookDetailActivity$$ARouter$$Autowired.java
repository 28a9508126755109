/*
 * Copies the long intent extra "_applyNO" into the target activity's applyNo field, keeping its
 * current value if the extra is missing. ARouter's SerializationService is fetched first.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LookDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LookDetailActivity substitute = (LookDetailActivity)target;
        substitute.applyNo = substitute.getIntent().getLongExtra("_applyNO", substitute.applyNo);
    }
}
