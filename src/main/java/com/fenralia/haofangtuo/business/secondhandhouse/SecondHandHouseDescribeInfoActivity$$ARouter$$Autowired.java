/*
 * Copies the _jobID and _isModifiable int extras into the jobId and isModifiable fields of the
 * target SecondHandHouseDescribeInfoActivity. A missing extra keeps the field's own default, so
 * jobId stays 10 and isModifiable stays 0, which hides the edit button.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecondHandHouseDescribeInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        SecondHandHouseDescribeInfoActivity substitute = (SecondHandHouseDescribeInfoActivity) target;
        substitute.jobId = substitute.getIntent().getIntExtra("_jobID", substitute.jobId);
        substitute.isModifiable = substitute.getIntent().getIntExtra("_isModifiable", substitute.isModifiable);
    }
}
