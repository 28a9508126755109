/*
 * Copies the _jobID and _taskState extras from the launching Intent into the SurveyMissionActivity
 * passed as target, so the fields are set before the activity reads them.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SurveyMissionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SurveyMissionActivity substitute = (SurveyMissionActivity)target;
        // getStringExtra returns null when _jobID is absent, which overwrites the "0" default; the
        // adapter's getItem resets null to "0" for that reason.
        substitute.jobId = substitute.getIntent().getStringExtra("_jobID");
        // Passing the field itself as the default keeps its current value, 0, when _taskState is
        // missing.
        substitute.taskState = substitute.getIntent().getIntExtra("_taskState", substitute.taskState);
    }
}
